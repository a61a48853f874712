/*
 * Declares the same four text view fields as the privacy-policy binding, tvTitle, tvContent,
 * tvDisagree and tvAgree, but ties its factories to the dialog_privacy_policy_remain layout.
 * inflate builds that layout through DataBindingUtil, and bind wraps a view already inflated from
 * it.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for dialog_privacy_policy_remain.xml. */
public abstract class DialogPrivacyPolicyRemainBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvDisagree;
    @NonNull public final TextView tvAgree;

    /**
     * Each argument lands in the final field of the same name; the implementing class supplies
     * them from mapped slots 1 to 4.
     */
    protected DialogPrivacyPolicyRemainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle,
            TextView tvContent,
            TextView tvDisagree,
            TextView tvAgree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvAgree = tvAgree;
    }

    @NonNull
    public static DialogPrivacyPolicyRemainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy_remain, root, attachToRoot);
    }

    @NonNull
    public static DialogPrivacyPolicyRemainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument inflate with no parent and attachToRoot false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy_remain, null, false);
    }

    public static DialogPrivacyPolicyRemainBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from dialog_privacy_policy_remain.
        return (DialogPrivacyPolicyRemainBinding) bind(null, view, R.layout.dialog_privacy_policy_remain);
    }
}
