/*
 * Typed binding for the haolu_activity_drama_detail layout, holding twelve view references. These
 * are an ImageView, a DramaVideoPlayer, a FrameLayout, a LinearLayout and eight TextViews. The
 * protected constructor stores each view in a final field, and the static inflate and bind methods
 * return bindings for the layout.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.net.hlvideo.ui.drama.detail.DramaVideoPlayer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_activity_drama_detail.xml. */
public abstract class HaoluActivityDramaDetailBinding extends ViewDataBinding {
    /**
     * Fields are declared in the same order as the constructor parameters and the subclass's slot
     * numbers, so slot 1 is ivBack and slot 12 is tvDesc.
     */
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView h;
    @NonNull public final DramaVideoPlayer videoPlayer;
    @NonNull public final LinearLayout c;
    @NonNull public final TextView tvUnlockTip;
    @NonNull public final TextView tvUnlock;
    @NonNull public final FrameLayout flBanner;
    @NonNull public final TextView tvEpisode;
    @NonNull public final TextView tvSelect;
    @NonNull public final TextView tvFavorite;
    @NonNull public final TextView tvDesc;

    /**
     * The eight TextView parameters are interchangeable at compile time. Keeping this parameter
     * order in step with the subclass's bindings indexes is what puts each view in its field.
     */
    protected HaoluActivityDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvTitle,
            TextView h,
            DramaVideoPlayer videoPlayer,
            LinearLayout c,
            TextView tvUnlockTip,
            TextView tvUnlock,
            FrameLayout flBanner,
            TextView tvEpisode,
            TextView tvSelect,
            TextView tvFavorite,
            TextView tvDesc) {
        // _localFieldCount is 0 from the subclass, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.h = h;
        this.videoPlayer = videoPlayer;
        this.c = c;
        this.tvUnlockTip = tvUnlockTip;
        this.tvUnlock = tvUnlock;
        this.flBanner = flBanner;
        this.tvEpisode = tvEpisode;
        this.tvSelect = tvSelect;
        this.tvFavorite = tvFavorite;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static HaoluActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil with the haolu_activity_drama_detail layout id; the inflated root
        // is attached to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_activity_drama_detail, root, attachToRoot);
    }

    @NonNull
    public static HaoluActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated view unattached, since no parent is given.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_activity_drama_detail, null, false);
    }

    /**
     * Wraps a view inflated from haolu_activity_drama_detail, with a null binding component.
     */
    public static HaoluActivityDramaDetailBinding bind(@NonNull View view) {
        return (HaoluActivityDramaDetailBinding) bind(null, view, R.layout.haolu_activity_drama_detail);
    }
}
