/*
 * Keeps the login form and a LoginViewModel in step in both directions. A change in the phone,
 * code or checked observable, or a new view model, sets bits in mDirtyFlags through onFieldChange
 * or setViewModel and schedules a rebind. executeBindings then takes and clears those bits and
 * copies only the affected values into the views. In the other direction, the text watchers and
 * the checked-change listener, installed on a full bind, call the inverse listeners, which write
 * the view's current value back into the matching observable. mDirtyFlags is read and written only
 * under the binding's own lock.
 */
package com.net.common.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import com.net.common.ui.login.LoginViewModel;
import com.xy.xframework.BR;
import com.zalrotia.qrabbit.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root; these ids fill slots 1 to 5 in the order the
        // base constructor's casts expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbAgree, 1);
        sViewsWithIds.put(R.id.etCode, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.tvLogin, 4);
        sViewsWithIds.put(R.id.tvSendCode, 5);
    }

    @NonNull private final LinearLayout mboundView0;

    // Inverse binding events: the view's value goes back into the view model's field.
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = etPhone.getText().toString();
            LoginViewModel viewModel = mViewModel;
            // The field is checked as well as the model. With no model, or a model whose field is
            // null, the typed value is not stored anywhere but the view; the two listeners below
            // follow the same rule.
            if (viewModel != null && viewModel.getPhone() != null) {
                viewModel.getPhone().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = etCode.getText().toString();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getCode() != null) {
                viewModel.getCode().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener cbAgreeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = cbAgree.isChecked();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getChecked() != null) {
                viewModel.getChecked().set(callbackArg_0);
            }
        }
    };

    // flag 0 (0x1L): viewModel.phone
    // flag 1 (0x2L): viewModel.code
    // flag 2 (0x4L): viewModel.checked
    // flag 3 (0x8L): viewModel
    // flag 4 (0x10L): null
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six entries: the root and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved, one per observable that executeBindings registers: slot
        // 0 phone, slot 1 code, slot 2 checked.
        super(bindingComponent, root, 3,
                (CheckBox) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, so a pass is already pending. invalidateAll narrows
        // the flags to 0x10, the full-bind bit, and every mask in executeBindings includes that
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because 0x10 alone re-reads all three
            // values and installs the listeners.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false to tell the caller
        // that nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read and re-register all three observables, since a
            // new model brings different ObservableField instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField reports its own value changes with BR._all, so only that id marks a
        // field dirty; any other property id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        // localFieldId is the slot given to updateRegistration. Any slot other than 0 to 2 does
        // not belong to this binding and returns false.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for another pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        String viewModelPhoneGet = null;
        String viewModelCodeGet = null;
        Boolean viewModelCheckedGet = null;

        // Example: if only the code field changed, dirtyFlags is 0x2. Then 0x2 & 0x19 and 0x2 &
        // 0x1c are 0, and 0x2 & 0x1a is 0x2, so only etCode is read and written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
                // Moves the listener in slot 0 onto the current phone field and drops the one on
                // any earlier model's field. A null field leaves the slot empty.
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelCode = viewModel != null ? viewModel.getCode() : null;
                updateRegistration(1, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> viewModelChecked = viewModel != null ? viewModel.getChecked() : null;
                updateRegistration(2, viewModelChecked);
                if (viewModelChecked != null) {
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // If the model or its field is null, viewModelPhoneGet stays null, and setText clears
            // the box unless it is already empty.
            setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // safeUnbox turns a null Boolean into false, so the box is unchecked when there is no
            // model or the field holds nothing.
            boolean checked = safeUnbox(viewModelCheckedGet);
            // Calling setChecked only on a real difference keeps the checked listener from firing,
            // and writing back, for a value the model already has.
            if (this.cbAgree.isChecked() != checked) {
                this.cbAgree.setChecked(checked);
            }
        }
        // The watchers and the listener are attached only when bit 0x10 is set, which the
        // constructor's invalidateAll ensures for the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            setTextWatcher(this.etPhone, etPhoneandroidTextAttrChanged);
            setTextWatcher(this.etCode, etCodeandroidTextAttrChanged);
            // A CompoundButton keeps one checked-change listener, so other code that sets its own
            // on cbAgree replaces this one, and the agreement state then stops reaching the model.
            this.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    cbAgreeandroidCheckedAttrChanged.onChange();
                }
            });
        }
    }

    /** What the text binding adapter does: the text is set only when it differs, so typing is not disturbed. */
    private static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // The same instance, or null against an empty view, counts as unchanged. Example: text is
        // null and the view shows an empty string, so the method returns here.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // contentEquals compares characters, so a String equal to the view's current text is
        // skipped. This is what keeps a value that came from the view through the watcher from
        // being set back into it.
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    private static void setTextWatcher(TextView view, final InverseBindingListener textAttrChanged) {
        // Only onTextChanged reports, after the new characters are in the view, so the listener
        // reads the updated text.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
