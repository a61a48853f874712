/*
 * Typed binding for the fragment_test_tag layout with a single TextView field, set by the
 * protected constructor and reached through the static inflate and bind methods.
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

/** Hand-written in the shape of what the data binding compiler generates for fragment_test_tag.xml. */
public abstract class FragmentTestTagBinding extends ViewDataBinding {
    @NonNull public final TextView tvTabName;

    /**
     * The subclass passes 0 for _localFieldCount, so the base class watches no observable fields.
     */
    protected FragmentTestTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTabName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTabName = tvTabName;
    }

    @NonNull
    public static FragmentTestTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_test_tag; the view is attached to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_test_tag, root, attachToRoot);
    }

    @NonNull
    public static FragmentTestTagBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_test_tag, null, false);
    }

    /**
     * Binds a view already inflated from fragment_test_tag and passes a null binding component.
     */
    public static FragmentTestTagBinding bind(@NonNull View view) {
        return (FragmentTestTagBinding) bind(null, view, R.layout.fragment_test_tag);
    }
}
