/*
 * A no-argument function that returns the pic_jindutiao drawable, read through the given
 * CusProgressBar's resources on each call.
 */
package com.net.common.view

import android.graphics.drawable.Drawable
import com.zalrotia.qrabbit.R

class CusProgressBarDrawableBar(val progressBar: CusProgressBar) : Function0<Drawable> {
    override fun invoke(): Drawable {
    return progressBar. resources.getDrawable(R.drawable.pic_jindutiao)
    }
}
