/*
 * Gives typed access to four text views of the dialog_new_version layout: a title, content and two
 * action labels. Static helpers inflate that layout or bind to an existing instance of it through
 * DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for dialog_new_version.xml. */
public abstract class DialogNewVersionBinding extends ViewDataBinding {
    @NonNull public final TextView tvUpdateTitle;
    @NonNull public final TextView tvUpdateContent;
    @NonNull public final TextView tvUpdateCancel;
    @NonNull public final TextView tvUpdateSure;

    /**
     * Parameter order is the order in which the implementing constructor passes its cast slots, so
     * swapping two TextView arguments would compile yet bind the wrong views.
     */
    protected DialogNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvUpdateTitle,
            TextView tvUpdateContent,
            TextView tvUpdateCancel,
            TextView tvUpdateSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateCancel = tvUpdateCancel;
        this.tvUpdateSure = tvUpdateSure;
    }

    @NonNull
    public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so the declared return type alone decides the cast
        // to this binding.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_new_version, root, attachToRoot);
    }

    @NonNull
    public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller decides where the view goes.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_new_version, null, false);
    }

    public static DialogNewVersionBinding bind(@NonNull View view) {
        return (DialogNewVersionBinding) bind(null, view, R.layout.dialog_new_version);
    }
}
