package com.net.common.ui.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.cyvozo.component.maintab.XThemeMainTabItemView
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.zalrotia.xtheme.databinding.XthemeItemMainTabBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** What the main-screen tests share: a server on a data copy they may change, the start, the screen. */
object MainTestSupport {

    /** A copy of the server's data files: the server reads them on every answer, so a test may change them. */
    fun dataCopy(): File {
        // A fresh directory per call, so one test's edits never reach another test's copy.
        val dir = kotlin.io.path.createTempDirectory("appserver").toFile()
        resetData(dir)
        dir.deleteOnExit()
        return dir
    }

    /** The copy back to the server's own data. */
    fun resetData(data: File) {
        // The path is relative to the working directory of the test run. With overwrite = true,
        // every file a test edited gets the source's content back; without it, copyRecursively
        // fails on the first file that already exists.
        File("stubs/appserver/data").copyRecursively(data, overwrite = true)
    }

    /** The server's tab list becomes these tabs (name only). */
    fun serveTabs(data: File, vararg names: String) = tabs(data) { list ->
        list.clear()
        // Ids are 1-based strings in the order given, so serveTabs(d, "a", "b") serves ids "1" and
        // "2", both with prominentSwitch 0.
        names.forEachIndexed { i, name -> list.add(JSONObject(mapOf("id" to "${i + 1}", "tabName" to name, "prominentSwitch" to 0))) }
    }

    /**
     * The edit must change the parsed value in place, since only that same object is written back,
     * pretty-printed.
     */
    fun editJson(data: File, name: String, edit: (Any) -> Unit) {
        val file = File(data, name)
        val json = JSON.parse(file.readText())
        edit(json)
        file.writeText(JSON.toJSONString(json, SerializerFeature.PrettyFormat))
    }

    /**
     * The cast throws ClassCastException unless the file's root is an array.
     */
    fun tabs(data: File, edit: (JSONArray) -> Unit) = editJson(data, "tabs.json") { edit(it as JSONArray) }

    /**
     * The cast throws ClassCastException unless the file's root is an object.
     */
    fun config(data: File, edit: (JSONObject) -> Unit) = editJson(data, "config.json") { edit(it as JSONObject) }

    /** Whether the device has a connection to the internet (Robolectric's default network has none). */
    fun online(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new capabilities object each call, so online(false) also drops an INTERNET capability
        // set by an earlier online(true).
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The app started against [server] as the splash leaves it: start-up done, tab list copied for the main screen. */
    fun start(server: AppServer): appserver.User {
        // The connection is set before the start-up runs.
        online(true)
        val user = startApp(server)
        // Runs after startApp so it reads the tab list the start-up stored.
        MainActivity.init()
        return user
    }

    /** The main screen opened (by the splash, a notification, the router...) with [extras]. */
    fun openMain(vararg extras: Pair<String, String>): ActivityController<MainActivity> {
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // setup() runs create, start and resume; idle() then lets the work they posted finish.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return main
    }

    /** The fragment of each page of the main screen's pager, in order. */
    fun pages(main: MainActivity): List<Fragment> =
        (0 until main.binding.viewPager.adapter!!.itemCount).map { position ->
            main.supportFragmentManager.fragments.first { it.tag == "f" + main.binding.viewPager.adapter!!.getItemId(position) }
        }

    /**
     * currentItem indexes the same adapter order that pages() follows.
     */
    fun currentPage(main: MainActivity): Fragment = pages(main)[main.binding.viewPager.currentItem]

    /** The bottom bar's items as laid out: the title each shows in its selected look or not. */
    fun tabItems(main: MainActivity): List<XthemeItemMainTabBinding> {
        val recycler = main.binding.bottomView.recyclerView
        // Without a measure and layout the RecyclerView has no view holders, and the !! below
        // throws. Every item must fit in 1080 px, or one laid out off screen has no holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(168, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 168)
        idle()
        return (0 until recycler.adapter!!.itemCount).map {
            DataBindingUtil.getBinding<XthemeItemMainTabBinding>(recycler.findViewHolderForAdapterPosition(it)!!.itemView)!!
        }
    }

    /** The title the item shows, and whether it shows it in the selected look. */
    fun shown(item: XthemeItemMainTabBinding): Pair<String, Boolean> {
        // Only tabView2's visibility decides the selected look.
        val selected = item.tabView2.visibility == View.VISIBLE
        val look: XThemeMainTabItemView = if (selected) item.tabView2 else item.tabView1
        return look.titleView.text.toString() to selected
    }
}
