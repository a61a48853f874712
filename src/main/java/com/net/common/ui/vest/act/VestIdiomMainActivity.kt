/*
 * Shows every idiom as a three-column grid, grouped under full-width headers by the value of fa.
 * initView wires the back and search clicks, attaches the grid layout manager and adapter, and
 * shows the loading indicator. It then loads all entities from RoomDb in a lifecycleScope
 * coroutine, sorts them, and inserts a TypeWord header in front of each group. The mixed list is
 * posted back to the RecyclerView before it reaches the adapter.
 */
package com.net.common.ui.vest.act

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.VestActivityIdiomMainBinding
import com.net.common.ext.navigation
import com.net.common.room.RoomDb
import com.cyvozo.ext.launchDefaultCatch
import com.xy.xframework.extensions.setSingleClick

@Route(path = "/app/VestIdiomMainActivity")
class VestIdiomMainActivity :
    MBBaseActivity<VestActivityIdiomMainBinding, MBBaseViewModel>() {
    override fun getPageName(): String
        = "成语大全"
    override fun showTitleBar(): Boolean {
        return false
    }
    override fun fitsSystemWindows(): Boolean {
        return false
    }
    override fun getLayoutId(): Int
        = R.layout.vest_activity_idiom_main

    internal val mIdiomAdapter by lazy { IdiomAdapter() }

    private val mGridLayoutManager by lazy {
        GridLayoutManager(this, 3).apply {
            // group headers take the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The span lookup reads the adapter's own data by position, so headers and
                    // idioms must share one list: a TypeWord header fills all 3 spans and an idiom
                    // fills 1.
                    return if (mIdiomAdapter.data[position] is TypeWord)
                        3
                    else
                        1
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            vBackView.setSingleClick {
                finish()
            }
            flContainer.setSingleClick {
                "/app/VestIdiomSearchActivity".navigation()
            }
            recyclerView.layoutManager = mGridLayoutManager
            recyclerView.adapter = mIdiomAdapter
            showLoading()
            lifecycleScope.launchDefaultCatch {
                val list = RoomDb.mIdiomDao.getEntities()
                // On a null or empty result nothing is posted, so the adapter keeps no data.
                if (list.isNullOrEmpty())
                    return@launchDefaultCatch
                // Sorting makes equal fa values contiguous, so each group start is recorded
                // exactly once.
                list.sortBy { it.fa }
                // 分组
                var groupKey: String? = list[0].fa
                // Holds the start index of each group. For example, fa values A,A,B,C,C give
                // [0,2,3].
                val indexList = mutableListOf(0)
                list.forEachIndexed { index, entity ->
                    if (entity.fa != groupKey) {
                        groupKey = entity.fa
                        indexList.add(index)
                    }
                }
                val newList = mutableListOf<Any>().apply {
                    addAll(list)
                }
                val size = indexList.size
                // insert headers from the last group backwards so earlier indices stay valid
                for (index in 0 until size) {
                    // Inserting at 3, then 2, then 0 turns A,A,B,C,C into
                    // H(A),A,A,H(B),B,H(C),C,C.
                    val i = indexList[size - index - 1]
                    newList.add(i, TypeWord(list[i].fa))
                }
                // The adapter update and the end of loading run through the view's post queue
                // rather than inside the coroutine.
                recyclerView.post {
                    dismissLoading()
                    mIdiomAdapter.setList(newList)
                }
            }
        }
    }
}
