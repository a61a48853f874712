/*
 * An abstract binding for the main-tab item layout that exposes the layout's two tab item views
 * and the corner mark view as final fields. Its static inflate and bind methods go through
 * DataBindingUtil and ViewDataBinding with R.layout.xtheme_item_main_tab. The module's
 * DataBinderMapperImpl turns that layout into an XthemeItemMainTabBindingImpl once the root tag
 * matches.
 */
package com.zalrotia.xtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.cyvozo.component.maintab.XThemeCornerMarkView;
import com.cyvozo.component.maintab.XThemeMainTabItemView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.xtheme.R;

/** Hand-written in the shape of what the data binding compiler generates for xtheme_item_main_tab.xml. */
public abstract class XthemeItemMainTabBinding extends ViewDataBinding {
    @NonNull public final XThemeMainTabItemView tabView1;
    @NonNull public final XThemeMainTabItemView tabView2;
    @NonNull public final XThemeCornerMarkView cornerMarkView;

    /**
     * The subclass passes in the views it found under the root, plus its count of observed local
     * fields, which the base class keeps track of.
     */
    protected XthemeItemMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XThemeMainTabItemView tabView1,
            XThemeMainTabItemView tabView2,
            XThemeCornerMarkView cornerMarkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabView1 = tabView1;
        this.tabView2 = tabView2;
        this.cornerMarkView = cornerMarkView;
    }

    @NonNull
    public static XthemeItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_item_main_tab, root, attachToRoot);
    }

    @NonNull
    public static XthemeItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is returned
        // detached.
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_item_main_tab, null, false);
    }

    public static XthemeItemMainTabBinding bind(@NonNull View view) {
        return (XthemeItemMainTabBinding) bind(null, view, R.layout.xtheme_item_main_tab);
    }
}
