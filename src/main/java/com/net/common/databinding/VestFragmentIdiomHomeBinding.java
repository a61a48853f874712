/*
 * Binds three TextViews of vest_fragment_idiom_home and provides the inflate and bind factories
 * backed by DataBindingUtil. The concrete subclass chosen from the layout id finds the views and
 * passes them to the constructor.
 */
package com.net.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.qrabbit.R;

/** Hand-written in the shape of what the data binding compiler generates for vest_fragment_idiom_home.xml. */
public abstract class VestFragmentIdiomHomeBinding extends ViewDataBinding {
    /**
     * These three are the only ids the subclass maps; views in the layout without these ids get no
     * field.
     */
    @NonNull public final TextView learnedButton;
    @NonNull public final TextView practiceButton;
    @NonNull public final TextView wrongButton;

    protected VestFragmentIdiomHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView learnedButton,
            TextView practiceButton,
            TextView wrongButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learnedButton = learnedButton;
        this.practiceButton = practiceButton;
        this.wrongButton = wrongButton;
    }

    @NonNull
    public static VestFragmentIdiomHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_idiom_home, root, attachToRoot);
    }

    @NonNull
    public static VestFragmentIdiomHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; the caller attaches getRoot() where it is needed.
        return DataBindingUtil.inflate(inflater, R.layout.vest_fragment_idiom_home, null, false);
    }

    /**
     * Null selects the default binding component, and the cast holds only when view is the root of
     * this layout.
     */
    public static VestFragmentIdiomHomeBinding bind(@NonNull View view) {
        return (VestFragmentIdiomHomeBinding) bind(null, view, R.layout.vest_fragment_idiom_home);
    }
}
