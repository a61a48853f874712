/*
 * Gives typed access to six views of the vest_activity_idiom_search layout and creates the binding
 * for it. Callers use one of the inflate overloads to build a new view tree, or bind to wrap a
 * tree that is already inflated. In each case the data binding library picks the concrete subclass
 * from the layout id, and that subclass's constructor fills the view fields.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_activity_idiom_search.xml. */
public abstract class VestActivityIdiomSearchBinding extends ViewDataBinding {
    /**
     * Each field is set once in the constructor and never reassigned. The views are the layout's
     * children that have ids, so the declared widget types must match the elements in the XML.
     */
    @NonNull public final LinearLayout clEmpty;
    @NonNull public final EditText etSearch;
    @NonNull public final FrameLayout flSearch;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView vBackView;
    @NonNull public final TextView vClear;

    protected VestActivityIdiomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clEmpty,
            EditText etSearch,
            FrameLayout flSearch,
            RecyclerView recyclerView,
            TextView vBackView,
            TextView vClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEmpty = clEmpty;
        this.etSearch = etSearch;
        this.flSearch = flSearch;
        this.recyclerView = recyclerView;
        this.vBackView = vBackView;
        this.vClear = vClear;
    }

    @NonNull
    public static VestActivityIdiomSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated tree is
        // not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_search, root, attachToRoot);
    }

    @NonNull
    public static VestActivityIdiomSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_search, null, false);
    }

    /**
     * The null first argument selects the default binding component, and the cast holds only when
     * view is the root of this layout.
     */
    public static VestActivityIdiomSearchBinding bind(@NonNull View view) {
        return (VestActivityIdiomSearchBinding) bind(null, view, R.layout.vest_activity_idiom_search);
    }
}
