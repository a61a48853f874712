/*
 * Holds the icon and title views of item_tab_mine_func_info as public final fields. It offers two
 * inflate methods for a new view tree, plus bind for a tree already inflated from that layout.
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

/** Hand-written in the shape of what the data binding compiler generates for item_tab_mine_func_info.xml. */
public abstract class ItemTabMineFuncInfoBinding extends ViewDataBinding {
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvTitle;

    protected ItemTabMineFuncInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon,
            TextView tvTitle) {
        // ItemTabMineFuncInfoBindingImpl resolves and casts the views before calling this and
        // passes 0 observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTabMineFuncInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_tab_mine_func_info, root, attachToRoot);
    }

    @NonNull
    public static ItemTabMineFuncInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the caller must
        // attach the view.
        return DataBindingUtil.inflate(inflater, R.layout.item_tab_mine_func_info, null, false);
    }

    public static ItemTabMineFuncInfoBinding bind(@NonNull View view) {
        return (ItemTabMineFuncInfoBinding) bind(null, view, R.layout.item_tab_mine_func_info);
    }
}
