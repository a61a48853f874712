/*
 * Shows a horizontal row of recent play history above a paged favorites list, with an edit mode
 * for selecting and deleting favorites. loadPageListData asks the view model for both lists, and
 * the observers in initViewObservable render whatever comes back. The edit toggle switches the
 * adapter into selection mode, and every selection change posts USER_SELECT_DRAMA_CHANGED, whose
 * observer redraws the select-all label and the delete count. onResume reloads the lists on each
 * resume after the first unless edit mode is on. The app-bar offset listener is attached in
 * onResume and removed in onPause.
 */
package com.net.hlvideo.ui.favorite

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.qrabbit.R
import com.net.common.databinding.FavoriteDramaFragmentBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.ui.main.tab.TabFragment
import com.net.hlvideo.ui.favorite.adapter.FavoriteDramaListAdapter
import com.net.hlvideo.ui.favorite.adapter.RecentlySmallAdapter
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import e.m.a.o
import kotlin.math.abs
import kotlinx.coroutines.delay

class FavoriteDramaFragment : TabFragment<FavoriteDramaFragmentBinding, FavoriteDramaViewModel>(){

    /**
     * Both adapters stay null until initView creates them, so every use goes through ?.
     */
    private var mFavoriteAdapter: FavoriteDramaListAdapter? = null
    private var mHistoryAdapter: RecentlySmallAdapter? = null
    // 记录当前编辑状态
    private var userEditMode = false

    override fun getLayoutId() = R.layout.favorite_drama_fragment

    override fun getPageCode() = "favoritePage"

    override fun getPageName() = "追剧"

    override var baseSwitchForceUpdateConfig = true
    override var baseSwitchShowOpDialog = true
    override var baseSwitchShowFloatView = true

    /**
     * Stays true only until the first onResume, which skips reloading because initView has already
     * loaded. The parameter of loadPageListData has the same name and hides this field inside that
     * method.
     */
    private var firstLoad = true

    override fun initListener() {
        super.initListener()
        binding.historyRecycler.addOnScrollListener(HistoryScrollListener())
        //跳转历史记录
        binding.moreLayout.setSingleClick {
            binding.moreLayout.navigation(HISTORY_RECORD)
        }
        // Pull-to-refresh reloads the first page, and the spinner is closed after a fixed 1500 ms
        // whether or not the data has arrived.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            loadPageListData()
            lifecycleScope.launchCatch {
                delay(1500)
                refreshLayout.finishRefresh()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadPageListData(firstLoad = false)
            lifecycleScope.launchCatch {
                delay(1500)
                refreshLayout.finishLoadMore()
            }
        }

        binding.favoriteEditLayout.setOnClickListener {
            // The selected state of this button is the only record of edit mode, and onResume
            // reads it back from here.
            binding.favoriteEditLayout.isSelected = !binding.favoriteEditLayout.isSelected
            if (binding.favoriteEditLayout.isSelected){
                binding.bgImage.visibility = View.GONE
                binding.editText.text = "取消"
                // Posts "0" on the "isShowMainTab" key when entering edit mode and "1" when
                // leaving it. onResume posts the same pair.
                LiveEventBus.get("isShowMainTab", String::class.java).post("0")
            }else{
                binding.bgImage.visibility = View.VISIBLE
                binding.editText.text = "编辑"
                LiveEventBus.get("isShowMainTab", String::class.java).post("1")
            }
            binding.llEdit.visibility = if(binding.favoriteEditLayout.isSelected) View.VISIBLE else View.GONE
            //更改编辑状态
            changeEditMode(binding.favoriteEditLayout.isSelected)
        }

        //全选 取消全选
        binding.selectAllText.setSingleClick {
            // The direction is chosen by the current label text, which the
            // USER_SELECT_DRAMA_CHANGED observer keeps in step with the real selection.
            if (binding.selectAllText.text == "全选"){
                binding.selectAllText.text = "取消全选"
                mFavoriteAdapter?.data?.forEach {
                    it.userSelected = true
                }
            }else{
                binding.selectAllText.text = "全选"
                mFavoriteAdapter?.data?.forEach {
                    it.userSelected = false
                }
            }
            mFavoriteAdapter?.notifyDataSetChanged()
            // Makes the observer in initView recount the selection and update both labels.
            LiveEventBusKey.USER_SELECT_DRAMA_CHANGED.getBoolean().post(true)
        }

        //删除
        binding.deleteText.setSingleClick {
            //找到选中的id
            val selectList = mFavoriteAdapter?.data?.filter { it.userSelected }?.toMutableList()
            // The list is null when there is no adapter and empty when nothing is selected. In
            // both cases the method returns before building ids.
            if (selectList.isNullOrEmpty()){
                o.i("请先选择要删除的剧")
                return@setSingleClick
            }
            val dramaId = StringBuilder()
            selectList.forEach {
                dramaId.append(it.id).append(",")
            }
            // Ids 3 and 7 build "3,7,", and dropping the last character gives "3,7". The list is
            // not empty at this point, so the length is at least 2.
            dramaId.deleteCharAt(dramaId.length - 1)
            viewModel.deleteFavoriteDrama(dramaId.toString(),DeleteCallback(this))
        }

    }

