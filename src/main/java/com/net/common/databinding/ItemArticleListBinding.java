/*
 * Exposes the article list item's LinearLayout and two TextViews as public final fields, set once
 * by a subclass constructor. Static factories inflate the item_article_list layout, or bind a view
 * already made from it, through DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for item_article_list.xml. */
public abstract class ItemArticleListBinding extends ViewDataBinding {
    @NonNull public final LinearLayout itemLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView contentText;

    protected ItemArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemLayout,
            TextView titleText,
            TextView contentText) {
        // The local field count tells the base how many observable fields to watch; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_article_list, root, attachToRoot);
    }

    @NonNull
    public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned unattached and gets no parent layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_article_list, null, false);
    }

    public static ItemArticleListBinding bind(@NonNull View view) {
        // Passes no binding component; the cast assumes the view came from item_article_list.
        return (ItemArticleListBinding) bind(null, view, R.layout.item_article_list);
    }
}
