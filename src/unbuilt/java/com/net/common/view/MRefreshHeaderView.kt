/*
 * Refresh header that swaps PAG animations on a PAGView as the pull-to-refresh state changes.
 * onStateChanged stores the newest state in mState and loads the release or in-progress animation.
 * onMoving reads mState: it loads the pull-down animation while pulling, and returns early,
 * skipping the base onMoving, while refreshing so the in-progress animation keeps playing.
 * onFinish stops playback and frees the view's cache, catching any exception, before the base
 * class finishes.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalrotia.qrabbit.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.cyvozo.ext.loadImage
import e.y.a.b.b.a.d_2
import e.y.a.b.b.a.f_2
import org.libpag.PAGFile
import org.libpag.PAGView

class MRefreshHeaderView:SimpleComponent, d_2 {
    constructor(context: Context?):this(context, null)
    constructor(context: Context?, attrs: AttributeSet?):super(context, attrs, 0){
        LayoutInflater.from(context).inflate(R.layout.refresh_header, this)
        iv = findViewById(R.id.iv)
    }

    /**
     * Null if the inflated layout has no view with id iv, which is why every use goes through a
     * safe call.
     */
    var iv: PAGView? = null

    var mState: RefreshState? = null


    override fun onFinish(refreshLayout: f_2, success: Boolean): Int {
        try {
            iv?.stop()
            iv?.freeCache()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return super.onFinish(refreshLayout, success)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if(mState == RefreshState.Refreshing){
            return
        }
        if(mState == RefreshState.PullDownToRefresh){
            // The file is loaded from assets again on each move event in this state; nothing is
            // cached.
            val load = PAGFile.Load(context.assets, "refresh_down.pag");
            iv?.let {
                it.loadImage(load)
            }
        }
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
    }

    override fun onStateChanged(refreshLayout: f_2, oldState: RefreshState, newState: RefreshState) {
        // Stored before branching so that onMoving sees the new state on its next call.
        mState = newState
        if(newState == RefreshState.RefreshReleased){
            val load = PAGFile.Load(context.assets, "refresh_release.pag");
            iv?.let {
                it.loadImage(load)
            }

        }else if(newState == RefreshState.Refreshing){

            val load = PAGFile.Load(context.assets, "refresh_ing.pag");
            iv?.let {
                it.loadImage(load)
            }
        }
        super.onStateChanged(refreshLayout, oldState, newState)
    }

}
