/*
 * Exposes the views of a two-column list item: each side has a LinearLayout container, a cover
 * ImageView and three TextViews. Instances come from the static inflate overloads or from bind,
 * and all three key the data binding library on the same layout id. The concrete subclass supplies
 * the ten views in a fixed order through the protected constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for review_item_drama_list_double.xml. */
public abstract class ReviewItemDramaListDoubleBinding extends ViewDataBinding {
    /**
     * The left group is clLeft and the four views after it; its order here matches the
     * constructor's first five view parameters.
     */
    @NonNull public final LinearLayout clLeft;
    @NonNull public final ImageView imgLeftCover;
    @NonNull public final TextView tvLeftName;
    @NonNull public final TextView tvLeftDesc;
    @NonNull public final TextView tvLeftTotal;
    /**
     * The right group mirrors the left one and fills constructor parameters six to ten.
     */
    @NonNull public final LinearLayout clRight;
    @NonNull public final ImageView imgRightCover;
    @NonNull public final TextView tvRightName;
    @NonNull public final TextView tvRightDesc;
    @NonNull public final TextView tvRightTotal;

    /**
     * Called only by subclasses, with views already cast from the mapped array; swapping two
     * arguments of the same type would compile but wire the wrong view to a field.
     */
    protected ReviewItemDramaListDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clLeft,
            ImageView imgLeftCover,
            TextView tvLeftName,
            TextView tvLeftDesc,
            TextView tvLeftTotal,
            LinearLayout clRight,
            ImageView imgRightCover,
            TextView tvRightName,
            TextView tvRightDesc,
            TextView tvRightTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLeft = clLeft;
        this.imgLeftCover = imgLeftCover;
        this.tvLeftName = tvLeftName;
        this.tvLeftDesc = tvLeftDesc;
        this.tvLeftTotal = tvLeftTotal;
        this.clRight = clRight;
        this.imgRightCover = imgRightCover;
        this.tvRightName = tvRightName;
        this.tvRightDesc = tvRightDesc;
        this.tvRightTotal = tvRightTotal;
    }

    @NonNull
    public static ReviewItemDramaListDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout params for the inflated item without
        // adding it, which suits a list adapter creating a row.
        return DataBindingUtil.inflate(inflater, R.layout.review_item_drama_list_double, root, attachToRoot);
    }

    @NonNull
    public static ReviewItemDramaListDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the XML root are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.review_item_drama_list_double, null, false);
    }

    public static ReviewItemDramaListDoubleBinding bind(@NonNull View view) {
        // No binding component is passed, and the cast assumes the view belongs to this layout.
        return (ReviewItemDramaListDoubleBinding) bind(null, view, R.layout.review_item_drama_list_double);
    }
}
