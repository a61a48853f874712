/*
 * Typed binding for the haolu_dialog_quite_app layout, exposing a FrameLayout container and two
 * TextViews as final fields set by the protected constructor. The static inflate overloads and
 * bind return bindings for that layout.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_dialog_quite_app.xml. */
public abstract class HaoluDialogQuiteAppBinding extends ViewDataBinding {
    @NonNull public final FrameLayout adContainer;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvOk;

    /**
     * tvCancel and tvOk are both TextViews, so their order here must match the subclass call,
     * which passes slot 2 and then slot 3.
     */
    protected HaoluDialogQuiteAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            TextView tvCancel,
            TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static HaoluDialogQuiteAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates haolu_dialog_quite_app, attaching it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_dialog_quite_app, root, attachToRoot);
    }

    /**
     * Inflates with a null root and no attaching, leaving the caller to place the returned root
     * view.
     */
    @NonNull
    public static HaoluDialogQuiteAppBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_dialog_quite_app, null, false);
    }

    /**
     * Returns the binding for an already inflated haolu_dialog_quite_app view, using no binding
     * component.
     */
    public static HaoluDialogQuiteAppBinding bind(@NonNull View view) {
        return (HaoluDialogQuiteAppBinding) bind(null, view, R.layout.haolu_dialog_quite_app);
    }
}
