/*
 * Exposes emptyView, hintRecycler and teleprompterButton of review_content_hint_fragment as public
 * final fields. The inflate methods create the tree from the layout, and bind wraps one already
 * inflated. Either way the library yields the concrete subclass, which feeds these views to the
 * constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for review_content_hint_fragment.xml. */
public abstract class ReviewContentHintFragmentBinding extends ViewDataBinding {
    @NonNull public final TextView emptyView;
    @NonNull public final RecyclerView hintRecycler;
    @NonNull public final TextView teleprompterButton;

    protected ReviewContentHintFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyView,
            RecyclerView hintRecycler,
            TextView teleprompterButton) {
        // ReviewContentHintFragmentBindingImpl passes 0 observed fields, as nothing in the layout
        // is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.hintRecycler = hintRecycler;
        this.teleprompterButton = teleprompterButton;
    }

    @NonNull
    public static ReviewContentHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When a container is passed with attachToRoot false, the root gets layout params from the
        // container but the caller adds the view later.
        return DataBindingUtil.inflate(inflater, R.layout.review_content_hint_fragment, root, attachToRoot);
    }

    @NonNull
    public static ReviewContentHintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.review_content_hint_fragment, null, false);
    }

    public static ReviewContentHintFragmentBinding bind(@NonNull View view) {
        return (ReviewContentHintFragmentBinding) bind(null, view, R.layout.review_content_hint_fragment);
    }
}
