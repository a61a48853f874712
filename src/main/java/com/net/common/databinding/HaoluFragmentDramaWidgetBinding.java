/*
 * Holds typed references to the two views of the drama widget fragment layout, a SlidingTabLayout
 * and a ViewPager2. Static factories inflate that layout or bind a view already inflated from it.
 * A subclass locates the views and passes them through the protected constructor, and the fields
 * are final, so they stay fixed for the binding's life.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_fragment_drama_widget.xml. */
public abstract class HaoluFragmentDramaWidgetBinding extends ViewDataBinding {
    @NonNull public final SlidingTabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    protected HaoluFragmentDramaWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SlidingTabLayout tabLayout,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HaoluFragmentDramaWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_fragment_drama_widget, root, attachToRoot);
    }

    @NonNull
    public static HaoluFragmentDramaWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and only gets layout parameters
        // when the caller adds it somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_fragment_drama_widget, null, false);
    }

    public static HaoluFragmentDramaWidgetBinding bind(@NonNull View view) {
        return (HaoluFragmentDramaWidgetBinding) bind(null, view, R.layout.haolu_fragment_drama_widget);
    }
}
