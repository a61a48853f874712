/*
 * Turns an inflated layout into typed view references and evaluates no expressions. The public
 * constructor has mapBindings walk the tree from root into a nine-slot array. The private one
 * passes slots 1 to 8 to the superclass constructor and keeps slot 0 as the root. It then calls
 * invalidateAll, which marks the binding dirty and schedules a rebind in which executeBindings
 * only clears that flag.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot; slot 0 is reserved for the root, so these ids fill slots
     * 1 through 8.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backView, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.searchButton, 3);
        sViewsWithIds.put(R.id.historyLayout, 4);
        sViewsWithIds.put(R.id.clearHistory, 5);
        sViewsWithIds.put(R.id.historyGroup, 6);
        sViewsWithIds.put(R.id.emptyView, 7);
        sViewsWithIds.put(R.id.resultRecycler, 8);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root slot plus the eight ids above; an id not found under root leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers, so a view of another type at, say, slot 3 throws
        // ClassCastException here.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (EditText) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (ChipGroup) bindings[6],
                (TextView) bindings[7],
                (RecyclerView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
