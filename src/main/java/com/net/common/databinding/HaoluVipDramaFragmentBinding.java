/*
 * Gives typed access to the title TextView and the list container FrameLayout of the VIP drama
 * fragment layout. Static factories inflate the layout or bind a view already inflated from it. A
 * subclass resolves both views and hands them to the protected constructor, which fixes them in
 * final fields.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_vip_drama_fragment.xml. */
public abstract class HaoluVipDramaFragmentBinding extends ViewDataBinding {
    @NonNull public final TextView titleText;
    @NonNull public final FrameLayout listContainer;

    protected HaoluVipDramaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            FrameLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listContainer = listContainer;
    }

    @NonNull
    public static HaoluVipDramaFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters, and the view is added to it only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_vip_drama_fragment, root, attachToRoot);
    }

    @NonNull
    public static HaoluVipDramaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the returned root stays detached until the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_vip_drama_fragment, null, false);
    }

    public static HaoluVipDramaFragmentBinding bind(@NonNull View view) {
        // Works on an existing view of this layout, with a null binding component.
        return (HaoluVipDramaFragmentBinding) bind(null, view, R.layout.haolu_vip_drama_fragment);
    }
}
