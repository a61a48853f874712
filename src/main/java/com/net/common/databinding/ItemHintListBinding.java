/*
 * Holds six TextView handles for the hint list item layout. The fields whose names end in Layout
 * are TextViews too, so code treating them as containers would not compile. Static factories
 * inflate or bind item_hint_list through DataBindingUtil, and a subclass supplies the views once
 * at construction.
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

/** Hand-written in the shape of what the data binding compiler generates for item_hint_list.xml. */
public abstract class ItemHintListBinding extends ViewDataBinding {
    @NonNull public final TextView contentText;
    @NonNull public final TextView deleteLayout;
    @NonNull public final TextView editLayout;
    @NonNull public final TextView horizontalLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView verticalLayout;

    /**
     * Parameters follow alphabetical field order, which here matches the subclass's slots 1 to 6.
     */
    protected ItemHintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView contentText,
            TextView deleteLayout,
            TextView editLayout,
            TextView horizontalLayout,
            TextView titleText,
            TextView verticalLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.deleteLayout = deleteLayout;
        this.editLayout = editLayout;
        this.horizontalLayout = horizontalLayout;
        this.titleText = titleText;
        this.verticalLayout = verticalLayout;
    }

    @NonNull
    public static ItemHintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root, when given, is
        // used only for layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_hint_list, root, attachToRoot);
    }

    @NonNull
    public static ItemHintListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hint_list, null, false);
    }

    public static ItemHintListBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from item_hint_list.
        return (ItemHintListBinding) bind(null, view, R.layout.item_hint_list);
    }
}
