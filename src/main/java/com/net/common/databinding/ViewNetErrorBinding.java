/*
 * Gives typed access to the two views of the view_net_error layout: the LinearLayout errorView and
 * the TitleBarView titleBar. The static inflate and bind methods get the binding for that layout
 * id from DataBindingUtil and return it as this type. The constructor only stores the views a
 * subclass passes in.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.xy.xframework.titlebar.TitleBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for view_net_error.xml. */
public abstract class ViewNetErrorBinding extends ViewDataBinding {
    /**
     * ViewNetErrorBindingImpl passes the layout's root view (bindings[0]) here, so errorView is
     * the whole error screen, not a child of it.
     */
    @NonNull public final LinearLayout errorView;
    @NonNull public final TitleBarView titleBar;

    protected ViewNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout errorView,
            TitleBarView titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree joins root. Otherwise root, if given, only lends layout
        // params to the new root.
        return DataBindingUtil.inflate(inflater, R.layout.view_net_error, root, attachToRoot);
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.view_net_error, null, false);
    }

    public static ViewNetErrorBinding bind(@NonNull View view) {
        // Binds a view already inflated from view_net_error instead of inflating one, with no
        // binding component.
        return (ViewNetErrorBinding) bind(null, view, R.layout.view_net_error);
    }
}
