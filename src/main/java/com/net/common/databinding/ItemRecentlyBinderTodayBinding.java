/*
 * Holds handles to a LinearLayout, a RecyclerView and a TextView from the
 * item_recently_binder_today layout, assigned once by a subclass constructor. The static inflate
 * overloads and bind go through DataBindingUtil with that layout id. Callers then use the fields,
 * for example to set an adapter on rvToday, instead of searching by id.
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

/** Hand-written in the shape of what the data binding compiler generates for item_recently_binder_today.xml. */
public abstract class ItemRecentlyBinderTodayBinding extends ViewDataBinding {
    @NonNull public final LinearLayout cl;
    @NonNull public final RecyclerView rvToday;
    @NonNull public final TextView tvTodayName;

    /**
     * Parameters follow alphabetical field order; the local field count is forwarded to the base
     * unchanged.
     */
    protected ItemRecentlyBinderTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout cl,
            RecyclerView rvToday,
            TextView tvTodayName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.rvToday = rvToday;
        this.tvTodayName = tvTodayName;
    }

    @NonNull
    public static ItemRecentlyBinderTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_binder_today, root, attachToRoot);
    }

    @NonNull
    public static ItemRecentlyBinderTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_binder_today, null, false);
    }

    public static ItemRecentlyBinderTodayBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from item_recently_binder_today.
        return (ItemRecentlyBinderTodayBinding) bind(null, view, R.layout.item_recently_binder_today);
    }
}
