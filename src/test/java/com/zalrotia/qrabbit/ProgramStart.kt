package com.zalrotia.qrabbit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jzvd.Jzvd
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.cyvozo.manager.XThemeManger
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.MyApplication
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PushManager
import com.net.common.manager.UserManager
import com.net.common.ui.main.MainActivity
import com.net.common.ui.main.MainTestSupport
import com.xy.xframework.web.WebBaseFragment
import com.net.common.ui.splash.PrivacyPolicyDialog
import com.net.common.ui.splash.SplashActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.zalrotia.pay.PayManager
import com.zalrotia.xadv2.XAdManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start under its host (README: `mvn -B test -Dtest=ProgramStart`): Robolectric creates
 * the Application from the manifest; this prints what it set up, then opens the launcher against the
 * stand-in app server, agrees to its agreement, prints what the business start set up and got, and
 * prints what the main screen it opened shows on each bottom tab, then taps the home tab's first drama and
 * prints the drama screen playing it.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    /**
     * Printed before and after the agreement to show what each start stage set up.
     */
    private fun report(title: String) {
        println("== $title")
        println("application      ${MyApplication.instance.javaClass.name}")
        println("rule agreed      ${DataStoreManager.isAgreeFirstRule}")
        println("app key/channel  ${XBaseConfig.appKey} / ${XBaseConfig.appChannel} (track: ${XBaseConfig.trackChannel})")
        println("server           ${NetServiceManager.domain}")
        println("theme api        ${if (XThemeManger.api != null) "ready" else "not set up"}")
        println("ad SDK           ${if (XAdManager.isInitSuccess) "ready, app id ${XAdManager.adConfig?.appAdId}" else "not set up"}")
        println("drama SDK        ${if (DramaManager.initialized) "ready" else "not set up"}")
        println("push             ${if (PushManager.initialized) "ready" else "not set up"}")
        println("pay              ${PayManager.domain ?: "not set up"}")
    }

    private fun waitFor(done: () -> Boolean) {
        // After 10 s the wait just returns without failing. The run continues and prints whatever
        // state was reached.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs only tasks already due. It does not move the looper clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts a screen shows, laid out at phone size, in view order. */
    private fun texts(view: View): List<String> {
        // RecyclerViews bind rows only in a layout pass, so the root is measured and laid out at
        // 1080×2280 px before the walk.
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 1080, 2280)
        shadowOf(Looper.getMainLooper()).idle()
        fun walk(v: View): List<String> = when {
            // A view that is not shown skips its whole subtree, including hidden ancestors'
            // children.
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString().trim()).filter { it.isNotEmpty() }
            v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(view)
    }

    @Test
    fun start() {
        // Started inside the test so finally always stops it, even when a step throws.
        val server = AppServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as MyApplication
            // This report comes before customDomain is set, so it shows the Application's own
            // start only.
            report("first start, privacy rule not agreed")
            // Set before the agreement, whose business start makes the first requests to the
            // server.
            DataStoreManager.customDomain = server.url
            // The install counts as reported: TrackInstallManager's tracking host is fixed in its code.
            CacheStore.getCacheStoreWithKey("XyCache").write("InstallUploadedFix", true)
            // Seeded before the launcher opens, so the route tables are in ARouter's cache when it
            // initializes.
            ARouterTestSupport.seedRouteCache(app)
            // The device is online (the host's default network has no internet).
            MainTestSupport.online(true)

            // The launcher, as the system opens it: the agreement first.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The dialog is looked up by its class's simple name. The cast fails if it was not
            // shown.
            val agreement = splash.supportFragmentManager.findFragmentByTag(PrivacyPolicyDialog::class.java.simpleName) as PrivacyPolicyDialog
            // The policy title in the text marks that the agreement's content has loaded.
            waitFor { agreement.binding.tvContent.text.contains("《隐私政策》") }
            println("== launcher: ${agreement.binding.tvTitle.text}")
            println(agreement.binding.tvContent.text)
            println("[${agreement.binding.tvDisagree.text}] [${agreement.binding.tvAgree.text}]  -> ${agreement.binding.tvAgree.text}")
            agreement.binding.tvAgree.performClick()
            // Both conditions are needed: the launcher has finished, and the global config has
            // arrived.
            waitFor { splash.isFinishing && XThemeDataStoreManager.globalConfig.isNotBlank() }
            report("after the agreement: the business start")
            println("user id          ${UserManager.userID}")
            println("ad config        ${JSON.toJSONString(DataStoreManager.adConfig)}")
            println("global config    ${XThemeDataStoreManager.globalConfig}")

            // The main screen the launcher opened, and what each bottom tab shows.
            val intent = generateSequence { shadowOf(app).nextStartedActivity }.last()
            // Robolectric does not start activities from intents, so the main screen is built from
            // that intent.
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // orEmpty(): with no tab list the loop is skipped.
            XThemeDataStoreManager.mainTabList.orEmpty().forEach { tab ->
                LiveEventBus.get("mainTabChange", String::class.java).post(tab.tabName)
                val end = System.currentTimeMillis() + 3000
                // Repeated layout and idling for 3 s lets the tab load. The texts are discarded
                // until the print below.
                while (System.currentTimeMillis() < end) { texts(main.window.decorView); Thread.sleep(10) }
                val page = MainTestSupport.currentPage(main)
                // A web tab prints the URL it loaded instead of its texts.
                val web = (page as? WebBaseFragment)?.mWebView?.view as? android.webkit.WebView
                println("== tab ${tab.tabTitle ?: tab.tabName} (${tab.tabName}): ${page.javaClass.simpleName}")
                println(web?.let { "web page ${shadowOf(it).lastLoadedUrl}" } ?: texts(page.requireView()).take(16).joinToString(" | "))
            }

            // The home tab's first drama, as a user taps it: the drama screen shows it and plays its first episode.
            LiveEventBus.get("mainTabChange", String::class.java).post("home")
            // The drama info view must be shown before it is tapped. The !! below fails if it is
            // missing.
            waitFor { MainTestSupport.currentPage(main).view?.findViewById<View>(R.id.llDramaInfo)?.isShown == true }
            MainTestSupport.currentPage(main).requireView().findViewById<View>(R.id.llDramaInfo)!!.performClick()
            // Drained again: the newest started intent is the drama screen's.
            val drama = Robolectric.buildActivity(DramaDetailActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }.last()).setup().get()
            waitFor { drama.binding.videoPlayer.state == Jzvd.STATE_PLAYING }
            // waitFor does not fail on timeout, so this flag tells whether playback started.
            println("== drama screen: ${drama.mDramaBean?.title}, playing: ${drama.binding.videoPlayer.state == Jzvd.STATE_PLAYING}")
            println(texts(drama.window.decorView).take(16).joinToString(" | "))
        } finally {
            server.stop()
        }
    }
}
