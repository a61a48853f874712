/*
 * Holds typed handles to the favorite drama list item's views (four ImageViews, one FrameLayout
 * and three TextViews), which a subclass constructor fills once. The static inflate overloads and
 * bind all tie the binding to the item_favorite_drama_list layout through DataBindingUtil, so
 * callers reach the views through the fields rather than by id lookups.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for item_favorite_drama_list.xml. */
public abstract class ItemFavoriteDramaListBinding extends ViewDataBinding {
    @NonNull public final ImageView cbSet;
    @NonNull public final FrameLayout clCover;
    @NonNull public final ImageView imgDramaCover;
    @NonNull public final ImageView ivLeftLabel;
    @NonNull public final ImageView ivRightLabel;
    @NonNull public final TextView tvDramaName;
    @NonNull public final TextView tvTotalEpisode;
    @NonNull public final TextView tvWatchingEpisode;

    /**
     * Parameters come in alphabetical order of field name, not in layout order, so the subclass
     * must pick the matching slot of its bindings array for each.
     */
    protected ItemFavoriteDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cbSet,
            FrameLayout clCover,
            ImageView imgDramaCover,
            ImageView ivLeftLabel,
            ImageView ivRightLabel,
            TextView tvDramaName,
            TextView tvTotalEpisode,
            TextView tvWatchingEpisode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSet = cbSet;
        this.clCover = clCover;
        this.imgDramaCover = imgDramaCover;
        this.ivLeftLabel = ivLeftLabel;
        this.ivRightLabel = ivRightLabel;
        this.tvDramaName = tvDramaName;
        this.tvTotalEpisode = tvTotalEpisode;
        this.tvWatchingEpisode = tvWatchingEpisode;
    }

    @NonNull
    public static ItemFavoriteDramaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated view is added to root; either way the binding wraps
        // the layout's own root view.
        return DataBindingUtil.inflate(inflater, R.layout.item_favorite_drama_list, root, attachToRoot);
    }

    @NonNull
    public static ItemFavoriteDramaListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_favorite_drama_list, null, false);
    }

    public static ItemFavoriteDramaListBinding bind(@NonNull View view) {
        // Passes no binding component; the cast assumes the view came from
        // item_favorite_drama_list.
        return (ItemFavoriteDramaListBinding) bind(null, view, R.layout.item_favorite_drama_list);
    }
}
