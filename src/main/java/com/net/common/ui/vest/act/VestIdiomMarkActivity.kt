/*
 * Lists the idioms flagged for one of two marked categories, chosen by the "title" intent extra.
 * The query runs in onResume rather than initView, so the list is reloaded each time the page
 * returns to the foreground. An empty result shows clEmpty and clears the adapter, and any other
 * result hides clEmpty and fills the adapter.
 */
package com.net.common.ui.vest.act

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.VestActivityIdiomMarkBinding
import com.net.common.room.RoomDb
import com.cyvozo.ext.launchDefaultCatch
import com.xy.xframework.extensions.setSingleClick

@Route(path = "/app/VestIdiomMarkActivity")
class VestIdiomMarkActivity : MBBaseActivity<VestActivityIdiomMarkBinding, MBBaseViewModel>() {
    override fun getPageName(): String
        = "成语大全-$markTitle"
    override fun showTitleBar(): Boolean {
        return false
    }
    override fun fitsSystemWindows(): Boolean {
        return false
    }
    override fun getLayoutId(): Int
        = com.zalrotia.qrabbit.R.layout.vest_activity_idiom_mark

    private val mIdiomAdapter by lazy { IdiomAdapter() }

    /**
     * The title is re-read from the intent on every access. With no extra it is null, and the
     * string template in getPageName then prints "null".
     */
    val markTitle: String?
        get() = intent?.getStringExtra("title")

    private val mGridLayoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    override fun initView() {
        super.initView()
        binding.apply {
            tvTitle.text = markTitle
            vBackView.setSingleClick {
                finish()
            }
            recyclerView.layoutManager = mGridLayoutManager
            recyclerView.adapter = mIdiomAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        lifecycleScope.launchDefaultCatch {
            // Only the exact title "易错成语" queries getFlg1Entities(true). Any other title,
            // including null, queries getFlg2Entities(true).
            val list = if (markTitle != "易错成语") {
                RoomDb.mIdiomDao.getFlg2Entities(true)
            } else {
                RoomDb.mIdiomDao.getFlg1Entities(true)
            }
            if (list.isNullOrEmpty()) {
                // Both branches post their changes so that visibility, loading and adapter updates
                // happen together through the view's queue.
                binding.clEmpty.post {
                    binding.clEmpty.visibility = View.VISIBLE
                    dismissLoading()
                    mIdiomAdapter.setList(null)
                }
            } else {
                binding.recyclerView.post {
                    binding.clEmpty.visibility = View.GONE
                    dismissLoading()
                    mIdiomAdapter.setList(list)
                }
            }
        }
    }
}
