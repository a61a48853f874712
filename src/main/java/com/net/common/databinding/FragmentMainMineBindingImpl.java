/*
 * Concrete binding for fragment_main_mine with a FrameLayout root. mapBindings fills eleven slots
 * from the view tree, and the private constructor casts slots 1 to 10 into the base-class fields
 * while keeping slot 0 as the root. invalidateAll then requests a rebind. With no variables or
 * observables, executeBindings only zeroes the dirty flags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.qrabbit.R;

public class FragmentMainMineBindingImpl extends FragmentMainMineBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's slot number matches its position in the base constructor's view arguments. For
        // example, R.id.a goes to slot 1 and reaches field a, and R.id.o goes to slot 10 and
        // reaches field o.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a, 1);
        sViewsWithIds.put(R.id.c, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.g, 4);
        sViewsWithIds.put(R.id.h, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.k, 7);
        sViewsWithIds.put(R.id.l, 8);
        sViewsWithIds.put(R.id.n, 9);
        sViewsWithIds.put(R.id.o, 10);
    }

    @NonNull private final FrameLayout mboundView0;
    /**
     * Starts as all ones and is narrowed to 1 by invalidateAll in the constructor.
     * hasPendingBindings reads it under the same lock that executeBindings uses to clear it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentMainMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[10] is cast only to View, so the view with id o may be of any View type.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[2], (RecyclerView) bindings[3], (NestedScrollView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[10]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flags; no view is written.
            mDirtyFlags = 0;
        }
    }
}
