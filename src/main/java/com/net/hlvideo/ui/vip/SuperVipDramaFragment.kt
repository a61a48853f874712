/*
 * initView asks SuperVipDramaViewModel for the VIP page parameters. Each value posted to vipParams
 * sets the title. It also places a new DramaHomeListFragment in the list container, built from the
 * parameters' style code, category id and title. The view model only fetches those parameters and
 * skips a null answer.
 */
package com.net.hlvideo.ui.vip

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.net.common.databinding.HaoluVipDramaFragmentBinding
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.DramaVipParamsBean
import com.net.hlvideo.ui.home.DramaHomeListFragment
import com.zalrotia.qrabbit.R

/**
 * The member dramas tab ("dramaVip"): the VIP page's parameters from the server (getVipPageParams)
 * name its title and the category of member dramas, shown as one list page in the category's style.
 */
class SuperVipDramaFragment : TabFragment<HaoluVipDramaFragmentBinding, SuperVipDramaViewModel>() {

    override fun getLayoutId(): Int = R.layout.haolu_vip_drama_fragment

    override fun getPageCode(): String = "dramaVipPage"

    override fun getPageName(): String = "会员剧场"

    override fun initView() {
        viewModel.getVipPageParams()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.vipParams.observe(viewLifecycleOwner) { params ->
            binding.titleText.text = params.title
            val list = DramaHomeListFragment().apply {
                // The list fragment reads these argument keys to choose its style, its category
                // and the sort name it tracks.
                arguments = bundleOf("dramaListType" to params.styleCode, "dramaCategory" to params.videoCategoryId,
                    "dramaListSourceFrom" to "API", "trackSortName" to params.title)
            }
            // replace removes any earlier list, so the container holds one list at a time.
            // commitAllowingStateLoss lets the swap run even after the fragment's state was saved.
            childFragmentManager.beginTransaction().replace(R.id.listContainer, list).commitAllowingStateLoss()
        }
    }
}

class SuperVipDramaViewModel(application: Application) : TabViewModel(application) {

    val vipParams = MutableLiveData<DramaVipParamsBean>()

    fun getVipPageParams() {
        // A null answer posts nothing, so the page keeps its last title and list.
        Request.getVipPageParams().request(false, this, success = { params -> params?.let { vipParams.value = it } })
    }
}
