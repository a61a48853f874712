/*
 * Checks the app-shortcut tab, which has two lists of shortcuts, one for each of two apps. A tap
 * shows a toast when that app's package is missing and otherwise starts an ACTION_VIEW intent with
 * the row's deep link. Installing a package through the shadow package manager changes only the
 * second list's outcome, so rows of the first list keep showing the toast.
 */
package com.net.hlvideo.ui.majia

import android.content.Intent
import android.content.pm.PackageInfo
import com.net.common.databinding.ItemJumpAppBinding
import com.net.common.ui.vest.VestTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JumpAppFragmentTest {

    @Test
    fun listsShowShortcutsAndTapsOpenTheAppOrToast() {
        val fragment = VestTestSupport.host(JumpAppFragment())
        val activity = fragment.requireActivity()

        val douyin = VestTestSupport.rows<ItemJumpAppBinding>(fragment.binding.item1List)
        val kuaishou = VestTestSupport.rows<ItemJumpAppBinding>(fragment.binding.item2List)
        assertEquals(listOf("抖音首页", "热搜词条", "热搜视频榜", "热搜音乐榜", "抖音发现页", "抖音消息页", "抖音我的页"),
            douyin.map { it.nameText.text.toString() })
        // The second list has 10 rows, from "快手首页" at index 0 to "打开关注" at index 9.
        assertEquals(10, kuaishou.size)
        assertEquals("快手首页", kuaishou[0].nameText.text.toString())
        assertEquals("打开关注", kuaishou[9].nameText.text.toString())

        // Douyin is not installed: a toast, nothing started.
        VestTestSupport.click(douyin[1].clickLayout)
        assertEquals("请先安装抖音！", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity removes the intent it returns, so each null check covers only the
        // taps since the previous read.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Kuaishou installed: the deep link goes out as ACTION_VIEW.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.smile.gifmaker" })
        VestTestSupport.click(kuaishou[3].clickLayout)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The row at index 3 of the second list carries this deep link.
        assertEquals("kwai://home/local", intent.dataString)

        // Still no Douyin: its rows keep toasting.
        VestTestSupport.click(douyin[0].clickLayout)
        // Only the second app's package was installed, so this tap starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
