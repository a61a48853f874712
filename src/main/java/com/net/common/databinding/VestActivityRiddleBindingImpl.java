/*
 * Creates the riddle screen's binding by collecting twelve views with ids plus the root in a
 * single mapBindings pass, then casting each slot to the type the parent expects. The static
 * sViewsWithIds table is shared by every instance and fixes the slot each id lands in. setVariable
 * and onFieldChange accept nothing, so the only work of a rebind is resetting mDirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class VestActivityRiddleBindingImpl extends VestActivityRiddleBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 through 12. Slot 0 is reserved for the root, which mapBindings
        // recognises by its tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flSwitch, 1);
        sViewsWithIds.put(R.id.llAnswerParent1, 2);
        sViewsWithIds.put(R.id.llAnswerParent2, 3);
        sViewsWithIds.put(R.id.titleBack, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.tvAnswer1, 6);
        sViewsWithIds.put(R.id.tvAnswer2, 7);
        sViewsWithIds.put(R.id.tvAnswerContent, 8);
        sViewsWithIds.put(R.id.tvItemTitle, 9);
        sViewsWithIds.put(R.id.vChange, 10);
        sViewsWithIds.put(R.id.vDui, 11);
        sViewsWithIds.put(R.id.vDui2, 12);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VestActivityRiddleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = 12 views with ids + 1 root slot, so the count must cover the highest index used
        // below, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VestActivityRiddleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout changes that view's class. vDui and
        // vDui2 are cast only to View, so they accept any view class.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11], (View) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings, after which
        // hasPendingBindings returns false.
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
        // Locking on this pairs with invalidateAll and hasPendingBindings, so the flag's reads and
        // writes don't interleave.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
