/*
 * Keeps final references to twelve views of the haolu_drama_list_binder_multiple_second layout,
 * among them a RadiusCardView, a FrameLayout, four ImageViews, a LinearLayout, a RecyclerView and
 * four TextViews, and offers static inflate and bind factories for it. The constructor only stores
 * its arguments. HaoluDramaListBinderMultipleSecondBindingImpl casts them out of mapBindings slots
 * 1 to 12 in parameter order. The field set matches the multiple-first binding without its two
 * placeholder views.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.net.common.view.RadiusCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_drama_list_binder_multiple_second.xml. */
public abstract class HaoluDramaListBinderMultipleSecondBinding extends ViewDataBinding {
    @NonNull public final RadiusCardView cardview;
    @NonNull public final FrameLayout clDramaCover;
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final ImageView imgDramaLabel;
    @NonNull public final ImageView ivLeftLabel;
    @NonNull public final ImageView ivRightLabel;
    @NonNull public final LinearLayout llDramaInfo;
    /**
     * rvMultipleList is the eighth view argument and the subclass reads it from bindings[8], two
     * slots earlier than in the first variant.
     */
    @NonNull public final RecyclerView rvMultipleList;
    @NonNull public final TextView tvDramaAmountName;
    @NonNull public final TextView tvDramaDesc;
    @NonNull public final TextView tvDramaName;
    @NonNull public final TextView tvDramaTypeName;

    /**
     * Reordering these parameters without changing the subclass's casts would store views in the
     * wrong fields or fail a cast.
     */
    protected HaoluDramaListBinderMultipleSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadiusCardView cardview,
            FrameLayout clDramaCover,
            ImageView imgDramaCover,
            ImageView imgDramaLabel,
            ImageView ivLeftLabel,
            ImageView ivRightLabel,
            LinearLayout llDramaInfo,
            RecyclerView rvMultipleList,
            TextView tvDramaAmountName,
            TextView tvDramaDesc,
            TextView tvDramaName,
            TextView tvDramaTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.clDramaCover = clDramaCover;
        this.imgDramaCover = imgDramaCover;
        this.imgDramaLabel = imgDramaLabel;
        this.ivLeftLabel = ivLeftLabel;
        this.ivRightLabel = ivRightLabel;
        this.llDramaInfo = llDramaInfo;
        this.rvMultipleList = rvMultipleList;
        this.tvDramaAmountName = tvDramaAmountName;
        this.tvDramaDesc = tvDramaDesc;
        this.tvDramaName = tvDramaName;
        this.tvDramaTypeName = tvDramaTypeName;
    }

    @NonNull
    public static HaoluDramaListBinderMultipleSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding for this layout id; attachToRoot true adds
        // the inflated root to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_list_binder_multiple_second, root, attachToRoot);
    }

    @NonNull
    public static HaoluDramaListBinderMultipleSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes, so the caller supplies params when
        // adding getRoot().
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_list_binder_multiple_second, null, false);
    }

    public static HaoluDramaListBinderMultipleSecondBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated.
        return (HaoluDramaListBinderMultipleSecondBinding) bind(null, view, R.layout.haolu_drama_list_binder_multiple_second);
    }
}
