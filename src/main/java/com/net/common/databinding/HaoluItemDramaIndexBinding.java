/*
 * Provides typed references to the index and lock TextViews of the drama index item layout. Static
 * factories inflate the layout or wrap an existing view of it. The protected constructor takes the
 * two views from a subclass that finds them and stores them in final fields.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_item_drama_index.xml. */
public abstract class HaoluItemDramaIndexBinding extends ViewDataBinding {
    @NonNull public final TextView tvIndex;
    @NonNull public final TextView tvLock;

    protected HaoluItemDramaIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvIndex,
            TextView tvLock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndex = tvIndex;
        this.tvLock = tvLock;
    }

    @NonNull
    public static HaoluItemDramaIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root is used
        // only to build layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_index, root, attachToRoot);
    }

    @NonNull
    public static HaoluItemDramaIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_drama_index, null, false);
    }

    public static HaoluItemDramaIndexBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout; no binding component is supplied.
        return (HaoluItemDramaIndexBinding) bind(null, view, R.layout.haolu_item_drama_index);
    }
}
