/*
 * Declares the login layout's five typed view references and its one view-model variable, and
 * creates bindings for that layout through DataBindingUtil. The view fields are fixed at
 * construction. The view model lives in mViewModel and is replaced only through setViewModel,
 * which the concrete binding overrides to mark the model dirty and schedule a rebind. The inflate
 * overloads and bind are the entry points, and all of them work on the activity_login layout id.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.net.common.ui.login.LoginViewModel;
import com.zalrotia.qrabbit.R;

/**
 * Hand-written in the shape of what the data binding compiler generates for activity_login.xml:
 * phone and code are bound both ways to {@code viewModel.phone} / {@code viewModel.code}
 * ({@code @={}}), the agreement box to {@code viewModel.checked}.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull public final CheckBox cbAgree;
    @NonNull public final EditText etCode;
    @NonNull public final EditText etPhone;
    @NonNull public final TextView tvLogin;
    @NonNull public final TextView tvSendCode;

    @Bindable
    protected LoginViewModel mViewModel;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbAgree,
            EditText etCode,
            EditText etPhone,
            TextView tvLogin,
            TextView tvSendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgree = cbAgree;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.tvLogin = tvLogin;
        this.tvSendCode = tvSendCode;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root is not attached, and its layout params are not resolved
        // against a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
    }

    /**
     * The view must come from activity_login; the result is cast to this type.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return (ActivityLoginBinding) bind(null, view, R.layout.activity_login);
    }
}
