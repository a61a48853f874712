/*
 * Typed binding for the dialog_share layout, exposing its RecyclerView and cancel TextView as
 * final fields. Callers get an instance from one of the static inflate methods, or from bind on a
 * view that already exists. The concrete subclass fills the fields from the inflated view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for dialog_share.xml. */
public abstract class DialogShareBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned afterwards.
     */
    @NonNull public final RecyclerView rv;
    @NonNull public final TextView tvCancel;

    protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv,
            TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvCancel = tvCancel;
    }

    /**
     * Delegates to DataBindingUtil with the dialog_share layout id. The inflated view is added to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share, root, attachToRoot);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share, null, false);
    }

    /**
     * Wraps a view already inflated from dialog_share and passes a null binding component.
     */
    public static DialogShareBinding bind(@NonNull View view) {
        return (DialogShareBinding) bind(null, view, R.layout.dialog_share);
    }
}
