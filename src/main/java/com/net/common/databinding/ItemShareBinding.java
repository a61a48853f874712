/*
 * Provides the icon ImageView and title TextView of item_share as public fields, obtained through
 * inflate for a new view tree or through bind for an existing one.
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

/** Hand-written in the shape of what the data binding compiler generates for item_share.xml. */
public abstract class ItemShareBinding extends ViewDataBinding {
    @NonNull public final ImageView iv;
    @NonNull public final TextView tvTitle;

    protected ItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            TextView tvTitle) {
        // ItemShareBindingImpl passes 0 here, because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_share, root, attachToRoot);
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the caller must
        // attach the view.
        return DataBindingUtil.inflate(inflater, R.layout.item_share, null, false);
    }

    public static ItemShareBinding bind(@NonNull View view) {
        // ViewDataBinding.bind returns the base type, hence the cast; the null argument means no
        // binding component.
        return (ItemShareBinding) bind(null, view, R.layout.item_share);
    }
}
