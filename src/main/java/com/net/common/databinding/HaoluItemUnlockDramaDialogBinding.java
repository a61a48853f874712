/*
 * Holds a typed reference to the single name TextView of the unlock dialog item layout. Static
 * factories inflate the layout or wrap an existing view of it. A subclass supplies the view
 * through the protected constructor, and it is stored in a final field.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_item_unlock_drama_dialog.xml. */
public abstract class HaoluItemUnlockDramaDialogBinding extends ViewDataBinding {
    @NonNull public final TextView tvName;

    protected HaoluItemUnlockDramaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static HaoluItemUnlockDramaDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root also supplies its
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_unlock_drama_dialog, root, attachToRoot);
    }

    @NonNull
    public static HaoluItemUnlockDramaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_item_unlock_drama_dialog, null, false);
    }

    public static HaoluItemUnlockDramaDialogBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, with a null binding component.
        return (HaoluItemUnlockDramaDialogBinding) bind(null, view, R.layout.haolu_item_unlock_drama_dialog);
    }
}
