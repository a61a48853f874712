/*
 * Hosts the main screen, a bottom tab bar over a pager of tab fragments built from the stored tab
 * list. When the network is available at start, initData builds the tabs and runs the app update
 * check, and when that check reports false it navigates to the url the activity was launched with.
 * Otherwise an error view is shown, and its title bar button retries once the network is back.
 * Event bus messages switch tabs, show or hide the bar, show an interstitial ad and react to
 * account deletion. New intents reselect the main and second level tab, and back press goes
 * through an exit dialog.
 */
package com.net.common.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.qrabbit.R
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityMainBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.addWebCommonParameter
import com.net.common.ext.getBoolean
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NotificationManager
import com.net.common.manager.UserManager
import com.net.common.ui.dialog.QuiteAppDialog
import com.net.common.ui.main.tab.TestTabFragment
import com.net.common.ui.mine.MineFragment
import com.net.common.ui.vest.TabVestClockHomeFragment
import com.net.common.ui.vest.TabVestIdiomHomeFragment
import com.net.common.ui.vest.TabVestRiddleHomeFragment
import com.net.common.util.AppUpdateUtil
import com.net.common.util.TimeUtil
import com.net.hlvideo.ui.drama.DramaListFragment
import com.net.hlvideo.ui.favorite.FavoriteDramaFragment
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.net.hlvideo.ui.majia.ContentHintFragment
import com.net.hlvideo.ui.majia.DramaInfoFragment
import com.net.hlvideo.ui.majia.JumpAppFragment
import com.net.hlvideo.ui.review.ReviewDramaHomeFragment
import com.net.hlvideo.ui.vip.SuperVipDramaFragment
import com.cyvozo.base.XThemeBaseFragment
import com.cyvozo.base.XThemeFragmentAdapter
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.manager.XThemePreloadWeb
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.xframework.extensions.networkAvailable
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.web.WebBaseFragment
import com.xy.xframework.web.WebCallback
import java.net.URLDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

/**
 * 主界面
 */
