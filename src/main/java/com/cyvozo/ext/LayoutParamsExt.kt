package com.cyvozo.ext

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** This view's layout params when its parent is a ConstraintLayout, else null. */
fun View.getConstraintLayoutLayoutParams(): ConstraintLayout.LayoutParams? =
    layoutParams as? ConstraintLayout.LayoutParams
