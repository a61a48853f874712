/*
 * Holds feature switch values, mostly nullable Ints that stay null until set. One switch also
 * copies its value into XAdManager each time it is assigned.
 */
package com.net.common.bean

import com.zalrotia.xadv2.XAdManager

class FunctionSwitchConfigBean {
    /**
     * 自动续期开关 控制自动续期会员入口的显示与隐藏
     */
    var auto_renew_member_entry_switch: Int? = null

    /**
     * 首次启动自发阅读时预加载广告开关
     */
    var enable_first_pre_load_ad_switch: Int? = null

    /**
     * 下一次启动自发阅读时预加载广告开关
     */
    var enable_next_pre_load_ad_switch: Int? = 1
        set(value) {
            // The initializer of 1 does not run this setter, so XAdManager is updated only when
            // the property is assigned.
            field = value
            // Copies the value into the shared XAdManager setting and uses 1 in place of null.
            // Assigning null leaves this field null while XAdManager gets 1.
            XAdManager.enable_next_pre_load_ad_switch = value?:1
        }

    /**
     * 登录绑定手机号页面开关
     */
    var loginBindPhonePageSwitch: Int? = null

    /**
     * 登录绑定手机号页面是否允许跳跃
     */
    var loginBindPhonePassButton: Int? = null

    /**
     * 自动续期会员入口中心页开关  控制「自动续期会员入口」中心页开关
     */
    var member_entrance_center_page_switch: Int? = null

    /**
     * 自动续期会员入口首页开关  控制「自动续期会员入口」首页弹窗与悬浮按钮的显示与隐藏
     */
    var member_entrance_home_page_switch: Int? = null

    /**
     * 登录态打开所在城市 0 关闭弹窗 1 正常弹出 控制登录态是否弹窗
     */
    var nearbyPositioningDialogLoginOpen: Int? = null

    /**
     * 充值入口自发阅读页关开关
     */
    var recharge_entrance_center_page_switch: Int? = null

    /**
     * 应用审核通知栏开关 控制退出按钮旁的铃铛icon入口的显示与隐藏
     */
    var appExamineNotificationBar:Int? = null
}
