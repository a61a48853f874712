/*
 * Concrete binding for favorite_drama_fragment. mapBindings walks the root view and fills a
 * 14-slot array, and the private constructor casts each slot to its view type and hands it to the
 * base class. The binding then marks itself dirty and asks for a rebind. No variables or
 * observable fields exist, so the rebind only resets the dirty flag.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvozo.component.empty.XThemeEmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class FavoriteDramaFragmentBindingImpl extends FavoriteDramaFragmentBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 come from these ids. Slot 0 is the root view, which is why rootLayout has
        // no entry here and the array size given to mapBindings is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbarLayout, 3);
        sViewsWithIds.put(R.id.moreLayout, 4);
        sViewsWithIds.put(R.id.historyRecycler, 5);
        sViewsWithIds.put(R.id.favoriteEditLayout, 6);
        sViewsWithIds.put(R.id.bgImage, 7);
        sViewsWithIds.put(R.id.editText, 8);
        sViewsWithIds.put(R.id.favoriteRecycler, 9);
        sViewsWithIds.put(R.id.emptyView, 10);
        sViewsWithIds.put(R.id.llEdit, 11);
        sViewsWithIds.put(R.id.selectAllText, 12);
        sViewsWithIds.put(R.id.deleteText, 13);
    }

    /**
     * Holds all bits set until invalidateAll sets it to 1, so hasPendingBindings reports true
     * until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FavoriteDramaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FavoriteDramaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the base constructor's parameter order. For example,
        // R.id.historyRecycler maps to slot 5, and bindings[5] is passed as the eighth view
        // argument, historyRecycler, while bindings[9] goes to favoriteRecycler.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[8],
                (XThemeEmptyView) bindings[10],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[9],
                (RecyclerView) bindings[5],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[4],
                (SmartRefreshLayout) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[12],
                (LinearLayout) bindings[3]);
        // Clears the tag the layout placed on the root view after mapBindings has read it.
        // setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, since the rebind it requests may run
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
