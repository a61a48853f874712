/*
 * Maps the theme module's two data-binding layouts to their binding classes. getDataBinder checks
 * the layout id, then requires the root view's tag to name variant 0 of that layout before
 * building the binding, and getLayoutId maps the other way, from tag to layout id. An unknown
 * layout id or a view array gives null, an unknown tag gives 0, and no dependent mappers are
 * listed.
 */
package com.zalrotia.xtheme;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.xtheme.databinding.XthemeItemMainTabBindingImpl;
import com.zalrotia.xtheme.databinding.XthemeWebBaseActivityBindingImpl;
import java.util.ArrayList;
import java.util.List;

/** The theme module's mapper, as the data binding compiler generates it: layout id + root tag -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.xtheme_web_base_activity) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A root view with no tag cannot be matched to a layout variant, so binding fails
                // with an exception instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/xtheme_web_base_activity_0".equals(tag)) {
                return new XthemeWebBaseActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for xtheme_web_base_activity is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.xtheme_item_main_tab) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/xtheme_item_main_tab_0".equals(tag)) {
                return new XthemeItemMainTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for xtheme_item_main_tab is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout is bound from several root views, so the array form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/xtheme_web_base_activity_0".equals(tag)) {
            return R.layout.xtheme_web_base_activity;
        }
        if ("layout/xtheme_item_main_tab_0".equals(tag)) {
            return R.layout.xtheme_item_main_tab;
        }
        // 0 marks an unknown tag; for example, "layout/xtheme_item_main_tab_1" has no match and
        // gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id with no entry, such as 3, comes back from the SparseArray as null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(0);
    }

    private static class InnerBrLookup {
        /**
         * The array is keyed by the module's binding variable ids, and convertBrIdToString reads
         * only this table, so any id not put here resolves to null.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(3);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "vm");
        }
    }
}
