/*
 * Holds typed references to six views of vest_fragment_clock_home: a RecyclerView and five
 * TextViews. The static factories inflate the layout or bind an existing root through
 * DataBindingUtil, which creates the concrete subclass for R.layout.vest_fragment_clock_home. That
 * subclass passes the views it finds to the protected constructor in declaration order.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_fragment_clock_home.xml. */
public abstract class VestFragmentClockHomeBinding extends ViewDataBinding {
    @NonNull public final RecyclerView dayRecycler;
    @NonNull public final TextView monthText;
    @NonNull public final TextView signButton;
    @NonNull public final TextView signCountText;
    @NonNull public final TextView tvDown;
    @NonNull public final TextView tvUp;

    /**
     * The parameter order must match the subclass's call, which passes slots 1 to 6 of its
     * bindings array in this same order; swapping two parameters would put views in the wrong
     * fields.
     */
    protected VestFragmentClockHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView dayRecycler,
            TextView monthText,
            TextView signButton,
            TextView signCountText,
            TextView tvDown,
            TextView tvUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayRecycler = dayRecycler;
        this.monthText = monthText;
        this.signButton = signButton;
        this.signCountText = signCountText;
        this.tvDown = tvDown;
        this.tvUp = tvUp;
    }

    @NonNull
    public static VestFragmentClockHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the caller must add getRoot() to a parent itself; a non-null
        // root still supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_clock_home, root, attachToRoot);
    }

    @NonNull
    public static VestFragmentClockHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_clock_home, null, false);
    }

    /**
     * Takes no inflater because it reuses the views already in the tree rather than creating them.
     * The cast requires view to be the root of this layout.
     */
    public static VestFragmentClockHomeBinding bind(@NonNull View view) {
        return (VestFragmentClockHomeBinding) bind(null, view, R.layout.vest_fragment_clock_home);
    }
}
