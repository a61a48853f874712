/*
 * Declares the FrameLayout handle of the item_feed_ad_by_mine layout, set once by a subclass.
 * Static factories inflate that layout, or bind an existing view to it, through DataBindingUtil.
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

/** Hand-written in the shape of what the data binding compiler generates for item_feed_ad_by_mine.xml. */
public abstract class ItemFeedAdByMineBinding extends ViewDataBinding {
    @NonNull public final FrameLayout adContainer;

    protected ItemFeedAdByMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer) {
        // The local field count is forwarded unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    @NonNull
    public static ItemFeedAdByMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_feed_ad_by_mine, root, attachToRoot);
    }

    @NonNull
    public static ItemFeedAdByMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller must add the returned root view to a container
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_feed_ad_by_mine, null, false);
    }

    public static ItemFeedAdByMineBinding bind(@NonNull View view) {
        // Assumes the view came from item_feed_ad_by_mine; no binding component is passed.
        return (ItemFeedAdByMineBinding) bind(null, view, R.layout.item_feed_ad_by_mine);
    }
}
