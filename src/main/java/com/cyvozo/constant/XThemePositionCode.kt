/*
 * String codes naming dialog positions: init, back and exit.
 */
package com.cyvozo.constant

object XThemePositionCode {

    /**
     * 初始化弹窗
     */
    const val POSITION_INIT = "init"


    const val POSITION_BACK = "back"

    const val POSITION_EXIT = "exit"
}
