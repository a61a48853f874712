/*
 * Gives typed access to the RecyclerView of the drama video list fragment layout. Static factories
 * either inflate that layout or attach to a view already inflated from it. A subclass looks the
 * view up and hands it to the protected constructor, so the field is set once and never changes
 * afterwards.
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

/** Hand-written in the shape of what the data binding compiler generates for haolu_drama_video_list_fragment.xml. */
public abstract class HaoluDramaVideoListFragmentBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;

    protected HaoluDramaVideoListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HaoluDramaVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters; when it is true, the
        // inflated tree is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_video_list_fragment, root, attachToRoot);
    }

    @NonNull
    public static HaoluDramaVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.haolu_drama_video_list_fragment, null, false);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, passing no
     * binding component.
     */
    public static HaoluDramaVideoListFragmentBinding bind(@NonNull View view) {
        return (HaoluDramaVideoListFragmentBinding) bind(null, view, R.layout.haolu_drama_video_list_fragment);
    }
}
