/*
 * Exposes the root LinearLayout, a cover image and three text views of item_search_result_video as
 * public final fields. The inflate methods create the view tree and bind wraps an existing one.
 * The data binding library returns the concrete subclass for this layout, and its constructor
 * passes the views up here.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for item_search_result_video.xml. */
public abstract class ItemSearchResultVideoBinding extends ViewDataBinding {
    /**
     * ItemSearchResultVideoBindingImpl passes the root view itself here, so this is the same
     * object as getRoot().
     */
    @NonNull public final LinearLayout itemLayout;
    @NonNull public final ImageView imgCover;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvType;
    @NonNull public final TextView tvTotal;

    protected ItemSearchResultVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemLayout,
            ImageView imgCover,
            TextView tvTitle,
            TextView tvType,
            TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.imgCover = imgCover;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvTotal = tvTotal;
    }

    @NonNull
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding, not the view; its root is the inflated tree whether or not that
        // tree was attached to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result_video, root, attachToRoot);
    }

    @NonNull
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result_video, null, false);
    }

    public static ItemSearchResultVideoBinding bind(@NonNull View view) {
        // The base bind returns ViewDataBinding, so the result is cast to this layout's binding
        // type.
        return (ItemSearchResultVideoBinding) bind(null, view, R.layout.item_search_result_video);
    }
}
