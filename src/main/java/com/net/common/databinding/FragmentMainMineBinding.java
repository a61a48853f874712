/*
 * Typed binding for the fragment_main_mine layout that holds ten view references in final fields.
 * These are six TextViews, one each of ConstraintLayout, RecyclerView and NestedScrollView, and
 * one plain View. The protected constructor stores the views it is given, and the static inflate
 * and bind methods return a binding for that layout.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for fragment_main_mine.xml. */
public abstract class FragmentMainMineBinding extends ViewDataBinding {
    @NonNull public final TextView a;
    @NonNull public final ConstraintLayout c;
    @NonNull public final RecyclerView e;
    @NonNull public final NestedScrollView g;
    @NonNull public final TextView h;
    @NonNull public final TextView i;
    @NonNull public final TextView k;
    @NonNull public final TextView l;
    @NonNull public final TextView n;
    /**
     * Declared as plain View, so callers must cast it to use any narrower type.
     */
    @NonNull public final View o;

    /**
     * The six TextView parameters share a type, so only their position in the subclass call
     * decides which field each view reaches. The order is a, c, e, g, h, i, k, l, n, o.
     */
    protected FragmentMainMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView a,
            ConstraintLayout c,
            RecyclerView e,
            NestedScrollView g,
            TextView h,
            TextView i,
            TextView k,
            TextView l,
            TextView n,
            View o) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
    }

    /**
     * Inflates fragment_main_mine through DataBindingUtil, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main_mine, root, attachToRoot);
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main_mine, null, false);
    }

    /**
     * Returns the binding for a view already inflated from fragment_main_mine, using no binding
     * component.
     */
    public static FragmentMainMineBinding bind(@NonNull View view) {
        return (FragmentMainMineBinding) bind(null, view, R.layout.fragment_main_mine);
    }
}
