/*
 * Declares the typed binding for web_base_fragment: three view fields that the constructor sets
 * once, plus static inflate and bind entry points. Both entry points look the binding up through
 * data binding by this layout's id.
 */
package com.xy.xframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.R;

/** Hand-written in the shape of what the data binding compiler generates for web_base_fragment.xml. */
public abstract class WebBaseFragmentBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBackground;
    @NonNull public final FrameLayout webContainer;
    @NonNull public final View webFlag;

    protected WebBaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBackground, FrameLayout webContainer, View webFlag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.webContainer = webContainer;
        this.webFlag = webFlag;
    }

    @NonNull
    public static WebBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and left unattached, so the caller must add
        // binding.getRoot() to a view tree.
        return DataBindingUtil.inflate(inflater, R.layout.web_base_fragment, null, false);
    }

    public static WebBaseFragmentBinding bind(@NonNull View view) {
        // If the view's tag is missing or is not web_base_fragment's, the mapper's getDataBinder
        // throws.
        return (WebBaseFragmentBinding) bind(null, view, R.layout.web_base_fragment);
    }
}
