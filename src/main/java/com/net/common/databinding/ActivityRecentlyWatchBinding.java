/*
 * Holds typed references to three views of the recently-watched layout, an ImageView, a
 * SmartRefreshLayout and a RecyclerView, stored in fields a, b and d. The layout declares no
 * variables, so the class only keeps these references. Its inflate overloads and bind get the
 * concrete binding for the activity_recently_watch layout id through DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_recently_watch.xml. */
public abstract class ActivityRecentlyWatchBinding extends ViewDataBinding {
    @NonNull public final ImageView a;
    @NonNull public final SmartRefreshLayout b;
    @NonNull public final RecyclerView d;

    protected ActivityRecentlyWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView a,
            SmartRefreshLayout b,
            RecyclerView d) {
        // The fields are final and are set only here, from views the concrete binding has already
        // cast to these types.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
    }

    @NonNull
    public static ActivityRecentlyWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_recently_watch, root, attachToRoot);
    }

    @NonNull
    public static ActivityRecentlyWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recently_watch, null, false);
    }

    public static ActivityRecentlyWatchBinding bind(@NonNull View view) {
        return (ActivityRecentlyWatchBinding) bind(null, view, R.layout.activity_recently_watch);
    }
}
