/*
 * Maps the web_base_fragment layout to its binding. getDataBinder checks the layout id and then
 * the root view's tag before it builds a WebBaseFragmentBindingImpl, and getLayoutId maps a tag
 * back to the layout id. convertBrIdToString turns binding-variable ids back into names through a
 * fixed table that holds the same numbers as BR.
 */
package com.xy.xframework;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.databinding.WebBaseFragmentBindingImpl;
import java.util.ArrayList;
import java.util.List;

/** The framework module's mapper, as the data binding compiler generates it: layout id + root tag -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id yields null. A matching id with a missing tag or an unexpected tag
        // throws instead.
        if (layoutId == R.layout.web_base_fragment) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/web_base_fragment_0".equals(tag)) {
                return new WebBaseFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_base_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means the tag belongs to no layout of this mapper.
        return "layout/web_base_fragment_0".equals(tag) ? R.layout.web_base_fragment : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 2 are not in the table and give null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This mapper pulls in no other mappers.
        return new ArrayList<>(0);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "vm");
        }
    }
}
