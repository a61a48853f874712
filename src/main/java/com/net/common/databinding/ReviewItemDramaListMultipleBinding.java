/*
 * Exposes the three views of a list item: a cover ImageView and two TextViews. Callers obtain a
 * binding by inflating the layout through either inflate overload or by attaching to an existing
 * view with bind, all keyed on the same layout id. The concrete subclass passes the views in
 * through the protected constructor.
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

/** Hand-written in the shape of what the data binding compiler generates for review_item_drama_list_multiple.xml. */
public abstract class ReviewItemDramaListMultipleBinding extends ViewDataBinding {
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final TextView tvDramaName;
    @NonNull public final TextView tvDramaTotal;

    /**
     * Called only by subclasses; the views must arrive in the order image, name, total to land in
     * the right fields.
     */
    protected ReviewItemDramaListMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDramaCover,
            TextView tvDramaName,
            TextView tvDramaTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDramaCover = imgDramaCover;
        this.tvDramaName = tvDramaName;
        this.tvDramaTotal = tvDramaTotal;
    }

    @NonNull
    public static ReviewItemDramaListMultipleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout params for the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.review_item_drama_list_multiple, root, attachToRoot);
    }

    @NonNull
    public static ReviewItemDramaListMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout params are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.review_item_drama_list_multiple, null, false);
    }

    public static ReviewItemDramaListMultipleBinding bind(@NonNull View view) {
        // Passes no binding component; the cast assumes the view came from this layout.
        return (ReviewItemDramaListMultipleBinding) bind(null, view, R.layout.review_item_drama_list_multiple);
    }
}
