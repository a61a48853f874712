package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Hand-written in the shape of what the data binding compiler generates for activity_second_splash_ad.xml. */
public abstract class ActivitySecondSplashAdBinding extends ViewDataBinding {
    /**
     * Final, and set once in the constructor from the view whose id is adContainer.
     */
    @NonNull public final FrameLayout adContainer;

    protected ActivitySecondSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }
}
