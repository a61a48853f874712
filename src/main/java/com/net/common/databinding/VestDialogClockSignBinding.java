/*
 * Wraps the vest_dialog_clock_sign layout and exposes its only view with an id, titleText. The
 * binding comes from DataBindingUtil, either by inflating the layout or by binding a root view
 * that already exists, and the library maps the layout id to the concrete subclass that fills the
 * field.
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

/** Hand-written in the shape of what the data binding compiler generates for vest_dialog_clock_sign.xml. */
public abstract class VestDialogClockSignBinding extends ViewDataBinding {
    @NonNull public final TextView titleText;

    protected VestDialogClockSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static VestDialogClockSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; with false, root only contributes
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.vest_dialog_clock_sign, root, attachToRoot);
    }

    @NonNull
    public static VestDialogClockSignBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_dialog_clock_sign, null, false);
    }

    /**
     * The result is cast to this type, so the view must be the root of this layout for the cast to
     * hold.
     */
    public static VestDialogClockSignBinding bind(@NonNull View view) {
        return (VestDialogClockSignBinding) bind(null, view, R.layout.vest_dialog_clock_sign);
    }
}
