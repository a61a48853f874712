/*
 * Exposes the single RecyclerView of its layout as rvMultipleList and offers static ways to get a
 * binding for that layout. Both inflate overloads and bind pass the same layout id to the data
 * binding library, so every route yields a binding for this layout and the concrete subclass fills
 * the view field.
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

/** Hand-written in the shape of what the data binding compiler generates for review_drama_list_binder_multiple_first.xml. */
public abstract class ReviewDramaListBinderMultipleFirstBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvMultipleList;

    /**
     * Only subclasses call this, passing the RecyclerView already cast from the mapped array along
     * with the tracked-field count.
     */
    protected ReviewDramaListBinderMultipleFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMultipleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMultipleList = rvMultipleList;
    }

    @NonNull
    public static ReviewDramaListBinderMultipleFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params for the inflated root view.
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_list_binder_multiple_first, root, attachToRoot);
    }

    @NonNull
    public static ReviewDramaListBinderMultipleFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root view's layout params from the XML are
        // not resolved against any container.
        return DataBindingUtil.inflate(inflater, R.layout.review_drama_list_binder_multiple_first, null, false);
    }

    public static ReviewDramaListBinderMultipleFirstBinding bind(@NonNull View view) {
        // Uses no binding component, and the cast assumes the view was inflated from this layout.
        return (ReviewDramaListBinderMultipleFirstBinding) bind(null, view, R.layout.review_drama_list_binder_multiple_first);
    }
}
