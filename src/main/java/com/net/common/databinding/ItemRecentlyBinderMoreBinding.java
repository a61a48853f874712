/*
 * Holds handles to four views of the item_recently_binder_more layout (a LinearLayout, a
 * RecyclerView, a TextView and a plain View), which a subclass sets once. The static inflate and
 * bind methods route through DataBindingUtil with that layout id, so each binding built here
 * belongs to that layout.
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

/** Hand-written in the shape of what the data binding compiler generates for item_recently_binder_more.xml. */
public abstract class ItemRecentlyBinderMoreBinding extends ViewDataBinding {
    @NonNull public final LinearLayout clContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvYesterday;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View view;

    /**
     * Parameters are in alphabetical order of field name; the subclass passes its slots 2, 4, 3
     * and 1 to match.
     */
    protected ItemRecentlyBinderMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clContainer,
            RecyclerView recyclerView,
            TextView tvYesterday,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.recyclerView = recyclerView;
        this.tvYesterday = tvYesterday;
        this.view = view;
    }

    @NonNull
    public static ItemRecentlyBinderMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_binder_more, root, attachToRoot);
    }

    @NonNull
    public static ItemRecentlyBinderMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_binder_more, null, false);
    }

    public static ItemRecentlyBinderMoreBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from item_recently_binder_more.
        return (ItemRecentlyBinderMoreBinding) bind(null, view, R.layout.item_recently_binder_more);
    }
}
