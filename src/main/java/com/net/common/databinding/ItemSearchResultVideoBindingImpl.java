/*
 * Binds a search result item whose root LinearLayout is also exposed as itemLayout, so unlike its
 * siblings it keeps no separate root field. It maps four child ids and the root into five slots,
 * then requests one rebind. With no variables or observables, every rebind only clears the dirty
 * flag.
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

public class ItemSearchResultVideoBindingImpl extends ItemSearchResultVideoBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvType, 3);
        sViewsWithIds.put(R.id.tvTotal, 4);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSearchResultVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSearchResultVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root view, which fills itemLayout; slots 1 to 4 follow the table above.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        // Clears the layout tag on the root. This must follow super because itemLayout is only
        // assigned there.
        this.itemLayout.setTag(null);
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
