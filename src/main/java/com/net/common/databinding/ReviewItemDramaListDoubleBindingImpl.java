/*
 * Binds a two-column list item with a LinearLayout root and ten named views. The public
 * constructor maps the tree into an eleven-slot array, and the private one casts slots 1 to 10
 * into the base class's fields in order. The dirty-flag word and the lifecycle overrides complete
 * the rebind cycle without evaluating any expressions, since the layout has no variables.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class ReviewItemDramaListDoubleBindingImpl extends ReviewItemDramaListDoubleBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // The left views take slots 1 to 5 and the right views take slots 6 to 10, in the same
        // order as the base constructor's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLeft, 1);
        sViewsWithIds.put(R.id.imgLeftCover, 2);
        sViewsWithIds.put(R.id.tvLeftName, 3);
        sViewsWithIds.put(R.id.tvLeftDesc, 4);
        sViewsWithIds.put(R.id.tvLeftTotal, 5);
        sViewsWithIds.put(R.id.clRight, 6);
        sViewsWithIds.put(R.id.imgRightCover, 7);
        sViewsWithIds.put(R.id.tvRightName, 8);
        sViewsWithIds.put(R.id.tvRightDesc, 9);
        sViewsWithIds.put(R.id.tvRightTotal, 10);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReviewItemDramaListDoubleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReviewItemDramaListDoubleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot given in sViewsWithIds, for example tvRightName at 8
        // goes to the eighth view parameter, or a field would hold the wrong view or the cast
        // would fail.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[6],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so a write from one thread and a read in hasPendingBindings from another see
            // one value; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flags; there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
}
