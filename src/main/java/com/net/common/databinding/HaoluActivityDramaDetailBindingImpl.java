/*
 * Concrete binding for haolu_activity_drama_detail with a LinearLayout root. mapBindings collects
 * thirteen slots, and the private constructor forwards slots 1 to 12 in index order to the base
 * class while keeping slot 0 privately. invalidateAll then requests a rebind. Because no variables
 * or observables exist, executeBindings only clears the dirty flags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.net.hlvideo.ui.drama.detail.DramaVideoPlayer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.qrabbit.R;

public class HaoluActivityDramaDetailBindingImpl extends HaoluActivityDramaDetailBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered from 1 because slot 0 is the root. With twelve ids, the array passed to
        // mapBindings has 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.h, 3);
        sViewsWithIds.put(R.id.videoPlayer, 4);
        sViewsWithIds.put(R.id.c, 5);
        sViewsWithIds.put(R.id.tvUnlockTip, 6);
        sViewsWithIds.put(R.id.tvUnlock, 7);
        sViewsWithIds.put(R.id.flBanner, 8);
        sViewsWithIds.put(R.id.tvEpisode, 9);
        sViewsWithIds.put(R.id.tvSelect, 10);
        sViewsWithIds.put(R.id.tvFavorite, 11);
        sViewsWithIds.put(R.id.tvDesc, 12);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Holds all ones until invalidateAll sets it to 1 at the end of construction; executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HaoluActivityDramaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HaoluActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is cast to DramaVideoPlayer, so construction throws ClassCastException
        // unless the view with id videoPlayer is that class or a subclass of it.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (DramaVideoPlayer) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (FrameLayout) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout's tag from the root once mapping is done; setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class for a rebind. The flag set just above keeps hasPendingBindings true
        // until executeBindings runs.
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
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
