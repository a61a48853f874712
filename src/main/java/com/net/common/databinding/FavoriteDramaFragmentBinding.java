/*
 * Typed binding for the favorite_drama_fragment layout, holding fourteen view references. These
 * are an AppBarLayout, a SmartRefreshLayout, two RecyclerViews, an empty view, five LinearLayout
 * containers, an ImageView and three TextViews. The concrete subclass passes the views in a fixed
 * parameter order to the protected constructor, which stores each one in a final field that never
 * changes afterwards. Instances come from the static inflate overloads or from bind on an existing
 * view.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvozo.component.empty.XThemeEmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for favorite_drama_fragment.xml. */
public abstract class FavoriteDramaFragmentBinding extends ViewDataBinding {
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final ImageView bgImage;
    @NonNull public final TextView deleteText;
    @NonNull public final TextView editText;
    @NonNull public final XThemeEmptyView emptyView;
    @NonNull public final LinearLayout favoriteEditLayout;
    @NonNull public final RecyclerView favoriteRecycler;
    @NonNull public final RecyclerView historyRecycler;
    @NonNull public final LinearLayout llEdit;
    @NonNull public final LinearLayout moreLayout;
    @NonNull public final SmartRefreshLayout refreshLayout;
    /**
     * Filled by the subclass from slot 0 of the bindings array, the layout root, rather than from
     * an id lookup.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView selectAllText;
    @NonNull public final LinearLayout toolbarLayout;

    /**
     * Parameters follow the field order, which is alphabetical, not the slot order the subclass
     * uses. If two arguments of the same type were swapped in the subclass call, such as the two
     * RecyclerViews or the three TextViews, the code would still compile but would wire the wrong
     * views.
     */
    protected FavoriteDramaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            ImageView bgImage,
            TextView deleteText,
            TextView editText,
            XThemeEmptyView emptyView,
            LinearLayout favoriteEditLayout,
            RecyclerView favoriteRecycler,
            RecyclerView historyRecycler,
            LinearLayout llEdit,
            LinearLayout moreLayout,
            SmartRefreshLayout refreshLayout,
            LinearLayout rootLayout,
            TextView selectAllText,
            LinearLayout toolbarLayout) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bgImage = bgImage;
        this.deleteText = deleteText;
        this.editText = editText;
        this.emptyView = emptyView;
        this.favoriteEditLayout = favoriteEditLayout;
        this.favoriteRecycler = favoriteRecycler;
        this.historyRecycler = historyRecycler;
        this.llEdit = llEdit;
        this.moreLayout = moreLayout;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.selectAllText = selectAllText;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Inflates favorite_drama_fragment through DataBindingUtil. The one-argument overload passes a
     * null root with attachToRoot false, which leaves the view unattached for the caller to place.
     */
    @NonNull
    public static FavoriteDramaFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.favorite_drama_fragment, root, attachToRoot);
    }

    @NonNull
    public static FavoriteDramaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.favorite_drama_fragment, null, false);
    }

    /**
     * Takes a view already inflated from favorite_drama_fragment and returns its binding, with no
     * binding component.
     */
    public static FavoriteDramaFragmentBinding bind(@NonNull View view) {
        return (FavoriteDramaFragmentBinding) bind(null, view, R.layout.favorite_drama_fragment);
    }
}
