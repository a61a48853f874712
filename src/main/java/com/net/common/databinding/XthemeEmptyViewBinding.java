/*
 * Gives typed access to the two TextViews of the xtheme_empty_view layout, emptyText and
 * rightText. The static inflate and bind methods get the binding for that layout id from
 * DataBindingUtil and return it as this type. The constructor stores the two views a subclass
 * resolves and passes in.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for xtheme_empty_view.xml. */
public abstract class XthemeEmptyViewBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the Impl's bindings array, and rightText from slot 2. Both are
     * non-null by annotation.
     */
    @NonNull public final TextView emptyText;
    @NonNull public final TextView rightText;

    protected XthemeEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyText,
            TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.rightText = rightText;
    }

    @NonNull
    public static XthemeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree joins root. Otherwise root, if given, only lends layout
        // params to the new root view.
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_empty_view, root, attachToRoot);
    }

    @NonNull
    public static XthemeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.xtheme_empty_view, null, false);
    }

    public static XthemeEmptyViewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from xtheme_empty_view rather than inflating one, with no
        // binding component.
        return (XthemeEmptyViewBinding) bind(null, view, R.layout.xtheme_empty_view);
    }
}
