/*
 * Binds the web_base_fragment layout, which has no variables and no expressions. The constructor
 * collects the root and the three views with ids. The dirty flags only record whether a rebind is
 * pending, and executeBindings clears them without touching any view.
 */
package com.xy.xframework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.xy.xframework.R;

public class WebBaseFragmentBindingImpl extends WebBaseFragmentBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is a slot in the array that mapBindings fills. Slot 0 holds the root, so the
        // views with ids take slots 1 to 3, and the array has 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.webContainer, 2);
        sViewsWithIds.put(R.id.webFlag, 3);
    }

    @NonNull private final FrameLayout mboundView0;
    /**
     * Every bit starts set. invalidateAll in the constructor narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WebBaseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[2], (View) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped, and setRootTag then records
        // this binding on the root.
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
        // Every variable id is refused, so the value passed in is never stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views need binding, so clearing the flags is all the work; after it,
        // hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
