/*
 * RecyclerView that decides on each touch event whether its parent may intercept the gesture.
 * Every dispatch first forbids interception. On a move, a clearly horizontal swipe hands the
 * gesture to the parent only when the child under the finger can't take it. A downward pull of
 * more than three touch slops at the list top re-allows interception. startX and startY, set on
 * ACTION_DOWN, are the reference for each move.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import com.xy.common.ext.debugLog
import com.xy.push.R
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.abs

// 防止嵌套滑动冲突
class ViewPager2RecyclerView  : RecyclerView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)
    private var startX = 0

    private var startY = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val scrollHX2 = touchSlop* 3  // swipe的 scrollHX2 像素的X轴方向位移，不论y轴，横向滑动

    private val scrollHRatio = 5  // swipe的 X/Y 大于 建议值

    /**
     * Returns false when the child has a visible banner, or a visible HorizontalScrollView that
     * can scroll either way, and true otherwise, including for a null child; direction is only
     * logged.
     */
    private fun canScrollHorizon(view: View?, direction:Int = 1):Boolean{
        val banner: BannerViewPager? = view?.findViewById<BannerViewPager>(R.id.banner)
        if(banner?.visibility == View.VISIBLE){
            debugLog("canScrollHorizon: direction = $direction, banner  true", "canScrollHorizon")
            return false
        }
        val findViewById: HorizontalScrollView? = view?.findViewById(com.zalrotia.qrabbit.R.id.horizonScrollView)
        if(findViewById?.visibility == View.VISIBLE){
            if(findViewById?.canScrollHorizontally(1)== true || findViewById?.canScrollHorizontally(-1) == true){
                debugLog("canScrollHorizon: direction = $direction,horizonScrollView  true", "canScrollHorizon")
                return false
            }
        }
        debugLog("canScrollHorizon: direction = $direction, false,", "canScrollHorizon")
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs on every event, so a re-allow made during one move is undone when the next event
        // arrives.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x.toInt()
                startY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                    val childViewUnder = findChildViewUnder(event.x, event.y)

                    val currentX = event.x.toInt()
                    val currentY = event.y.toInt()
                    // Signed, so only a downward drag (positive dy) can reach the top-of-list
                    // branch.
                    val dy = currentY -  startY
                    val dx = abs(currentX - startX)
                    val moveY = abs(currentY - startY)
                    val isTop = !canScrollVertically(-1)
                    val canScrollHorizon = canScrollHorizon(childViewUnder, startX - currentX)

                    // Example with slop 8: dx 30 and moveY 5 give 30 > 25 and 30 > 24, so the
                    // swipe counts as horizontal; with moveY 7, 30 > 35 fails and the vertical
                    // branch is checked.
                    if(dx > scrollHRatio * moveY && dx > scrollHX2) { // 横向swipe
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizon.not())
                    }else if(isTop && dy > touchSlop* 3) {
//                       RecyclerView滑动到顶部， 此时若要往下，则需要viewPager2 进行吞噬
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    return super.dispatchTouchEvent(event)
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
