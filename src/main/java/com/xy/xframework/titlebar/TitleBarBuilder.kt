/*
 * Collects title bar settings through chained setters, each of which returns the same builder. The
 * fields can be read from outside but only changed through those setters. Color and icon ids are
 * converted when they are set, so the fields hold the converted values rather than the ids.
 */
package com.xy.xframework.titlebar

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.xy.xframework.R
import com.xy.xframework.extensions.resourceColor
import com.xy.xframework.extensions.resourceDrawable

/**
 * @description: title bar定义类
 */
class TitleBarBuilder {
    //  布局中设置的属性
    //  return 标题所在位置
    var titleGravity = 1
        private set

    // 标题距左侧的距离
    var titleMarginLeftDp: Int = 60
        private set

    //  return 标题文字颜色
    var titleTextColor: Int = R.color.color_FFFFFF.resourceColor()
        private set

    // 是否加粗
    var titleTextBold: Boolean = true
        private set

    //  return TitleBar 背景色
    var backgroundColor: Int = R.color.color_FFFFFF.resourceColor()
        private set

    // 返回图标
    var backIcon: Drawable? = R.drawable.xframework_nav_back.resourceDrawable()
        private set

    // return 状态栏的颜色
    var statusBarColor: Int = R.color.color_FF3B00.resourceColor()
        private set

    /**
     * set 系列设置值
     */
    fun setBackIcon(icon: Drawable): TitleBarBuilder {
        this.backIcon = icon
        // Returning this lets calls chain, as GlobalTitleBarProvider does.
        return this
    }

    fun setBackIcon(iconRes: Int): TitleBarBuilder {
        // The drawable is looked up through resourceDrawable() at call time, not when the bar is
        // drawn.
        this.backIcon = iconRes.resourceDrawable()
        return this
    }

    fun setBackgroundColor(@ColorRes color: Int): TitleBarBuilder {
        // Stores the value resourceColor() returns for the id, not the id itself, so readers use
        // backgroundColor as it is.
        this.backgroundColor = color.resourceColor()
        return this
    }

    fun setStatusBarColor(@ColorRes color: Int): TitleBarBuilder {
        this.statusBarColor = color.resourceColor()
        return this
    }

    /**
     * 设置标题的位置
     */
    fun setTitleGravity(titleGravity: Int, marginLeftDp: Int = 60): TitleBarBuilder {
        // Leaving out marginLeftDp resets the margin to 60 even if it was set before. For example,
        // setTitleGravity(2) after setTitleGravity(1, 20) leaves the margin at 60.
        this.titleGravity = titleGravity
        // Kept in dp like the default, as the field's name says.
        this.titleMarginLeftDp = marginLeftDp
        return this
    }

    fun setTitleTextBold(titleTextBold: Boolean): TitleBarBuilder {
        this.titleTextBold = titleTextBold
        return this
    }

    fun setTitleTextColor(@ColorRes color: Int): TitleBarBuilder {
        this.titleTextColor = color.resourceColor()
        return this
    }
}
