/*
 * Gives typed access to the word TextView of the vest_item_idiom layout. The static inflate and
 * bind methods ask DataBindingUtil for the binding of that layout id and return it as this type. A
 * subclass hands the resolved tvWord view to the constructor, which stores it.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_item_idiom.xml. */
public abstract class VestItemIdiomBinding extends ViewDataBinding {
    /**
     * Non-null by its annotation, so the subclass must always supply the view found for
     * R.id.tvWord.
     */
    @NonNull public final TextView tvWord;

    protected VestItemIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWord = tvWord;
    }

    @NonNull
    public static VestItemIdiomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root. Otherwise root, if given, only lends
        // layout params to the new root.
        return DataBindingUtil.inflate(inflater, R.layout.vest_item_idiom, root, attachToRoot);
    }

    @NonNull
    public static VestItemIdiomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: no container layout params are applied and nothing is
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.vest_item_idiom, null, false);
    }

    public static VestItemIdiomBinding bind(@NonNull View view) {
        // Wraps a view already inflated from vest_item_idiom rather than inflating one, with no
        // binding component.
        return (VestItemIdiomBinding) bind(null, view, R.layout.vest_item_idiom);
    }
}
