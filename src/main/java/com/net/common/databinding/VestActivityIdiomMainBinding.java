/*
 * Exposes three views of a screen layout: a FrameLayout container, a RecyclerView and a TextView.
 * Callers get a binding from either inflate overload or from bind on an existing view, all keyed
 * on the same layout id. The concrete subclass passes the views through the protected constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_activity_idiom_main.xml. */
public abstract class VestActivityIdiomMainBinding extends ViewDataBinding {
    @NonNull public final FrameLayout flContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView vBackView;

    /**
     * Only subclasses call this, with views already cast from the mapped array in the order
     * container, list, back view.
     */
    protected VestActivityIdiomMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer,
            RecyclerView recyclerView,
            TextView vBackView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.recyclerView = recyclerView;
        this.vBackView = vBackView;
    }

    @NonNull
    public static VestActivityIdiomMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout params for the inflated tree.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_main, root, attachToRoot);
    }

    @NonNull
    public static VestActivityIdiomMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params on the XML root are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_main, null, false);
    }

    public static VestActivityIdiomMainBinding bind(@NonNull View view) {
        // Passes no binding component; the cast assumes the view belongs to this layout.
        return (VestActivityIdiomMainBinding) bind(null, view, R.layout.vest_activity_idiom_main);
    }
}
