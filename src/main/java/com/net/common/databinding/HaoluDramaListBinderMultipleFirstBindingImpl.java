/*
 * Finds the fourteen views of the multiple-first list layout, passes them to
 * HaoluDramaListBinderMultipleFirstBinding and keeps one dirty flag for the binding cycle.
 * mapBindings fills a fifteen-slot array, with the root LinearLayout in slot 0 and the views from
 * sViewsWithIds in slots 1 to 14. The private constructor casts each slot to the type its field
 * expects. No variables or observed fields exist, so executeBindings only clears mDirtyFlags,
 * which invalidateAll sets and hasPendingBindings reads.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.net.common.view.RadiusCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class HaoluDramaListBinderMultipleFirstBindingImpl extends HaoluDramaListBinderMultipleFirstBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in constructor-parameter order. rvMultipleList is slot 10 here but slot
        // 8 in the second variant, so the two maps cannot be shared.
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.clDramaCover, 2);
        sViewsWithIds.put(R.id.imgDramaCover, 3);
        sViewsWithIds.put(R.id.imgDramaLabel, 4);
        sViewsWithIds.put(R.id.ivLeftLabel, 5);
        sViewsWithIds.put(R.id.ivRightLabel, 6);
        sViewsWithIds.put(R.id.llDramaInfo, 7);
        sViewsWithIds.put(R.id.Placeholder10dp, 8);
        sViewsWithIds.put(R.id.Placeholder8dp, 9);
        sViewsWithIds.put(R.id.rvMultipleList, 10);
        sViewsWithIds.put(R.id.tvDramaAmountName, 11);
        sViewsWithIds.put(R.id.tvDramaDesc, 12);
        sViewsWithIds.put(R.id.tvDramaName, 13);
        sViewsWithIds.put(R.id.tvDramaTypeName, 14);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HaoluDramaListBinderMultipleFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are the root plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HaoluDramaListBinderMultipleFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type, and a layout view of another class fails here with
        // a ClassCastException; slots 8 and 9 are cast only to View and accept any view.
        super(bindingComponent, root, 0,
                (RadiusCardView) bindings[1],
                (FrameLayout) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (LinearLayout) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (RecyclerView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets a later bind on the same view return this
        // instance.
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
