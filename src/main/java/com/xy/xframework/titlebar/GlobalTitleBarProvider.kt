/*
 * Holds one shared TitleBarBuilder. The reference can't be replaced, but callers can still
 * reconfigure it through its setters.
 */
package com.xy.xframework.titlebar

import com.xy.xframework.R

/**
 * @description: 全局的TitleBar属性
 */
object GlobalTitleBarProvider {

    var titleBarBuilder = TitleBarBuilder()
        .setTitleGravity(1)
        .setBackgroundColor(R.color.color_FFFFFF)
        .setBackIcon(R.drawable.xframework_nav_back)
        private set

}
