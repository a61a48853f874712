/*
 * Binds a layout whose root FrameLayout holds two tab item views and a corner mark view, which the
 * superclass exposes. mapBindings fills a four-slot array: slot 0 takes the root, and slots 1 to 3
 * take the views listed in the static id table. The constructor hands those views up to the
 * superclass. The layout has no variables or observed fields, so a rebind pass only clears the
 * dirty flags.
 */
package com.zalrotia.xtheme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.cyvozo.component.maintab.XThemeCornerMarkView;
import com.cyvozo.component.maintab.XThemeMainTabItemView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.xtheme.R;

public class XthemeItemMainTabBindingImpl extends XthemeItemMainTabBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabView1, 1);
        sViewsWithIds.put(R.id.tabView2, 2);
        sViewsWithIds.put(R.id.cornerMarkView, 3);
    }

    @NonNull private final FrameLayout mboundView0;
    /**
     * All bits stay set until invalidateAll narrows the value to bit 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XthemeItemMainTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private XthemeItemMainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (XThemeMainTabItemView) bindings[1],
                (XThemeMainTabItemView) bindings[2],
                (XThemeCornerMarkView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so any rebind it schedules sees every field already set.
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
