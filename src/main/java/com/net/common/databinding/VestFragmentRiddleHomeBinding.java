/*
 * Gives typed access to five TextViews, slotLayout1 through slotLayout5, in the
 * vest_fragment_riddle_home layout. Callers can inflate the layout or bind a root that is already
 * inflated, both through DataBindingUtil. The library resolves the layout id to the concrete
 * subclass, which passes the five views to the protected constructor in numbered order.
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

/** Hand-written in the shape of what the data binding compiler generates for vest_fragment_riddle_home.xml. */
public abstract class VestFragmentRiddleHomeBinding extends ViewDataBinding {
    @NonNull public final TextView slotLayout1;
    @NonNull public final TextView slotLayout2;
    @NonNull public final TextView slotLayout3;
    @NonNull public final TextView slotLayout4;
    @NonNull public final TextView slotLayout5;

    /**
     * Order matters: the subclass passes bindings[1] to bindings[5] by position, so reordering the
     * parameters here would put views in the wrong fields.
     */
    protected VestFragmentRiddleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView slotLayout1,
            TextView slotLayout2,
            TextView slotLayout3,
            TextView slotLayout4,
            TextView slotLayout5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slotLayout1 = slotLayout1;
        this.slotLayout2 = slotLayout2;
        this.slotLayout3 = slotLayout3;
        this.slotLayout4 = slotLayout4;
        this.slotLayout5 = slotLayout5;
    }

    @NonNull
    public static VestFragmentRiddleHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root is added to root; otherwise root only lends
        // its layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_riddle_home, root, attachToRoot);
    }

    @NonNull
    public static VestFragmentRiddleHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_riddle_home, null, false);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of building a new one.
     */
    public static VestFragmentRiddleHomeBinding bind(@NonNull View view) {
        return (VestFragmentRiddleHomeBinding) bind(null, view, R.layout.vest_fragment_riddle_home);
    }
}
