/*
 * Builds a tabbed home screen. initView requests the category list, the recently browsed item and
 * the search-text config from the view model, and the observers in initViewObservable turn each
 * result into UI. Each category emission creates one DramaHomeListFragment with its own argument
 * Bundle and binds the list to the pager h and the tab layout g. The shared offPageLimitSize is
 * derived from the category count and reapplied to h on tab select, page select, resume and
 * traffic events. A sticky "secondTabChange" event is handled once, after the first tab list
 * arrives, so that it can jump to a tab by index.
 */
package com.net.hlvideo.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.qrabbit.R
import com.net.common.base.BasePagerAdapter
import com.net.common.databinding.HaoluDramaHomeFragmentBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.ellipsizeCut
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.ext.carouselText
import com.net.common.ext.getBoolean
import com.net.common.ext.getString
import com.net.common.ui.main.tab.TabFragment
import com.net.common.util.TimeUtil
import com.net.common.view.SlidingTabLayout
import com.cyvozo.base.XThemeBaseFragment
import com.cyvozo.ext.launchCatch
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.loadImageRound
import com.xy.xframework.extensions.setSingleClick
import e.m.a.o
import kotlinx.coroutines.delay

/**
 * 短剧主页
 */
class DramaHomeFragment: TabFragment<HaoluDramaHomeFragmentBinding, DramaHomeViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.haolu_drama_home_fragment
    }

    /**
     * Counts onResume calls since the last initView or onDestroy, both of which reset it to 0; it
     * is reported as pageEnterCount.
     */
    private var pageResumeCount = 0

    /**
     * Starts at 5 and is replaced by the category count whenever a non-empty list arrives; every
     * writer compares it first so h is only reassigned on change.
     */
    internal var offPageLimitSize = 5

    override var baseSwitchForceUpdateConfig: Boolean = true

    override var baseSwitchShowOpDialog: Boolean = true

    override var baseSwitchShowFloatView: Boolean = true

    override fun getPageCode(): String {
        return "dramaHomePage"
    }

    override fun getPageName(): String {
        return "首页"
    }

    /**
     * When the base class returns null, a fresh map is used, so the result always carries
     * pageEnterCount.
     */
    override fun getBusinessParams(): MutableMap<String, Any?>? {
        val params = super.getBusinessParams() ?: mutableMapOf<String, Any?>()
        params["pageEnterCount"] = pageResumeCount
        return params
    }

    override fun initListener() {
        super.initListener()
        // Passes the text l currently shows, so the search opens with whichever carousel word is
        // on screen.
        binding.f.setSingleClick {
            "/app/SearchActivity"
                .withParams("searchText", binding.l.text)
                .navigation()
        }
        binding.e.setSingleClick {
            "/app/MemberActivity".navigation()
        }
        // Clicks within 1500 ms are ignored; a videoId of null or 0 counts as missing, and a is
        // hidden whether or not navigation happens.
        binding.a.setSingleClick(1500) {
            val item = viewModel.mRecentlyBrowserData.value
            val sid = item?.videoId
            if (item != null && sid != null && sid != 0) {
                "/app/DramaDetailActivity"
                    .withParams("dramaId", item.videoId)
                    .withParams("sourceType", item.videoSourceCode)
                    .withParams("exposedTypeFrom", "1")
                    .navigation()
                binding.a.visibility = View.GONE
            } else {
                o.i("短剧id为空,去看看其他分类短剧吧~")
                binding.a.visibility = View.GONE
            }
        }
        binding.c.setSingleClick {
            binding.a.visibility = View.GONE
        }
        binding.g.setOnTabSelectListener(object : SlidingTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
            }
            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * Runs only once, guarded by isInit. observeSticky still delivers a value posted before
     * registration. A value such as "home@2" splits into ["home", "2"] and selects index 2;
     * "home@" returns early, and "home@x" throws NumberFormatException, which the catch absorbs.
     */
    @Synchronized
    private fun goToTab() {
        if (!isInit) return
        isInit = false
        LiveEventBus.get("secondTabChange", String::class.java).observeSticky(this) {
            if (it.contains("@")) {
                try {
                    val list = it.split("@")
                    if (list.size != 2 || list[0] != "home") return@observeSticky
                    if (list[1].isEmpty()) return@observeSticky

                    val position = list[1].toInt()
                    // Indexes at or beyond the adapter's item count are ignored; a missing adapter
                    // counts as 0 items.
                    if (position < (binding.h.adapter?.itemCount ?: 0)) {
                        binding.h.setCurrentItem(position, false)
                        binding.g.setCurrentTab(position, false)
                        binding.g.scrollToCurrentTab()
                        if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Titles stay index-aligned with fragmentList, since both are filled in the same loop.
     */
    internal val mTabTitleList = ArrayList<SlidingTabLayout.SlidingTabBean>()
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * The three requests return through the observers registered in initViewObservable.
     */
    override fun initView() {
        pageResumeCount = 0
        // The entry is shown only when the switch equals 1; onChildResume rechecks it.
        binding.e.visibility = if (DataStoreManager.functionSwitchBean.member_entrance_home_page_switch == 1) View.VISIBLE else View.GONE
        viewModel.getRecentlyBrowserDrama()
        viewModel.getHomeTabCategoryList()
        viewModel.searchTextConfigData()
    }

    var isInit = true//避免重复调用goToTab

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission rebuilds both lists from scratch. If several categories have
        // defaultShowFlag 1, the last one wins; if none does, tab 0 is selected.
        viewModel.tabListData.observe(this) {
            fragmentList.clear()
            mTabTitleList.clear()
            var currentSelectItem = 0
            it.categoryList?.forEachIndexed { currentIndex, bean ->
                if (bean.defaultShowFlag ==1) currentSelectItem = currentIndex
                mTabTitleList.add(bean.toSlidingTabBean())

                val fragment = DramaHomeListFragment()
                val bundle = Bundle()
                bundle.putString("dramaListType", bean.styleCode)
                // In mode "10", the category key is thirdKeywords and the source is the category's
                // own code; in every other mode it is the numeric id, with the literal source
                // "API".
                if (DataStoreManager.globalConfig.video_data_request_mode == "10") {
                    bundle.putString("dramaCategory", bean.thirdKeywords.toString())
                    bundle.putString("dramaListSourceFrom", bean.videoSourceCode)
                } else {
                    bundle.putString("dramaCategory", bean.id.toString())
                    bundle.putString("dramaListSourceFrom", "API")
                }
                bundle.putString("dramaListShowAd", bean.drawAdFlag)
                bundle.putString("trackSortName", bean.title)
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }
            val adapter = BasePagerAdapter(this, fragmentList)

            // For example, 7 categories give a limit of 7; a null or empty list keeps the previous
            // value.
            it.categoryList?.let { list ->
                if(list.isNotEmpty()) offPageLimitSize = list.size
            }
            binding.h.adapter = adapter

            // Bound after the adapter is set so that g can read the pages from h.
            binding.g.setViewPager2(binding.h, mTabTitleList)
            binding.g.setOnTabSelectListener(object : SlidingTabLayout.OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
                }
                override fun onTabReselect(position: Int) {}
            })
            binding.h.setCurrentItem(currentSelectItem, false)
            binding.g.setCurrentTab(currentSelectItem, false)
            binding.g.scrollToCurrentTab()

            // The previous callback is removed first, so repeated emissions do not stack callbacks
            // on h.
            onPageChangeCallback?.let { callback -> binding.h.unregisterOnPageChangeCallback(callback) }
            onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
                }
            }
            binding.h.registerOnPageChangeCallback(onPageChangeCallback!!)
            // Called after the adapter exists so that the sticky index can be checked against the
            // item count.
            goToTab()
        }
        // A null value hides a; any other value shows it and fills its thumbnail, title, episode
        // and type.
        viewModel.mRecentlyBrowserData.observe(this) { bean ->
            if (bean == null) {
                binding.a.visibility = View.GONE
                return@observe
            }
            binding.a.visibility = View.VISIBLE
            binding.d.loadImageRound(bean.videoImg, 4.dpToPx())
            binding.j.text = bean.videoTitle?.ellipsizeCut(8)
            // A missing episode number is shown as episode 1.
            val episode = bean.videoCurrentEpisode ?: 1
            binding.i.text = "上次观看至第${episode}集"
            binding.k.text = bean.videoType
            (bean.countDown?.toLongOrNull() ?: 0L).let {
                if (it > 1L) {
                    TimeUtil.countDown(it, onFinish = {
                        binding.a.visibility = View.GONE
                    }, lifecycleScope = lifecycleScope)
                }
            }
        }
        viewModel.searchConfigData.observe(this) {
            // Converts the frequency from seconds to milliseconds, for example 3 becomes 3000; a
            // null config gives 0.
            val speedMilliSeconds = (it?.frequency ?: 0) * 1000L
            val textList = it?.list ?: ArrayList()
            // Colors cycle by index % 3, so index 4 uses the second color.
            val textColorList = arrayListOf("#6E504F", "#4F676F", "#696990")
            // The first word and color are set at once; rotation starts only when the interval is
            // positive.
            if (textList.isNotEmpty()) {
                binding.l.text = textList[0]
                binding.l.setTextColor(Color.parseColor(textColorList[0]))
                if (speedMilliSeconds > 0L) {
                    binding.l.carouselText(this.lifecycleScope, speedMilliSeconds, textList) { _, index ->
                        binding.l.setTextColor(Color.parseColor(textColorList[index % 3]))
                    }
                }
            }
        }
        LiveEventBusKey.TRAFFIC_NORMAL.getBoolean().observe(this) {
            if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
        }
        // The payload is cast to Boolean. true fades a out over 500 ms; false fades it back in
        // over 50 ms inside launchCatch.
        LiveEventBus.get<Any>("DramaHomeScroll").observe(this) {
            if (it as Boolean) {
                binding.a.animate().alpha(0f).setDuration(500).start()
            } else {
                lifecycleScope.launchCatch {
                    binding.a.animate().alpha(1f).setDuration(50).start()
                }
            }
        }
        // Selects every tab whose id equals the posted string, then refreshes the adapter and
        // moves g to match.
        LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB.getString().observe(viewLifecycleOwner) {
            mTabTitleList.forEachIndexed { index, bean ->
                if (bean.id == it) {
                    binding.h.setCurrentItem(index, false)
                    binding.h.adapter?.notifyDataSetChanged()
                    binding.g.setCurrentTab(index)
                }
            }
        }
    }

    /**
     * Kept so that the same instance can be unregistered on rebuild and in onDestroy.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Returns null when currentItem is outside fragmentList or when the page is not an
     * XThemeBaseFragment.
     */
    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        return if (binding.h.currentItem < fragmentList.size) fragmentList[binding.h.currentItem] as? XThemeBaseFragment<*, *> else null
    }

    override fun onChildResume() {
        super.onChildResume()
        binding.e.visibility = if (DataStoreManager.functionSwitchBean.member_entrance_home_page_switch == 1) View.VISIBLE else View.GONE
    }

    /**
     * Only the first call waits 255 ms before reading the setting; later calls decide immediately.
     */
    private var firstSetBottomView = true
    /**
     * Shows float view "7" when needShowVipFloatView is null-like or contains businessCode,
     * ignoring case; a null businessCode is matched as the text "null".
     */
    internal fun setBottomFloatViewShowOrHide(businessCode: String?) {
        lifecycleScope.launchCatch {
            if (firstSetBottomView) {
                delay(255L)
                val needShowFloatView = DataStoreManager.needShowVipFloatView
                if (needShowFloatView.isNull()) {
                    baseFloatView?.showFloatView("7", true)
                } else if (needShowFloatView.contains(businessCode.toString(), true)) {
                    baseFloatView?.showFloatView("7", true)
                } else {
                    baseFloatView?.showFloatView("7", false)
                }
                firstSetBottomView = false
            } else {
                val needShowFloatView = DataStoreManager.needShowVipFloatView
                if (needShowFloatView.isNull()) {
                    baseFloatView?.showFloatView("7", true)
                } else if(needShowFloatView.contains(businessCode.toString(), true)) {
                    baseFloatView?.showFloatView("7", true)
                } else {
                    baseFloatView?.showFloatView("7", false)
                }
            }
        }
    }

    /**
     * Incremented before super.onResume, so the count already includes this resume when the base
     * class runs.
     */
    override fun onResume() {
        pageResumeCount = pageResumeCount + 1
        super.onResume()
        if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
        // Posts true on every resume of this page.
        LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG.getBoolean().post(true)
    }

    /**
     * Hides a and forwards onPause to the visible child when it is a DramaHomeListFragment.
     */
    override fun onPause() {
        super.onPause()
        binding.a.visibility = View.GONE
        (getCurrentFragment() as? DramaHomeListFragment)?.onPause()
    }

    /**
     * Resets the counter and detaches the stored callback from h.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageResumeCount = 0
        onPageChangeCallback?.let { binding.h.unregisterOnPageChangeCallback(it) }
    }
}
