/*
 * Connects a LinearLayout root to its tab layout and ViewPager2 and schedules one rebind. The
 * layout binds no variables or observables, so setVariable and onFieldChange always decline and
 * each rebind only clears mDirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class ReviewDramaHomeFragmentBindingImpl extends ReviewDramaHomeFragmentBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * tabLayout in slot 1, viewPager in slot 2 and the root in slot 0 account for the 3 slots
     * given to mapBindings.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReviewDramaHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReviewDramaHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The SlidingTabLayout cast works only if the layout inflates that class at slot 1.
        super(bindingComponent, root, 0,
                (SlidingTabLayout) bindings[1],
                (ViewPager2) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag records this binding on the root
        // view.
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
        // Returns false for every id, so setting any variable on this binding has no effect.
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
