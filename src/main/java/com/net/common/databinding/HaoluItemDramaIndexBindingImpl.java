/*
 * Concrete binding for the drama index item. Views are collected once by id at construction and
 * kept in the parent's final fields, and a dirty-flag word records whether a binding pass is
 * pending. The layout declares no variables or observed fields, so every pass only clears the
 * flag.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class HaoluItemDramaIndexBindingImpl extends HaoluItemDramaIndexBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvIndex, 1);
        sViewsWithIds.put(R.id.tvLock, 2);
    }

    @NonNull private final FrameLayout mboundView0;
    /**
     * Every bit is set at field initialization, and invalidateAll overwrites it during
     * construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HaoluItemDramaIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the root plus tvIndex and tvLock, which is the length of the array mapBindings
        // fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HaoluItemDramaIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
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
        // Returns false because no observed field exists whose change should trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
