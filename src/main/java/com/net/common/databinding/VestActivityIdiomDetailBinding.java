/*
 * Exposes seven views of a detail screen: a LinearLayout container, a back TextView and five
 * further TextViews. The static inflate overloads and bind all pass the same layout id to the data
 * binding library. The concrete subclass supplies the views through the protected constructor in
 * declaration order.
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

/** Hand-written in the shape of what the data binding compiler generates for vest_activity_idiom_detail.xml. */
public abstract class VestActivityIdiomDetailBinding extends ViewDataBinding {
    /**
     * The fields keep the order of the constructor parameters, and the subclass fills them by slot
     * index.
     */
    @NonNull public final TextView btnBack;
    @NonNull public final LinearLayout layoutIdiom;
    @NonNull public final TextView tvCc;
    @NonNull public final TextView tvGs;
    @NonNull public final TextView tvLearn;
    @NonNull public final TextView tvMark;
    @NonNull public final TextView tvSy;

    /**
     * Six of the seven parameters are TextViews, so a swapped argument would still compile but
     * bind a field to the wrong view.
     */
    protected VestActivityIdiomDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            LinearLayout layoutIdiom,
            TextView tvCc,
            TextView tvGs,
            TextView tvLearn,
            TextView tvMark,
            TextView tvSy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.layoutIdiom = layoutIdiom;
        this.tvCc = tvCc;
        this.tvGs = tvGs;
        this.tvLearn = tvLearn;
        this.tvMark = tvMark;
        this.tvSy = tvSy;
    }

    @NonNull
    public static VestActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is returned
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_detail, root, attachToRoot);
    }

    @NonNull
    public static VestActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.vest_activity_idiom_detail, null, false);
    }

    public static VestActivityIdiomDetailBinding bind(@NonNull View view) {
        // Uses no binding component and assumes the view came from this layout.
        return (VestActivityIdiomDetailBinding) bind(null, view, R.layout.vest_activity_idiom_detail);
    }
}