@Route(path = "/app/MainActivity")
class MainActivity : MBBaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Tab list shared by every instance; initTab and switchTab read XThemeDataStoreManager
     * directly while it is null, so init only matters if it is called first.
     */
    companion object {
        var mainTabList: List<XThemeTabBean>? = null

        fun init() {
            mainTabList = XThemeDataStoreManager.mainTabList
        }
    }

    /**
     * Url from the launching intent, navigated to once the update check reports false and then
     * cleared, so it is used at most once.
     */
    var holderUrl: String? = null
    /**
     * Name of the selected tab, read by switchTab and goToSecondTab; initTab and onNewIntent
     * overwrite it from the intent, so it becomes null when the extra is missing.
     */
    var tabName: String? = "home"

    /** 记录所有 tab 页面（用于 viewPager） */
    private val fragmentTabList = mutableListOf<Fragment>()

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()

        //检查网络
        if (networkAvailable(this)) {
            // Tabs are built only while the network is available; otherwise nothing is built and
            // the error view waits for a retry.
            binding.networkLayout.errorView.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            initData()
        } else {
            binding.loadingView.visibility = View.GONE
            binding.networkLayout.errorView.visibility = View.VISIBLE
        }
        /* ✅ 设置标题栏点左侧按钮的点击事件  */
        binding.networkLayout.titleBar.setLeftClickListener {
            if (networkAvailable(this)) {
                binding.networkLayout.errorView.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
                initData()
            }
        }
        // 通知后台App正在运行
        NotificationManager.notifyBackgroundRunning()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The posted string is ignored; a blank ad id in the config skips the ad.
        LiveEventBus.get<String>("show_insert_ad").observe(this) {
            val insertCloseDramaplay = DataStoreManager.adConfig.insertCloseDramaplay
            if (!insertCloseDramaplay.isNullOrBlank()) {
                AdManager.showInsertAd(
                    this,
                    insertCloseDramaplay,
                    "退出短剧详情--插屏广告"
                )
            }
        }

        //监听切换指定tab
        LiveEventBus.get<String>("mainTabChange").observe(this) { tabName ->
            //切换tab
            binding.bottomView.selectTab(tabName)
            // Stored so that later second tab messages and switchTab use the tab chosen by the
            // event.
            this.tabName = tabName
        }

        // Only "1" shows the bar; any other value hides it.
        LiveEventBus.get<String>("isShowMainTab").observe(this) { isShow ->
            binding.bottomView.visibility = if (isShow == "1") View.VISIBLE else View.GONE
        }

        /**
         * 监听用户是否删除账号
         */
        getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).observeSticky(this) {
            // observeSticky also delivers a value posted before this observer registered, and the
            // block runs through launchMainCatch on GlobalScope, not on the activity's lifecycle.
            GlobalScope.launchMainCatch {
                userDeletedBlock(it, this@MainActivity)
            }
        }

        //监听app升级
        viewModel.appUpdateData.observe(this) {
            //总弹窗次数 (为0时为无限制弹窗)
            val isFrequencyDialog = (DataStoreManager.updateDialogShowMap[it.id] ?: 0) <
                    (it.totalPopupNums ?: 0)

            // Total cap check: with totalPopupNums 3 and 3 recorded shows, 3 < 3 is false and the
            // dialog is skipped. A null total is compared as 0, so with a non-negative count it is
            // skipped too; totalPopupNums 0 or upgradeMode 2 passes.
            if (((it.totalPopupNums == null || it.totalPopupNums != 0) && !isFrequencyDialog)
                && (it.upgradeMode == null || it.upgradeMode != 2)
            ) {
                return@observe
            }

            //每天弹窗频率（0为无限制）
            if ((it.popupFrequency == null || it.popupFrequency != 0)
                && (it.upgradeMode == null || it.upgradeMode != 2)
            ) {
                // Counter belongs to the day of updateDialogLastShowTime; when that day is past,
                // the count restarts with this dialog, which is shown without a check.
                if (TimeUtil.isToday(DataStoreManager.updateDialogLastShowTime)) {
                    // With popupFrequency 2, the counts 0 and 1 show the dialog and 2 skips it; a
                    // null frequency is read as 0, so nothing more is shown that day.
                    if (DataStoreManager.updateDialogDayShowNum < (it.popupFrequency
                            ?: 0)
                    ) {
                        DataStoreManager.updateDialogDayShowNum++
                        addPriorityDialog(
                            AppUpdateUtil.getUpdateDialog(it),
                            2147481647
                        )
                    }
                } else {
                    // The count restarts with the dialog shown here, so it counts toward today's cap.
                    DataStoreManager.updateDialogDayShowNum = 1
                    addPriorityDialog(
                        AppUpdateUtil.getUpdateDialog(it),
                        2147481647
                    )
                }
                // Returning here keeps the unconditional add below from queuing a second dialog.
                return@observe
            }

            // Reached only when popupFrequency is 0 or upgradeMode is 2, so no daily limit
            // applies.
            addPriorityDialog(AppUpdateUtil.getUpdateDialog(it), 2147481647)
        }
    }

    /**
     * @param secondTabPosition 二级tab位置，与当前tabName一同发送
     */
    private fun goToSecondTab(
        secondTabPosition: String? = null
    ) {
        // Nothing is posted unless isNull passes tabName and a non-empty position is given.
        if (isNull(tabName) || secondTabPosition.isNullOrEmpty()) return

        // For tab "home" and position "2" the message is "home@2".
        val message = "$tabName@$secondTabPosition"
        LiveEventBus.get("secondTabChange", String::class.java).post(message)
    }

    private fun initData() {
        initTab()

        // Only a false result from the update check triggers the held navigation.
        viewModel.getAppUpdate {
            if (!it) {
                holderUrl?.navigation()
                holderUrl = null
            }
        }
    }

    /**
     * 初始化底部TAB
     */
    private fun initTab() {
        // mainTabList 为空时从 XThemeDataStoreManager 读取
        val tabList = mainTabList ?: XThemeDataStoreManager.mainTabList
        // With no tabs the pager gets no adapter and the bottom bar is not initialised.
        if (tabList.isNullOrEmpty()) return

        // Fragments are created in tab list order, so a page index equals its bottom bar position.
        val existingFragments = mutableListOf<Fragment>()
        tabList.forEach { itm ->
            existingFragments.add(getFragment(itm))
        }

        // The intent extra replaces the default "home"; a missing extra leaves null, and switchTab
        // then returns before selecting anything.
        tabName = intent?.getStringExtra("tabName")
        //初始化tab
        binding.bottomView.initTabList(tabList, tabName)

        //更新 fragment
        fragmentTabList.clear()
        // Clearing first keeps a retry after a network error from adding duplicate pages.
        fragmentTabList.addAll(existingFragments)

        binding.viewPager.adapter = XThemeFragmentAdapter(this, fragmentTabList)
        // A limit equal to the page count keeps every tab page alive when switching.
        binding.viewPager.offscreenPageLimit = fragmentTabList.size
        // Swiping is disabled, so pages change only through the bottom bar.
        binding.viewPager.isUserInputEnabled = false

        //tab选择
        binding.bottomView.setTabSelectCallback { itm, pos, _ ->
            // 切换fragment
            binding.viewPager.setCurrentItem(pos, false)
            tabName = itm.tabName
        }

        // Selects the initial tab before the second tab message is posted for it.
        switchTab()
        val secondTabPosition = intent?.getStringExtra("secondTabPosition")
        goToSecondTab(secondTabPosition)
    }

    /**
     * 切换tab
     */
    private fun switchTab() {
        try {
            // The bar is shown for every tab name except "web", including null; for "web" its
            // visibility is left unchanged.
            if (tabName != "web") binding.bottomView.visibility = View.VISIBLE
            if (isNull(tabName)) return
            var isExists = false
            // Looks up the same list the tabs were built from (the stored one while mainTabList
            // is null); a name that matches no tab selects the first tab.
            (mainTabList ?: XThemeDataStoreManager.mainTabList)?.forEachIndexed { index, bean ->
                if (!isExists && tabName == bean.tabName) {
                    binding.bottomView.selectTab(index)
                    isExists = true
                    // This return only ends the current lambda call; the isExists flag is what
                    // makes the first matching tab win.
                    return@forEachIndexed
                }
            }
            if (!isExists) binding.bottomView.selectTab(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前显示的 Fragment
     */
    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        // Null is returned for an out-of-range index or for a page that is not an
        // XThemeBaseFragment.
        return try {
            val currentIndex = binding.viewPager.currentItem
            if (currentIndex >= 0 && currentIndex < fragmentTabList.size) {
                fragmentTabList[currentIndex] as? XThemeBaseFragment<*, *>
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 获取当前显示的 Fragment 的 pageCode */
    override fun getPageCode(): String {
        // Falls back to fixed home page values when no XThemeBaseFragment is current.
        return getCurrentFragment()?.getPageCode() ?: "dramaHomePage"
    }

    /** 获取当前显示的 Fragment 的 pageName */
    override fun getPageName(): String {
        return getCurrentFragment()?.getPageName() ?: "主页面"
    }

    //根据链接创建网页 tab
    private fun createWebFragment(linkUrl: String): Fragment {
        val webFragment = WebBaseFragment()
        // An empty object, so the callback gets no overrides of its own.
        webFragment.webCallback = object : WebCallback {}

        val uri = Uri.parse(linkUrl)
        // The values are read still encoded, as getQueryParameter would decode them before the
        // decode below. A webUrl that fails to decode is kept in its raw form; decoding uses the
        // platform default charset.
        var webUrl = uri.encodedQuery?.split("&")?.firstOrNull { it.startsWith("webUrl=") }?.substringAfter("=")
        if (!webUrl.isNullOrBlank()) try {
            webUrl = URLDecoder.decode(webUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var initJsonParams = uri.encodedQuery?.split("&")?.firstOrNull { it.startsWith("initJsonParams=") }?.substringAfter("=")
        if (!initJsonParams.isNullOrBlank()) try {
            initJsonParams = URLDecoder.decode(initJsonParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null webUrl stores a null "url"; otherwise the common web parameters are added after
        // decoding.
        val bundle = Bundle().apply {
            putString("initJsonParams", initJsonParams)
            putString("url", webUrl?.addWebCommonParameter())
        }
        webFragment.arguments = bundle
        return webFragment
    }

    //获取片段
    private fun getFragment(tabBean: XThemeTabBean): Fragment {
        // Unknown names, and "web" without a linkUrl, fall back to TestTabFragment.
        return when (tabBean.tabName) {
            "home" -> DramaHomeFragment()
            "clock" -> TabVestClockHomeFragment()
            "riddle" -> TabVestRiddleHomeFragment()
            "idiom" -> TabVestIdiomHomeFragment()
            "contentHint" -> ContentHintFragment()
            "dramaList" -> DramaListFragment()
            "dramaVip" -> SuperVipDramaFragment()
            "dramaInfo" -> DramaInfoFragment()
            "reviewHome" -> ReviewDramaHomeFragment()
            "jumpApp" -> JumpAppFragment()
            "bingeWatch" -> FavoriteDramaFragment()
            "mine" -> MineFragment()
            "web" -> {
                val linkUrl = tabBean.linkUrl
                if (linkUrl == null) {
                    TestTabFragment(tabName = tabBean.tabName)
                } else {
                    createWebFragment(linkUrl)
                }

            }

            else -> TestTabFragment(tabName = tabBean.tabName)
        }
    }

    /**
     * Runs when the activity is reused; unlike onCreate, a "url" extra is navigated to at once
     * rather than after the update check.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extendParam = intent?.getStringExtra("extend_param")
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)
        // As in initTab, a missing extra sets tabName to null, so switchTab only shows the bar and
        // no second tab message is sent.
        tabName = intent?.getStringExtra("tabName")
        //切换tab
        binding.bottomView.selectTab(tabName)
        switchTab()
        val secondTabPosition = intent?.getStringExtra("secondTabPosition")
        goToSecondTab(secondTabPosition)
        val url = intent?.getStringExtra("url")
        if (url != null) {
            url.navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // User info is requested again on every resume.
        UserManager.requestUserInfo()
    }

    /**
     * super is never called, so back press never closes the screen directly; leaving goes through
     * the operation dialog or QuiteAppDialog.
     */
    override fun onBackPressed() {
        //处理退出留存的运营弹窗
        viewModel.showOperationDialog("", "exit", getExtendParams(),
            getBusinessParams(), onLoadSuccess = {
                debugLog("退出app挽留运营弹窗处理 ${it.toJsonString()}", TAG)
                handleOperationDialogData(it)
            }, onLoadFailed = {
                // 加载失败，显示默认退出弹窗
                val quiteDialog = QuiteAppDialog.newInstance()
                quiteDialog.setBtnCallBack {
                    ActivityManager.finishAllActivity()
                    // The app exits 500 ms after finishing all activities; the launch outlives
                    // this activity, whose own scope ends when it is destroyed.
                    GlobalScope.launchMainCatch {
                        delay(500)
                        ActivityManager.exitApp()
                    }
                }
                quiteDialog.show()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.instance.listenerSecondSplash()
        // Held until initData's update check reports false.
        holderUrl = intent?.getStringExtra("url")

        //预加载Web
        XThemePreloadWeb().preLoadWebView(this)
    }

    /**
     * 判断是否开启灰色主题
     */
    override fun showGrayTheme(): Boolean {
        // Only the value 1 turns the gray theme on.
        return DataStoreManager.globalConfig.show_gray_theme == 1
    }
}
