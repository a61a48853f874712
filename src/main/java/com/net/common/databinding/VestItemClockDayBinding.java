/*
 * Exposes the FrameLayout rootLayout and two TextViews, tvDay and vDone, of the
 * vest_item_clock_day layout. The inflate and bind factories delegate to DataBindingUtil and
 * return the concrete subclass registered for this layout id.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_item_clock_day.xml. */
public abstract class VestItemClockDayBinding extends ViewDataBinding {
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final TextView tvDay;
    @NonNull public final TextView vDone;

    protected VestItemClockDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootLayout,
            TextView tvDay,
            TextView vDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvDay = tvDay;
        this.vDone = vDone;
    }

    @NonNull
    public static VestItemClockDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the root gets its layout parameters from the
        // parent but is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.vest_item_clock_day, root, attachToRoot);
    }

    @NonNull
    public static VestItemClockDayBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_item_clock_day, null, false);
    }

    /**
     * Null selects the default binding component, and the cast requires view to be this layout's
     * root.
     */
    public static VestItemClockDayBinding bind(@NonNull View view) {
        return (VestItemClockDayBinding) bind(null, view, R.layout.vest_item_clock_day);
    }
}
