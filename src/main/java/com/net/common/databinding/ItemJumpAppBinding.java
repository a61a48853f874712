/*
 * Exposes the jump app item's LinearLayout, ImageView and TextView as final fields filled once by
 * a subclass. Static factories inflate the item_jump_app layout, or bind an existing view to it,
 * through DataBindingUtil.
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

/** Hand-written in the shape of what the data binding compiler generates for item_jump_app.xml. */
public abstract class ItemJumpAppBinding extends ViewDataBinding {
    @NonNull public final LinearLayout clickLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView nameText;

    protected ItemJumpAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clickLayout,
            ImageView iconImage,
            TextView nameText) {
        // The base receives the local field count; the subclass passes 0 because nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickLayout = clickLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemJumpAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned binding's root is the layout's root view, which is added to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_jump_app, root, attachToRoot);
    }

    @NonNull
    public static ItemJumpAppBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_jump_app, null, false);
    }

    public static ItemJumpAppBinding bind(@NonNull View view) {
        // The cast assumes the view came from item_jump_app.
        return (ItemJumpAppBinding) bind(null, view, R.layout.item_jump_app);
    }
}
