/*
 * Holds a progress bar and a text view from the dialog_gain_ad_reward layout and gives static
 * inflate and bind entry points. Each entry point calls into the data binding utilities with that
 * layout id and returns the result as this type.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for dialog_gain_ad_reward.xml. */
public abstract class DialogGainAdRewardBinding extends ViewDataBinding {
    @NonNull public final ProgressBar pbGainAdReward;
    @NonNull public final TextView tvGainAdReward;

    /**
     * Both references are set only here and, being final, are never reassigned.
     */
    protected DialogGainAdRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar pbGainAdReward, TextView tvGainAdReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbGainAdReward = pbGainAdReward;
        this.tvGainAdReward = tvGainAdReward;
    }

    @NonNull
    public static DialogGainAdRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gain_ad_reward, root, attachToRoot);
    }

    @NonNull
    public static DialogGainAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gain_ad_reward, null, false);
    }

    public static DialogGainAdRewardBinding bind(@NonNull View view) {
        // The view passed in should be the root of that layout; the result is cast from the
        // generic ViewDataBinding.
        return (DialogGainAdRewardBinding) bind(null, view, R.layout.dialog_gain_ad_reward);
    }
}
