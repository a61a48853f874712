/*
 * Exposes the four named views of item_recently_normal as public final fields and gives three ways
 * to obtain them. Both inflate methods build a new view tree from the layout, while bind wraps a
 * view already inflated from it. The data binding library returns the concrete subclass it maps to
 * this layout, and that subclass supplies the views through the protected constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for item_recently_normal.xml. */
public abstract class ItemRecentlyNormalBinding extends ViewDataBinding {
    @NonNull public final ImageView imgRtCover;
    @NonNull public final TextView tvDramaName;
    @NonNull public final TextView tvTotalEpisode;
    @NonNull public final TextView tvWatchingEpisode;

    protected ItemRecentlyNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgRtCover,
            TextView tvDramaName,
            TextView tvTotalEpisode,
            TextView tvWatchingEpisode) {
        // _localFieldCount sizes the base class's table of observed fields;
        // ItemRecentlyNormalBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRtCover = imgRtCover;
        this.tvDramaName = tvDramaName;
        this.tvTotalEpisode = tvTotalEpisode;
        this.tvWatchingEpisode = tvWatchingEpisode;
    }

    @NonNull
    public static ItemRecentlyNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_normal, root, attachToRoot);
    }

    @NonNull
    public static ItemRecentlyNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root view are not applied and the view is
        // left detached.
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_normal, null, false);
    }

    public static ItemRecentlyNormalBinding bind(@NonNull View view) {
        // The static ViewDataBinding.bind returns the base type, hence the cast; no binding
        // component is passed.
        return (ItemRecentlyNormalBinding) bind(null, view, R.layout.item_recently_normal);
    }
}
