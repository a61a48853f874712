/*
 * Typed binding for the fragment_jump_app layout, exposing two RecyclerViews as final fields set
 * once by the protected constructor. Instances come from the inflate overloads or from bind on an
 * existing view.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for fragment_jump_app.xml. */
public abstract class FragmentJumpAppBinding extends ViewDataBinding {
    @NonNull public final RecyclerView item1List;
    @NonNull public final RecyclerView item2List;

    /**
     * item1List and item2List share a type, so only the argument order in the subclass call
     * decides which view lands in which field.
     */
    protected FragmentJumpAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView item1List,
            RecyclerView item2List) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item1List = item1List;
        this.item2List = item2List;
    }

    @NonNull
    public static FragmentJumpAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_jump_app, root, attachToRoot);
    }

    /**
     * Same as the three-argument overload with a null root and attachToRoot false, so the caller
     * attaches the returned root view itself.
     */
    @NonNull
    public static FragmentJumpAppBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_jump_app, null, false);
    }

    public static FragmentJumpAppBinding bind(@NonNull View view) {
        // Binds an already inflated fragment_jump_app view with a null binding component.
        return (FragmentJumpAppBinding) bind(null, view, R.layout.fragment_jump_app);
    }
}
