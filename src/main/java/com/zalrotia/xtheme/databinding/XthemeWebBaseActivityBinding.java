/*
 * Exposes the web activity layout's container view and gets bindings for it. Both inflate
 * overloads go through DataBindingUtil with the layout id, and bind wraps a view that is already
 * inflated.
 */
package com.zalrotia.xtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.xtheme.R;

/** Hand-written in the shape of what the data binding compiler generates for xtheme_web_base_activity.xml. */
public abstract class XthemeWebBaseActivityBinding extends ViewDataBinding {
    /**
     * Filled by the subclass constructor.
     */
    @NonNull public final FrameLayout webContainer;

    protected XthemeWebBaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
    }

    @NonNull
    public static XthemeWebBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_web_base_activity, root, attachToRoot);
    }

    @NonNull
    public static XthemeWebBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the inflated root is not attached and gets no layout params from
        // one.
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_web_base_activity, null, false);
    }

    public static XthemeWebBaseActivityBinding bind(@NonNull View view) {
        // A null component means the default one is used; the cast assumes the view came from
        // xtheme_web_base_activity.
        return (XthemeWebBaseActivityBinding) bind(null, view, R.layout.xtheme_web_base_activity);
    }
}
