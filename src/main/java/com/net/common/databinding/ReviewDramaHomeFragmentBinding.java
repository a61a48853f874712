/*
 * Exposes the SlidingTabLayout and ViewPager2 of review_drama_home_fragment as public final
 * fields. They are obtained by inflating the layout or by binding a view already built from it.
 * The library returns the concrete subclass, which passes these two views in.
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

/** Hand-written in the shape of what the data binding compiler generates for review_drama_home_fragment.xml. */
public abstract class ReviewDramaHomeFragmentBinding extends ViewDataBinding {
    @NonNull public final SlidingTabLayout tabLayout;
    /**
     * A ViewPager2 shows no pages until the caller sets an adapter.
     */
    @NonNull public final ViewPager2 viewPager;

    protected ReviewDramaHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SlidingTabLayout tabLayout,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ReviewDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_home_fragment, root, attachToRoot);
    }

    @NonNull
    public static ReviewDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_home_fragment, null, false);
    }

    public static ReviewDramaHomeFragmentBinding bind(@NonNull View view) {
        // bind casts the base result; the null argument supplies no binding component.
        return (ReviewDramaHomeFragmentBinding) bind(null, view, R.layout.review_drama_home_fragment);
    }
}
