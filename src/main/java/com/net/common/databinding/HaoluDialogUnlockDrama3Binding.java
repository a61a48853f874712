/*
 * Keeps final references to the four id-bearing views of the haolu_dialog_unlock_drama3 layout and
 * offers static inflate and bind factories for it. The constructor only stores what it is given,
 * in parameter order. HaoluDialogUnlockDrama3BindingImpl finds the views and passes them up, and
 * the factories reach a concrete binding through DataBindingUtil using this layout's id.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_dialog_unlock_drama3.xml. */
public abstract class HaoluDialogUnlockDrama3Binding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvContent;
    @NonNull public final LinearLayout llButtons;
    @NonNull public final TextView tvClose;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * passes 0.
     */
    protected HaoluDialogUnlockDrama3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle,
            TextView tvContent,
            LinearLayout llButtons,
            TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.llButtons = llButtons;
        this.tvClose = tvClose;
    }

    /**
     * With attachToRoot false, a non-null root still shapes the layout params, but the caller must
     * add getRoot() itself.
     */
    @NonNull
    public static HaoluDialogUnlockDrama3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_dialog_unlock_drama3, root, attachToRoot);
    }

    @NonNull
    public static HaoluDialogUnlockDrama3Binding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_dialog_unlock_drama3, null, false);
    }

    /**
     * Attaches a binding to a view tree of this layout that already exists, instead of inflating a
     * new one.
     */
    public static HaoluDialogUnlockDrama3Binding bind(@NonNull View view) {
        return (HaoluDialogUnlockDrama3Binding) bind(null, view, R.layout.haolu_dialog_unlock_drama3);
    }
}
