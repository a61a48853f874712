/*
 * Declares the single FrameLayout handle of the feed ad item layout. Static factories inflate
 * item_feed_ad, or bind an existing view to it, through DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for item_feed_ad.xml. */
public abstract class ItemFeedAdBinding extends ViewDataBinding {
    @NonNull public final FrameLayout adContainer;

    protected ItemFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer) {
        // The subclass passes 0 local fields, since nothing in the layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    @NonNull
    public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_feed_ad, root, attachToRoot);
    }

    @NonNull
    public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is unattached and lacks parent layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_feed_ad, null, false);
    }

    public static ItemFeedAdBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from item_feed_ad; no binding component is
        // passed.
        return (ItemFeedAdBinding) bind(null, view, R.layout.item_feed_ad);
    }
}
