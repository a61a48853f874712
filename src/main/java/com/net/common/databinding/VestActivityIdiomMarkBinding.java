/*
 * Exposes four views of a list screen: a LinearLayout for the empty state, a RecyclerView, a title
 * TextView and a back TextView. The static inflate overloads and bind all key the data binding
 * library on the same layout id. The concrete subclass supplies the views through the protected
 * constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_activity_idiom_mark.xml. */
public abstract class VestActivityIdiomMarkBinding extends ViewDataBinding {
    @NonNull public final LinearLayout clEmpty;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView vBackView;

    /**
     * The two trailing TextViews share a type, so swapping them would compile yet bind tvTitle and
     * vBackView to each other's views.
     */
    protected VestActivityIdiomMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clEmpty,
            RecyclerView recyclerView,
            TextView tvTitle,
            TextView vBackView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEmpty = clEmpty;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.vBackView = vBackView;
    }

    @NonNull
    public static VestActivityIdiomMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only contributes layout params and the tree comes back
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_mark, root, attachToRoot);
    }

    @NonNull
    public static VestActivityIdiomMarkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout params are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_mark, null, false);
    }

    public static VestActivityIdiomMarkBinding bind(@NonNull View view) {
        // No binding component is used, and the cast assumes the view came from this layout.
        return (VestActivityIdiomMarkBinding) bind(null, view, R.layout.vest_activity_idiom_mark);
    }
}
