/*
 * Declares typed references to the main screen's views: the bottom tab bar, a progress bar, the
 * pager, and the included network-error layout. The layout has no variables, so besides these
 * fields there are only the factories. The inflate overloads and bind obtain the binding for the
 * activity_main layout id through DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvozo.component.maintab.XThemeMainTabView;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_main.xml. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final XThemeMainTabView bottomView;
    @NonNull public final ProgressBar loadingView;
    /**
     * The include is held as its own nested binding, not as a plain view. Its views are reached
     * through this field, and the concrete binding forwards invalidation, pending checks and the
     * lifecycle owner to it.
     */
    @NonNull public final ViewNetErrorBinding networkLayout;
    @NonNull public final ViewPager2 viewPager;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XThemeMainTabView bottomView,
            ProgressBar loadingView,
            ViewNetErrorBinding networkLayout,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.loadingView = loadingView;
        this.networkLayout = networkLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays unattached and the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) bind(null, view, R.layout.activity_main);
    }
}