    override fun initView() {
        super.initView()
        // The data request is issued before the adapters below are created. Results reach the
        // adapters only through the observers.
        loadPageListData()
        mHistoryAdapter = RecentlySmallAdapter()
        binding.historyRecycler.adapter = mHistoryAdapter
        // With no item animator, setList and notifyDataSetChanged redraw the rows without item
        // animations.
        binding.historyRecycler.itemAnimator = null


        mFavoriteAdapter = FavoriteDramaListAdapter()
        binding.favoriteRecycler.adapter = mFavoriteAdapter
        binding.favoriteRecycler.itemAnimator = null

        LiveEventBusKey.USER_SELECT_DRAMA_CHANGED.getBoolean().observe(this){
            var isAllSelect = false
            // When there is no adapter, the count is 0 and isAllSelect stays false.
            val selectCount = mFavoriteAdapter?.data?.count { it.userSelected } ?: 0
            mFavoriteAdapter?.data?.let {
                // With 5 items and 5 selected, the label becomes "取消全选". With 3 of 5 selected, it
                // becomes "全选" and the delete button reads "删除(3)". An empty list with 0 selected
                // also counts as all selected.
                isAllSelect = selectCount == it.size
            }
            binding.selectAllText.text = if(isAllSelect) "取消全选" else "全选"
            if (selectCount > 0){
                binding.deleteText.text = "删除(${selectCount})"
                binding.deleteText.setTextColor(Color.parseColor("#FF5127"))
            }else{
                binding.deleteText.text = "删除"
                binding.deleteText.setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * 加载分页数据
     * @param firstLoad true 首页数据 false 加载更多数据
     * */
    private fun loadPageListData(firstLoad: Boolean = true){
        // The two queries are independent, and each one feeds its own LiveData observed in
        // initViewObservable.
        viewModel.getVideoHistoryS() // 播放历史查询
        viewModel.getFavoriteDramaList(firstLoad) // 收藏列表查询
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mHistorySData.observe(this) { history ->
            if (history == null || history.list.isNullOrEmpty() || (history.list?.size ?: 0) < 1) {
                // When there is no history the toolbar with the history row is hidden and the root
                // background is set to opaque white.
                binding.toolbarLayout.visibility = View.GONE
                binding.rootLayout.setBackgroundColor(Color.WHITE)
                historyListEmpty = true
            } else {
                binding.toolbarLayout.visibility = View.VISIBLE
                binding.rootLayout.setBackgroundColor(resources.getColor(R.color.color_F5F7FA))
                mHistoryAdapter?.setList(history.list)
                historyListEmpty = false
            }
        }
        viewModel.mFavoriteData.observe(this) { favorites ->
            if (viewModel.fvPageNum <= 1) { // 首页数据
                if (favorites == null || favorites.list.isNullOrEmpty() || (favorites.list?.size ?: 0) < 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.favoriteRecycler.visibility = View.GONE
                    binding.favoriteEditLayout.visibility = View.INVISIBLE
                    binding.llEdit.visibility = View.GONE
                    // An empty first page hides the edit controls and turns off load-more, so no
                    // further pages are requested.
                    binding.refreshLayout.setEnableLoadMore(false)
                    // The empty view's right action opens the MainActivity route with tabName set
                    // to "home".
                    binding.emptyView.setRightClickListener {
                        "/app/MainActivity".withParams("tabName", "home").navigation()
                    }
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.favoriteRecycler.visibility = View.VISIBLE
                    binding.favoriteEditLayout.visibility = View.VISIBLE
                    mFavoriteAdapter?.setList(favorites.list)
                    //是否有下一页
                    binding.refreshLayout.setEnableLoadMore(viewModel.hasNextFv)
                }

            } else { // 加载更多数据
                binding.emptyView.visibility = View.GONE
                binding.favoriteRecycler.visibility = View.VISIBLE
                binding.favoriteEditLayout.visibility = View.VISIBLE
                // Later pages are appended. A null list adds nothing and leaves the existing rows
                // and views as they are.
                favorites?.list?.let { mFavoriteAdapter?.addData(it) }
                //是否有下一页
                binding.refreshLayout.setEnableLoadMore(viewModel.hasNextFv)
            }
        }
    }

    private fun changeEditMode(isEdit: Boolean){
        // The whole list is notified so that every visible row redraws in or out of selection
        // mode.
        mFavoriteAdapter?.editMode = isEdit
        mFavoriteAdapter?.notifyDataSetChanged()
        // Refreshes the select-all and delete labels for the new mode.
        LiveEventBusKey.USER_SELECT_DRAMA_CHANGED.getBoolean().post(true)
    }

    override fun onChildResume() {
        super.onChildResume()
    }

    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when (abs(verticalOffset).toFloat() / abs(binding.appBarLayout.totalScrollRange)) {
                in 0F..0.95F -> {
                    binding.rootLayout.setBackgroundResource(R.color.color_F5F7FA)
                }
                else -> {
                    binding.rootLayout.setBackgroundResource(R.color.white)
                }
            }
        }

    override fun onPause() {
        super.onPause()
        // Removed here and added again in onResume, so the listener is registered at most once
        // while the page is visible.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        if(firstLoad){
            firstLoad = false
            userEditMode = false
        }else{
            // Edit mode is read back from the button. The reload is skipped while editing, so the
            // user's selections are not replaced by fresh data.
            userEditMode = binding.favoriteEditLayout.isSelected
            if (!userEditMode){
                //不是编辑状态从新查询列表
                loadPageListData()
            }
            LiveEventBus.get("isShowMainTab", String::class.java).post(if(userEditMode) "0" else "1")
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Written by the history observer: true when the history list is missing or empty.
     */
    private var historyListEmpty = false

}
