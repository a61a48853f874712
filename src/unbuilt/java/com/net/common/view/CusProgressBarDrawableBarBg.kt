/*
 * Same shape as CusProgressBarDrawableBar, but each call returns the pic_jindutiao_bg drawable
 * from the progress bar's resources.
 */
package com.net.common.view

import android.graphics.drawable.Drawable
import com.zalrotia.qrabbit.R

class CusProgressBarDrawableBarBg(val progressBar: CusProgressBar) : Function0<Drawable> {
    override fun invoke(): Drawable {
    return  progressBar.resources.getDrawable(R.drawable.pic_jindutiao_bg)
    }
}
