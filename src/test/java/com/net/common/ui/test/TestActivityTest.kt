/*
 * Opens the test screen through its router path and presses its first two buttons: the first must
 * start the web screen on a URL ending in the member package sheet path, and the second must leave
 * no dialog, no started screen and no fragment behind.
 */
package com.net.common.ui.test

import android.view.ViewGroup
import com.net.common.ext.navigation
import com.net.common.manager.RouterManager
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.startRouter
import com.net.common.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @Test
    fun itsButtonsOpenTheMemberSheetPageAndBuildTheUnlockDialogWithoutShowingIt() {
        startRouter()
        RouterManager.ROUTER_TEST.navigation()
        val screen = opened(TestActivity::class.java)
        // The buttons are told apart only by their order among the root layout's children, so
        // reordering that layout changes which button each click hits.
        val buttons = screen.binding.root as ViewGroup

        // The first button opens the member package sheet in the web screen.
        click(buttons.getChildAt(0))
        // Reading nextStartedActivity removes this intent from the queue, so it cannot reach the
        // null check after the second click.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("/vipNumberPackActionSheet"))

        // The second only builds the unlock dialog: nothing shows and nothing opens.
        click(buttons.getChildAt(1))
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }
}
