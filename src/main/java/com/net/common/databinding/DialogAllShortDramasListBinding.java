/*
 * Exposes the title, close and episode-list views of the dialog_all_short_dramas_list layout as
 * final fields, and supplies static factories. The inflate overloads create the layout with
 * DataBindingUtil, one of them letting the caller choose the parent and whether to attach. bind
 * wraps a view already inflated from that layout.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for dialog_all_short_dramas_list.xml. */
public abstract class DialogAllShortDramasListBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvClose;
    @NonNull public final RecyclerView rvEpisodes;

    protected DialogAllShortDramasListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle,
            TextView tvClose,
            RecyclerView rvEpisodes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvClose = tvClose;
        this.rvEpisodes = rvEpisodes;
    }

    @NonNull
    public static DialogAllShortDramasListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new view is added to root; the binding is returned either
        // way, and getRoot gives the inflated layout's top view.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_all_short_dramas_list, root, attachToRoot);
    }

    @NonNull
    public static DialogAllShortDramasListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_all_short_dramas_list, null, false);
    }

    public static DialogAllShortDramasListBinding bind(@NonNull View view) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (DialogAllShortDramasListBinding) bind(null, view, R.layout.dialog_all_short_dramas_list);
    }
}
