/*
 * Holds typed references to the search screen's eight views: back and search controls, the query
 * box, a history section with its clear control and chip group, an empty-state text and the
 * results list. No variable is declared, so nothing is bound by expressions, and any query text,
 * history chips or list content go through these fields. The inflate overloads and bind return the
 * concrete binding for activity_search through DataBindingUtil.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for activity_search.xml. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull public final TextView backView;
    @NonNull public final EditText etSearch;
    @NonNull public final TextView searchButton;
    @NonNull public final LinearLayout historyLayout;
    @NonNull public final TextView clearHistory;
    @NonNull public final ChipGroup historyGroup;
    @NonNull public final TextView emptyView;
    @NonNull public final RecyclerView resultRecycler;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backView,
            EditText etSearch,
            TextView searchButton,
            LinearLayout historyLayout,
            TextView clearHistory,
            ChipGroup historyGroup,
            TextView emptyView,
            RecyclerView resultRecycler) {
        // The parameters, and the fields they fill, follow the order in which the concrete binding
        // passes its mapped views. The fields are final and are set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.etSearch = etSearch;
        this.searchButton = searchButton;
        this.historyLayout = historyLayout;
        this.clearHistory = clearHistory;
        this.historyGroup = historyGroup;
        this.emptyView = emptyView;
        this.resultRecycler = resultRecycler;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays unattached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        // The view must have been inflated from activity_search; the result is cast to this type.
        return (ActivitySearchBinding) bind(null, view, R.layout.activity_search);
    }
}
