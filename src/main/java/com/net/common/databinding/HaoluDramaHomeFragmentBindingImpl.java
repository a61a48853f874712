/*
 * Looks up the home fragment's eleven views, passes them to HaoluDramaHomeFragmentBinding and
 * keeps a single dirty flag for the binding cycle. The public constructor runs mapBindings over a
 * twelve-slot array, where slot 0 is the root FrameLayout and slots 1 to 11 follow sViewsWithIds.
 * The private constructor then casts each slot to its field type. No variables or observed fields
 * exist, so a binding pass only clears mDirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class HaoluDramaHomeFragmentBindingImpl extends HaoluDramaHomeFragmentBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indexes cast below: R.id.g maps to 6, which
        // is read back as a SlidingTabLayout.
        sViewsWithIds.put(R.id.a, 1);
        sViewsWithIds.put(R.id.c, 2);
        sViewsWithIds.put(R.id.d, 3);
        sViewsWithIds.put(R.id.e, 4);
        sViewsWithIds.put(R.id.f, 5);
        sViewsWithIds.put(R.id.g, 6);
        sViewsWithIds.put(R.id.h, 7);
        sViewsWithIds.put(R.id.i, 8);
        sViewsWithIds.put(R.id.j, 9);
        sViewsWithIds.put(R.id.k, 10);
        sViewsWithIds.put(R.id.l, 11);
    }

    @NonNull private final FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HaoluDramaHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are the root plus eleven ids, so index 11 for R.id.l must fit inside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HaoluDramaHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout has a class other than the one cast here, construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (SlidingTabLayout) bindings[6],
                (ViewPager2) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns this instance.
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
