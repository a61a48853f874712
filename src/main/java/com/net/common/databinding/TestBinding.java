/*
 * Binding type for a layout with no named views, so it carries only the static inflate and bind
 * helpers keyed on its layout id.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for test.xml. */
public abstract class TestBinding extends ViewDataBinding {
    /**
     * Takes no view arguments because the layout exposes no fields.
     */
    protected TestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.test, root, attachToRoot);
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout params from the XML are ignored.
        return DataBindingUtil.inflate(inflater, R.layout.test, null, false);
    }

    public static TestBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from this layout.
        return (TestBinding) bind(null, view, R.layout.test);
    }
}
