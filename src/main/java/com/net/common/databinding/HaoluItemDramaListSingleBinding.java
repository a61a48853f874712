/*
 * Exposes the cover image, the left label image, and the amount, name and type text views of the
 * single-column drama list item. It also provides factories that inflate the layout or bind an
 * existing view of it. A subclass resolves the five views and passes them, in the constructor's
 * fixed order, into final fields.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_item_drama_list_single.xml. */
public abstract class HaoluItemDramaListSingleBinding extends ViewDataBinding {
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final ImageView ivLeftLabel;
    @NonNull public final TextView tvDramaAmountName;
    @NonNull public final TextView tvDramaName;
    @NonNull public final TextView tvDramaTypeName;

    /**
     * The order is two ImageViews followed by three TextViews. A subclass that swaps two of the
     * same type would compile but fill the wrong fields.
     */
    protected HaoluItemDramaListSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDramaCover,
            ImageView ivLeftLabel,
            TextView tvDramaAmountName,
            TextView tvDramaName,
            TextView tvDramaTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDramaCover = imgDramaCover;
        this.ivLeftLabel = ivLeftLabel;
        this.tvDramaAmountName = tvDramaAmountName;
        this.tvDramaName = tvDramaName;
        this.tvDramaTypeName = tvDramaTypeName;
    }

    @NonNull
    public static HaoluItemDramaListSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_single, root, attachToRoot);
    }

    @NonNull
    public static HaoluItemDramaListSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes cannot be turned into parameters until
        // the caller attaches the view.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_list_single, null, false);
    }

    public static HaoluItemDramaListSingleBinding bind(@NonNull View view) {
        return (HaoluItemDramaListSingleBinding) bind(null, view, R.layout.haolu_item_drama_list_single);
    }
}
