/*
 * Holds typed references to the teleprompter screen's views: back and save controls, and two
 * EditTexts for a title and content. The layout binds no variables, so the two boxes are not tied
 * to any model here. Their text is read and written through titleEdit and contentEdit. The inflate
 * overloads and bind return the concrete binding for activity_review_teleprompter through
 * DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_review_teleprompter.xml. */
public abstract class ActivityReviewTeleprompterBinding extends ViewDataBinding {
    @NonNull public final TextView backView;
    @NonNull public final TextView saveButton;
    @NonNull public final EditText titleEdit;
    @NonNull public final EditText contentEdit;

    protected ActivityReviewTeleprompterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backView,
            TextView saveButton,
            EditText titleEdit,
            EditText contentEdit) {
        // The fields are final and are set once from the views the concrete binding has cast, in
        // the order listed.
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.saveButton = saveButton;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
    }

    @NonNull
    public static ActivityReviewTeleprompterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_review_teleprompter, root, attachToRoot);
    }

    @NonNull
    public static ActivityReviewTeleprompterBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_review_teleprompter, null, false);
    }

    public static ActivityReviewTeleprompterBinding bind(@NonNull View view) {
        return (ActivityReviewTeleprompterBinding) bind(null, view, R.layout.activity_review_teleprompter);
    }
}
