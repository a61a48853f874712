/*
 * Test screen with two View-taking handlers: pay routes to the web page with a single "url"
 * parameter, and showDialog assembles an ad-unlock dialog model with a title, content text and a
 * list of unlock buttons.
 */
package com.net.common.ui.test

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.TestBinding
import com.net.common.ext.pageRouter
import com.net.common.manager.RouterManager
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton
import java.util.ArrayList
import java.util.LinkedHashMap

@Route(path = "/app/TestActivity")
class TestActivity : MBBaseActivity<TestBinding, TestViewModel>() {
    override fun initView() {
        super.initView()
    }

    fun pay(view: View) {
        // The route string becomes a page request carrying a one-entry map, which
        // RouterManager.routerPare receives for navigation.
        RouterManager.routerPare(
            "/app/WebActivity".pageRouter(
                LinkedHashMap<String, Any>().apply {
                    put("url", "http://203.0.113.10:8080/vipNumberPackActionSheet")
                }
            )
        )
    }

    fun showDialog(view: View) {
        AdUnlockDialog().apply {
            title="免费解锁剧集"
            content = "看激励视频，即可解锁@8-10@集"
            unlockButtonItemVoList = ArrayList()

            // The list is read back through the property into a local, and the safe calls turn
            // every add into a no-op if that value is null.
            val list = unlockButtonItemVoList
            list?.add(AdUnlockDialogButton().apply {
                // Only the first button has chooseFlag 1 and endSeconds 5; the two type-2 buttons
                // carry a jumpUrl instead.
                chooseFlag = 1
                endSeconds =5
                name="广告解锁"
                type=1
            })
            list?.add(AdUnlockDialogButton().apply {
                chooseFlag = 0
                name="免广告"
                type=2
                jumpUrl ="http://www.baidu.com"
            })
            list?.add(AdUnlockDialogButton().apply {
                chooseFlag = 0
                name="免广告"
                type=2
                jumpUrl ="http://www.baidu.com"
            })
        }
    }
    override fun getPageCode(): String
        = "TestActivity"
    override fun getLayoutId(): Int
        = R.layout.test
}
