/*
 * Exposes two TextViews (hotTab, videoTab), a SmartRefreshLayout and two RecyclerViews
 * (hotRecycler, videoRecycler) of review_drama_info_tab_fragment as public final fields. The
 * inflate methods build the layout, and bind wraps an existing tree. The data binding library
 * returns the concrete subclass for this layout, which resolves the five views and passes them to
 * the protected constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for review_drama_info_tab_fragment.xml. */
public abstract class ReviewDramaInfoTabFragmentBinding extends ViewDataBinding {
    @NonNull public final TextView hotTab;
    @NonNull public final TextView videoTab;
    /**
     * The type comes from the SmartRefreshLayout library, which must be on the classpath for this
     * class to load.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView hotRecycler;
    @NonNull public final RecyclerView videoRecycler;

    protected ReviewDramaInfoTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView hotTab,
            TextView videoTab,
            SmartRefreshLayout refreshLayout,
            RecyclerView hotRecycler,
            RecyclerView videoRecycler) {
        // Views are stored in the order given, so the subclass must pass them in this parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.hotTab = hotTab;
        this.videoTab = videoTab;
        this.refreshLayout = refreshLayout;
        this.hotRecycler = hotRecycler;
        this.videoRecycler = videoRecycler;
    }

    @NonNull
    public static ReviewDramaInfoTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_info_tab_fragment, root, attachToRoot);
    }

    @NonNull
    public static ReviewDramaInfoTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are ignored and the caller attaches
        // the view.
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_info_tab_fragment, null, false);
    }

    public static ReviewDramaInfoTabFragmentBinding bind(@NonNull View view) {
        return (ReviewDramaInfoTabFragmentBinding) bind(null, view, R.layout.review_drama_info_tab_fragment);
    }
}
