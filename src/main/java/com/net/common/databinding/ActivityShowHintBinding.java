/*
 * Declares typed view references for the activity_show_hint layout and the static ways to obtain
 * them. Both inflate overloads inflate that layout through DataBindingUtil and cast the result.
 * bind returns the binding for a view already inflated from that layout.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_show_hint.xml. */
public abstract class ActivityShowHintBinding extends ViewDataBinding {
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView hintText;
    @NonNull public final TextView backView;

    /**
     * Protected so only a subclass can supply the views; each is stored once in a final field.
     */
    protected ActivityShowHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollView scrollView,
            TextView hintText,
            TextView backView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.backView = backView;
    }

    @NonNull
    public static ActivityShowHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_show_hint, root, attachToRoot);
    }

    @NonNull
    public static ActivityShowHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is returned detached, and layout
        // parameters a parent would supply are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.activity_show_hint, null, false);
    }

    public static ActivityShowHintBinding bind(@NonNull View view) {
        return (ActivityShowHintBinding) bind(null, view, R.layout.activity_show_hint);
    }
}
