/*
 * Keeps final references to eleven views of the haolu_drama_home_fragment layout, among them a
 * SlidingTabLayout and a ViewPager2, and offers static inflate and bind factories for it. The
 * constructor only stores its arguments. HaoluDramaHomeFragmentBindingImpl casts these views out
 * of mapBindings slots 1 to 11 and passes them in parameter order, so the parameter list and the
 * slot order must change together.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for haolu_drama_home_fragment.xml. */
public abstract class HaoluDramaHomeFragmentBinding extends ViewDataBinding {
    @NonNull public final LinearLayout a;
    @NonNull public final TextView c;
    @NonNull public final ImageView d;
    @NonNull public final TextView e;
    @NonNull public final LinearLayout f;
    @NonNull public final SlidingTabLayout g;
    @NonNull public final ViewPager2 h;
    @NonNull public final TextView i;
    @NonNull public final TextView j;
    @NonNull public final TextView k;
    @NonNull public final TextView l;

    /**
     * Parameter order is the contract with the subclass: each argument comes from the slot number
     * that sViewsWithIds gives its id.
     */
    protected HaoluDramaHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout a,
            TextView c,
            ImageView d,
            TextView e,
            LinearLayout f,
            SlidingTabLayout g,
            ViewPager2 h,
            TextView i,
            TextView j,
            TextView k,
            TextView l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    /**
     * Resolves the concrete binding through DataBindingUtil by this layout's id; with attachToRoot
     * true, the inflated root is already added to root.
     */
    @NonNull
    public static HaoluDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_home_fragment, root, attachToRoot);
    }

    @NonNull
    public static HaoluDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the XML root's layout_ attributes are dropped, so the caller adds
        // getRoot() with params of its own.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_home_fragment, null, false);
    }

    /**
     * Binds a view of this layout that is already inflated.
     */
    public static HaoluDramaHomeFragmentBinding bind(@NonNull View view) {
        return (HaoluDramaHomeFragmentBinding) bind(null, view, R.layout.haolu_drama_home_fragment);
    }
}
