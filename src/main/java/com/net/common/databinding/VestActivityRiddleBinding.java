/*
 * Exposes twelve views of the vest_activity_riddle layout as typed fields and offers the usual
 * ways to obtain the binding: inflate a new tree, with or without a parent, or bind an existing
 * one. The data binding library chooses the concrete subclass from R.layout.vest_activity_riddle,
 * and that subclass passes the views to the protected constructor. No other state is kept here.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_activity_riddle.xml. */
public abstract class VestActivityRiddleBinding extends ViewDataBinding {
    @NonNull public final FrameLayout flSwitch;
    @NonNull public final LinearLayout llAnswerParent1;
    @NonNull public final LinearLayout llAnswerParent2;
    @NonNull public final TextView titleBack;
    @NonNull public final TextView titleTv;
    @NonNull public final TextView tvAnswer1;
    @NonNull public final TextView tvAnswer2;
    @NonNull public final TextView tvAnswerContent;
    @NonNull public final TextView tvItemTitle;
    @NonNull public final TextView vChange;
    /**
     * The last two fields are typed only as View, so any view class in the layout fits them, while
     * the other ten must match their declared widget types.
     */
    @NonNull public final View vDui;
    @NonNull public final View vDui2;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. It is passed
     * straight to ViewDataBinding without any check, and the riddle subclass passes 0.
     */
    protected VestActivityRiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flSwitch,
            LinearLayout llAnswerParent1,
            LinearLayout llAnswerParent2,
            TextView titleBack,
            TextView titleTv,
            TextView tvAnswer1,
            TextView tvAnswer2,
            TextView tvAnswerContent,
            TextView tvItemTitle,
            TextView vChange,
            View vDui,
            View vDui2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSwitch = flSwitch;
        this.llAnswerParent1 = llAnswerParent1;
        this.llAnswerParent2 = llAnswerParent2;
        this.titleBack = titleBack;
        this.titleTv = titleTv;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswerContent = tvAnswerContent;
        this.tvItemTitle = tvItemTitle;
        this.vChange = vChange;
        this.vDui = vDui;
        this.vDui2 = vDui2;
    }

    @NonNull
    public static VestActivityRiddleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_riddle, root, attachToRoot);
    }

    @NonNull
    public static VestActivityRiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToRoot false: the tree is built without parent
        // layout parameters, and the caller attaches getRoot() where it is needed.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_riddle, null, false);
    }

    /**
     * Null selects the default binding component; the returned binding reuses the views already in
     * the tree instead of creating new ones.
     */
    public static VestActivityRiddleBinding bind(@NonNull View view) {
        return (VestActivityRiddleBinding) bind(null, view, R.layout.vest_activity_riddle);
    }
}
