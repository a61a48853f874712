package com.net.hlvideo.ui.favorite

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import appserver.AppServer
import appserver.User
import com.net.common.network.Request
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the favourites tests share: the app against the server, seeding the user's dramas, the tab in a host screen. */
internal object FavoriteTestSupport {

    /**
     * The app started against [server] (as before its main screen) with its guest user, who follows
     * and has watched nothing yet. A test class keeps one server: the app's network keeps the domain
     * of its first use in the JVM.
     */
    fun start(server: AppServer): User = startApp(server).also { it.favourites.clear(); it.history.clear() }

    /** The user follows drama [videoId] through the app's own call (what the drama screen sends). */
    fun follow(user: User, videoId: Int, title: String = "剧$videoId", total: Int = 30, episode: Int = 1) {
        // The trailing () runs the request the call returns; the episode, id and total go as
        // strings, as the app sends them.
        io { Request.updateDramaFavoriteStatus(user.userId, "$episode", "$videoId", null, "API", title, "$total")() }
    }

    /** Whether pulling up loads more (the layout has no getter for it). */
    fun loadMoreOn(layout: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(layout)

    /** Lets the page's timed work run (the refresh spinner closes 1.5 s after a pull). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The bingeWatch tab in a host screen once both its lists answered. */
    fun openTab(): FavoriteDramaFragment {
        // A bare AppCompat host, so the fragment runs without the app's main screen around it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FavoriteDramaFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // fvPageNum leaves 0 only once the first favourites page has come; the history is ready
        // once its LiveData holds a value.
        waitUntil("the favourites and the history") {
            fragment.viewModel.fvPageNum > 0 && fragment.viewModel.mHistorySData.value != null
        }
        return fragment
    }
}
