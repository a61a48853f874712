package com.net.common.ui.splash

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import appserver.AppServer
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.ui.main.MainActivity
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.web.WebActivity
import com.xy.common.dataStore.CacheStore
import com.zalrotia.qrabbit.ARouterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The launcher against the stand-in server: the first-run agreement (its links, declining twice,
 * agreeing), the start-up it runs, the main screen it opens, a later run, and a server that does
 * not answer.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val server: AppServer by lazy { AppServer.start() }
    }

    @Before
    fun pointAtTheServer() {
        DataStoreManager.customDomain = server.url
        // The app's own service takes its domain now, so a later test's other domain reaches only the start-up.
        NetServiceManager.apiService
        // The install counts as reported: the tracking host is fixed in TrackInstallManager's code.
        CacheStore.getCacheStoreWithKey("XyCache").write("InstallUploadedFix", true)
        ARouterTestSupport.seedRouteCache(app)
        // Cleared per test, so request checks see only this test's traffic.
        server.requests.clear()
    }

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return splash
    }

    /** Every screen opened since the last call, in order. */
    private fun openedScreens(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun privacyDialog(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag(PrivacyPolicyDialog::class.java.simpleName) as PrivacyPolicyDialog?

    private fun remainDialog(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag(PrivacyPolicyRemainDialog::class.java.simpleName) as PrivacyPolicyRemainDialog?

    /** The start-up ran and the splash left for the main screen, with the server's tab list. */
    private fun assertEndsOnTheMainScreen(splash: SplashActivity) {
        waitUntil("the splash to leave") { splash.isFinishing }
        // last(), because other screens, such as the web screen, may have opened first.
        assertEquals(MainActivity::class.java.name, openedScreens().last().component?.className)
    }

    @Test
    fun firstRunShowsTheAgreementWithTheServersLinksAndAgreeingStartsTheAppAndOpensTheMainScreen() {
        val splash = launch()
        val dialog = privacyDialog(splash)!!
        val content = dialog.binding.tvContent
        waitUntil("the agreement links") { content.text.contains("《隐私政策》") }
        assertTrue(content.text.toString().contains("《用户协议》和《隐私政策》"))
        // Spans come back in text order: the agreement link, then the privacy link.
        val links = (content.text as Spanned).getSpans(0, content.text.length, PrivacyPolicyDialog.AgreementSpan::class.java)
        assertEquals(listOf(server.page("agreement.html"), server.page("privacy.html")), links.map { it.url })
        // Nothing of the start-up runs before the user agrees.
        assertFalse(server.requests.any { it.contains("deviceReportV2") })

        // A link opens its page in the web screen.
        links[1].onClick(content)
        idle()
        // single() also fails if agreeing started anything.
        val web = openedScreens().single()
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals(server.page("privacy.html"), web.getStringExtra("url"))

        click(dialog.binding.tvAgree)
        assertTrue(DataStoreManager.isAgreeFirstRule)
        assertEndsOnTheMainScreen(splash)
        assertTrue(server.requests.containsAll(listOf("POST api/appDevice/deviceReportV2", "GET api/resourceData/footerNavigationData")))
        // The main screen gets the stored tab list through MainActivity.init().
        assertEquals("idiom", MainActivity.mainTabList!!.first().tabName)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun decliningTwiceLeavesWithoutStartingAnything() {
        val splash = launch()
        click(privacyDialog(splash)!!.binding.tvDisagree)
        val remain = remainDialog(splash)!!
        assertEquals("您需要同意用户协议与隐私政策后才能使用本应用。若您不同意，将无法使用我们的服务。",
            remain.binding.tvContent.text.toString())
        assertFalse(splash.isFinishing)

        click(remain.binding.tvDisagree)
        // The second refusal finishes the splash without a main screen.
        assertTrue(splash.isFinishing)
        assertFalse(DataStoreManager.isAgreeFirstRule)
        assertTrue(openedScreens().isEmpty())
        assertFalse(server.requests.any { it.contains("deviceReportV2") })
    }

    @Test
    fun agreeingInTheSecondDialogStartsTheApp() {
        val splash = launch()
        click(privacyDialog(splash)!!.binding.tvDisagree)
        click(remainDialog(splash)!!.binding.tvAgree)
        assertTrue(DataStoreManager.isAgreeFirstRule)
        assertEndsOnTheMainScreen(splash)
    }

    @Test
    fun aLaterRunSkipsTheAgreement() {
        DataStoreManager.isAgreeFirstRule = true
        val splash = launch()
        assertNull(privacyDialog(splash))
        assertEndsOnTheMainScreen(splash)
        // With the agreement skipped, its link list is never requested.
        assertFalse(server.requests.contains("GET api/sysConfig/getUrlConfigList"))
    }

    @Test
    fun aServerThatDoesNotAnswerStillEndsOnTheMainScreenAfterTheTimeout() {
        // Started and then stopped, so its URL has nothing listening and every start-up request
        // fails.
        val stopped = AppServer.start()
        stopped.stop()
        DataStoreManager.customDomain = stopped.url
        DataStoreManager.isAgreeFirstRule = true
        val splash = launch()
        // The start-up fails: the splash waits, short of its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.START_TIMEOUT - 100))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEndsOnTheMainScreen(splash)
    }
}
