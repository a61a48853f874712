package com.net.hlvideo.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.network.MBResponse
import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaApiListBean
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean

/**
 * One home category's dramas (api/video/categoryVideoList), page by page, as the rows of its style:
 * "single" and "double" give one row of the page's dramas, "triple" blocks of one large drama over
 * a grid of [TRIPLE_BLOCK] - 1 more (the list's first block is a [DramaListMultipleFirstBean]).
 */
class DramaHomeListViewModel(application: Application) : MBBaseViewModel(application) {

    /** A loaded page: its rows; [first] when it starts the list again. */
    class Page(val rows: List<Any>, val first: Boolean)

    /** Each page loaded (a page that could not be loaded leaves the list as it is, to be asked for again). */
    val pageData = MutableLiveData<Page>()

    /**
     * The number of the last page that arrived; 0 before any has.
     */
    private var loadedPage = 0

    /** A page is on its way; no other is asked for meanwhile. */
    private var loading = false

    /** The last page came: there is nothing more to load. */
    var noMoreData = false
        private set

    var styleCode: String? = null
    var categoryId: String? = null
    var sourceCode: String? = null

    /**
     * Triple pages hold 21 dramas, three whole blocks, so a block never splits across two pages.
     * Other styles use 20.
     */
    private val pageSize get() = if (styleCode == STYLE_TRIPLE) TRIPLE_BLOCK * 3 else PAGE_SIZE

    /** Loads page 1 when [firstLoad], else the page after the last one loaded (none after the last page). */
    fun loadList(firstLoad: Boolean) {
        // A first load is dropped too while another page is on its way.
        if (loading || (!firstLoad && noMoreData)) return
        loading = true
        // loadedPage moves only on success, so a failed page is asked for again next time.
        val pageNum = if (firstLoad) 1 else loadedPage + 1
        // The size is taken once, so the end-of-list check compares against the size that was
        // asked for.
        val size = pageSize
        val call: suspend () -> MBResponse<DramaApiListBean> = {
            NetServiceManager.apiService.getCategoryVideoList(pageNum, size, categoryId, sourceCode)
        }
        // Fewer dramas than asked for marks the last page: 15 of 21 ends the list. A full last
        // page costs one more request, which returns empty.
        call.request(false, this, success = { answer ->
            val dramas = answer?.list.orEmpty().map { it.toDramaBean() }
            loading = false
            loadedPage = pageNum
            noMoreData = dramas.size < size
            pageData.value = Page(toRows(dramas, pageNum == 1), pageNum == 1)
        }, error = { loading = false })
    }

    private fun toRows(dramas: List<DramaBean>, firstPage: Boolean): List<Any> {
        // An empty page adds no rows.
        if (dramas.isEmpty()) return emptyList()
        return when (styleCode) {
            STYLE_SINGLE -> listOf(DramaListSingleBean().apply { listSingle = dramas })
            // chunked gives blocks of 7 with a shorter last one: 10 dramas give blocks of 7 and 3.
            // Only page 1's first block is a First bean.
            STYLE_TRIPLE -> dramas.chunked(TRIPLE_BLOCK).mapIndexed { index, block ->
                if (firstPage && index == 0) DramaListMultipleFirstBean().apply {
                    listMultipleFirst = block
                    showPlaceHolder10dp = true
                    // This is true only when another block follows on the same page.
                    showPlaceHolder8dp = dramas.size > TRIPLE_BLOCK
                } else DramaListMultipleSecondBean().apply { listMultipleSecond = block }
            }
            else -> listOf(DramaListDoubleBean().apply { listDouble = dramas.toMutableList() })
        }
    }

    private fun DramaApiBean.toDramaBean() = DramaBean().also {
        it.id = videoId?.toIntOrNull() ?: 0
        // A drama without its own source code takes the page's.
        it.sourceType = videoSourceCode ?: sourceCode.orEmpty()
        it.title = videoTitle
        it.coverImage = videoImg
        it.type = videoType
        it.total = videoTotal?.toIntOrNull() ?: 0
        // A missing or non-numeric episode gives 0 here, not 1 as on the detail screen.
        it.episodeNumber = videoCurrentEpisode?.toIntOrNull() ?: 0
        it.leftLabelImg = leftLabelImg
        it.rightLabelImg = rightLabelImg
    }

    companion object {
        const val STYLE_SINGLE = "single"
        const val STYLE_TRIPLE = "triple"
        const val PAGE_SIZE = 20
        /** One large drama and a grid of two rows of three. */
        const val TRIPLE_BLOCK = 7
    }
}
