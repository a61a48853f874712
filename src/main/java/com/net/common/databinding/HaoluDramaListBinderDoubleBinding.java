/*
 * Keeps a final reference to the RecyclerView of the haolu_drama_list_binder_double layout and
 * offers static inflate and bind factories for it. HaoluDramaListBinderDoubleBindingImpl finds
 * that view and passes it to the constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_drama_list_binder_double.xml. */
public abstract class HaoluDramaListBinderDoubleBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvDoubleList;

    /**
     * The subclass passes 0 for _localFieldCount and takes rvDoubleList from mapBindings slot 1.
     */
    protected HaoluDramaListBinderDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvDoubleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDoubleList = rvDoubleList;
    }

    @NonNull
    public static HaoluDramaListBinderDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_list_binder_double, root, attachToRoot);
    }

    @NonNull
    public static HaoluDramaListBinderDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root's layout_ attributes are ignored and the caller
        // must add getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_list_binder_double, null, false);
    }

    public static HaoluDramaListBinderDoubleBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return (HaoluDramaListBinderDoubleBinding) bind(null, view, R.layout.haolu_drama_list_binder_double);
    }
}
