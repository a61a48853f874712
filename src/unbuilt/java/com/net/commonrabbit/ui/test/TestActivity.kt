/*
 * Defines a routed test screen whose handlers either open a web page through RouterManager or fill
 * an AdUnlockDialog with three unlock buttons. Each handler takes a View, the signature used for
 * click handlers bound from a layout. pay navigates at once, while showDialog only fills a local
 * object.
 */
package com.net.commonrabbit.ui.test

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.commonrabbit.base.MBBaseActivity
import com.net.commonrabbit.databinding.TestBinding
import com.net.commonrabbit.ext.pageRouter
import com.net.commonrabbit.manager.RouterManager
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton

/**
 * Registers the screen under this ARouter path so it can be opened by path.
 */
@Route(path = "/app/TestActivity")

class TestActivity : MBBaseActivity<TestBinding, TestViewModel>() {

    override fun getPageCode(): String {
        return "TestActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.test
    }

    override fun initView() {
        super.initView()
    }


     /**
      * Passes the web screen's path, with the test URL under the "url" key, to
      * RouterManager.routerPare.
      */
     fun pay(view: View) {
         RouterManager.routerPare(
             "/app/WebActivity".pageRouter(mutableMapOf<String, Any>().apply {
                 put("url", "http://test-server.example:8080/vipNumberPackActionSheet")
             })
             )
    }


    /**
     * Of the three buttons, only the first has chooseFlag 1 and endSeconds set, and the other two
     * carry identical values.
     */
    fun showDialog(view: View) {
        var ad = AdUnlockDialog()
        ad.title ="免费解锁剧集"
        ad.content ="看激励视频，即可解锁@8-10@集"
        ad.unlockButtonItemVoList = ArrayList()
        ad.unlockButtonItemVoList?.add(
            AdUnlockDialogButton().apply {
                chooseFlag = 1
                endSeconds = 5
                name = "广告解锁"
                type = 1
            }
        )
        ad.unlockButtonItemVoList?.add(
            AdUnlockDialogButton().apply {
                chooseFlag = 0
                name = "免广告"
                type = 2
                jumpUrl = "http://www.baidu.com"
            }
        )
        ad.unlockButtonItemVoList?.add(
            AdUnlockDialogButton().apply {
                chooseFlag = 0
                name = "免广告"
                type = 2
                jumpUrl = "http://www.baidu.com"
            }
        )
    }

}
