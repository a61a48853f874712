/*
 * Gives typed access to the cover image and the name text of the multiple-column drama list item.
 * Static factories inflate that layout or wrap a view already inflated from it. The protected
 * constructor receives both views from a subclass that located them and fixes them in final
 * fields.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_item_drama_list_multiple.xml. */
public abstract class HaoluItemDramaListMultipleBinding extends ViewDataBinding {
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final TextView tvDramaName;

    protected HaoluItemDramaListMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDramaCover,
            TextView tvDramaName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDramaCover = imgDramaCover;
        this.tvDramaName = tvDramaName;
    }

    @NonNull
    public static HaoluItemDramaListMultipleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater uses root for layout parameters in both cases, and attaches the new view to
        // it only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_multiple, root, attachToRoot);
    }

    @NonNull
    public static HaoluItemDramaListMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_multiple, null, false);
    }

    public static HaoluItemDramaListMultipleBinding bind(@NonNull View view) {
        // Reuses an existing view of this layout rather than inflating; the binding component
        // passed is null.
        return (HaoluItemDramaListMultipleBinding) bind(null, view, R.layout.haolu_item_drama_list_multiple);
    }
}
