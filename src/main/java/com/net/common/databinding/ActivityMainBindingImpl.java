/*
 * Binds the main layout, whose only bound content is the included network-error layout. This
 * binding owns that child binding. It forwards invalidateAll, hasPendingBindings and the lifecycle
 * owner to the child, counts the child's change notices as dirty bit 0x1, and runs the child's
 * pending bindings from its own executeBindings. The layout itself declares no variables.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvozo.component.maintab.XThemeMainTabView;
import com.xy.xframework.BR;
import com.zalrotia.qrabbit.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable private static final IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the five mapped entries. The include sits inside index 0, the root, and its
        // binding is stored at index 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"view_net_error"},
                new int[] {1},
                new int[] {R.layout.view_net_error});
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 4 are the plain views with ids; with the root and the include they make the
        // five entries passed to mapBindings.
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.bottomView, 4);
    }

    @NonNull private final FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: slot 0 holds the included binding.
        super(bindingComponent, root, 1,
                (XThemeMainTabView) bindings[4],
                (ProgressBar) bindings[2],
                (ViewNetErrorBinding) bindings[1],
                (ViewPager2) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child to this binding so that its changes reach onFieldChange in slot 0.
        setContainedBinding(this.networkLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full bind. The child is invalidated too, so its views are rebound in
            // the same pass.
            mDirtyFlags = 0x2L;
        }
        networkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the child still has work, even when its own flags
        // are clear.
        return networkLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the same lifecycle.
        networkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNetworkLayout((ViewNetErrorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNetworkLayout(ViewNetErrorBinding networkLayout, int fieldId) {
        // Only BR._all from the child sets bit 0x1. executeBindings clears that bit without
        // changing any view here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this pass, and not on the child's own
        // schedule.
        executeBindingsOn(networkLayout);
    }
}
