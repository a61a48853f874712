/*
 * Exposes the cover image, the left and right label images, and the amount and name text views of
 * the double-column drama list item. Static factories inflate the layout or bind an existing view
 * of it. A subclass finds all five views and passes them in a fixed order to the protected
 * constructor, which stores them in final fields.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_item_drama_list_double.xml. */
public abstract class HaoluItemDramaListDoubleBinding extends ViewDataBinding {
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final ImageView ivLeftLabel;
    @NonNull public final ImageView ivRightLabel;
    @NonNull public final TextView tvDramaAmountName;
    @NonNull public final TextView tvDramaName;

    /**
     * The parameter order is the contract with the subclass: three ImageViews, then two TextViews.
     * Swapping two arguments of the same type would silently assign views to the wrong fields.
     */
    protected HaoluItemDramaListDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDramaCover,
            ImageView ivLeftLabel,
            ImageView ivRightLabel,
            TextView tvDramaAmountName,
            TextView tvDramaName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDramaCover = imgDramaCover;
        this.ivLeftLabel = ivLeftLabel;
        this.ivRightLabel = ivRightLabel;
        this.tvDramaAmountName = tvDramaAmountName;
        this.tvDramaName = tvDramaName;
    }

    @NonNull
    public static HaoluItemDramaListDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_double, root, attachToRoot);
    }

    @NonNull
    public static HaoluItemDramaListDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result stays detached until the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_double, null, false);
    }

    public static HaoluItemDramaListDoubleBinding bind(@NonNull View view) {
        return (HaoluItemDramaListDoubleBinding) bind(null, view, R.layout.haolu_item_drama_list_double);
    }
}
