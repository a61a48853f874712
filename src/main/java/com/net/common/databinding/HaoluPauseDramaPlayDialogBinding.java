/*
 * Keeps typed references to three views of the pause dialog layout, one of them a plain View, one
 * a FrameLayout and one a TextView. Static factories inflate the layout or bind a view already
 * inflated from it. A subclass finds the three views and passes them in the constructor's order to
 * final fields.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_pause_drama_play_dialog.xml. */
public abstract class HaoluPauseDramaPlayDialogBinding extends ViewDataBinding {
    @NonNull public final View d;
    @NonNull public final FrameLayout a;
    @NonNull public final TextView c;

    /**
     * The order is View, FrameLayout, TextView. Because FrameLayout and TextView are both Views, a
     * mix-up on the first argument would still compile.
     */
    protected HaoluPauseDramaPlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View d,
            FrameLayout a,
            TextView c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = d;
        this.a = a;
        this.c = c;
    }

    @NonNull
    public static HaoluPauseDramaPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_pause_drama_play_dialog, root, attachToRoot);
    }

    @NonNull
    public static HaoluPauseDramaPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is detached, so it receives layout parameters only when the caller
        // adds it.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_pause_drama_play_dialog, null, false);
    }

    public static HaoluPauseDramaPlayDialogBinding bind(@NonNull View view) {
        // Uses an existing view of this layout and passes no binding component.
        return (HaoluPauseDramaPlayDialogBinding) bind(null, view, R.layout.haolu_pause_drama_play_dialog);
    }
}
