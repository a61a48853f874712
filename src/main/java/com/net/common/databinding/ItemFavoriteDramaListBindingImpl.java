/*
 * Builds the favorite drama item binding from a LinearLayout root and eight child views mapped by
 * id. mapBindings fills a nine-slot array from the id table below. The private constructor
 * reorders those slots into the base constructor's alphabetical parameter list, keeps the root as
 * mboundView0 and requests a first rebind. Nothing is bound afterwards: with no variables, the
 * binding pass only clears mDirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class ItemFavoriteDramaListBindingImpl extends ItemFavoriteDramaListBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the layout's view order, so cbSet sits at slot 5 even though it is
        // the first base parameter.
        sViewsWithIds.put(R.id.clCover, 1);
        sViewsWithIds.put(R.id.imgDramaCover, 2);
        sViewsWithIds.put(R.id.ivLeftLabel, 3);
        sViewsWithIds.put(R.id.ivRightLabel, 4);
        sViewsWithIds.put(R.id.cbSet, 5);
        sViewsWithIds.put(R.id.tvTotalEpisode, 6);
        sViewsWithIds.put(R.id.tvDramaName, 7);
        sViewsWithIds.put(R.id.tvWatchingEpisode, 8);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFavoriteDramaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight ids mapped above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemFavoriteDramaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id table; taking bindings[6] for tvDramaName, for example,
        // would hand it the view mapped from R.id.tvTotalEpisode.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (FrameLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the scheduled pass runs
        // executeBindings.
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
