/*
 * Holds typed references to the article detail screen's views: a back control, title and content
 * text, and a main image. The layout has no variables, so besides these final fields the class
 * only offers factories. The inflate overloads and bind ask DataBindingUtil for the concrete
 * binding of activity_review_article_detail.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_review_article_detail.xml. */
public abstract class ActivityReviewArticleDetailBinding extends ViewDataBinding {
    @NonNull public final TextView backView;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView mainImage;
    @NonNull public final TextView contentText;

    protected ActivityReviewArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backView,
            TextView titleText,
            ImageView mainImage,
            TextView contentText) {
        // The views arrive already cast by the concrete binding, in its constructor's order. They
        // are assigned once and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.titleText = titleText;
        this.mainImage = mainImage;
        this.contentText = contentText;
    }

    @NonNull
    public static ActivityReviewArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_review_article_detail, root, attachToRoot);
    }

    @NonNull
    public static ActivityReviewArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no parent layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_review_article_detail, null, false);
    }

    /**
     * Works on a view already inflated from this layout and returns the binding for it, cast to
     * this type.
     */
    public static ActivityReviewArticleDetailBinding bind(@NonNull View view) {
        return (ActivityReviewArticleDetailBinding) bind(null, view, R.layout.activity_review_article_detail);
    }
}
