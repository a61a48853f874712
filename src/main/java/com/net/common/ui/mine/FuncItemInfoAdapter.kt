package com.net.common.ui.mine

import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.ad.MineAdItemBinder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.databinding.ItemTabMineFuncInfoBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * The Mine page's list: a row per [UserCenterFuncBean] (icon, title; a tap opens its link through
 * the router) and the feed ad row ([FeedAdBean], ad slot `adConfig.feedMineList`).
 */
class FuncItemInfoAdapter(val fragment: MineFragment, val activity: AppCompatActivity) : BaseBinderAdapter() {

    init {
        addItemBinder(UserCenterFuncBean::class.java, FuncItemBinder())
        // With no feedMineList slot configured, the ad rows get an empty slot id.
        addItemBinder(FeedAdBean::class.java, MineAdItemBinder(DataStoreManager.adConfig.feedMineList ?: "", activity))
    }

    inner class FuncItemBinder : BaseBindingItemBinder<UserCenterFuncBean, ItemTabMineFuncInfoBinding>() {
        override fun getLayoutId(): Int = R.layout.item_tab_mine_func_info

        override fun convert(holder: BaseDataBindingHolder<ItemTabMineFuncInfoBinding>, data: UserCenterFuncBean) {
            val binding = holder.dataBinding ?: return
            binding.tvTitle.text = data.title
            // Without an icon the row keeps its placeholder dot.
            if (data.iconUrl.isNullOrBlank()) {
                // Rows are reused, so without this clear a row could keep, or later receive, the
                // previous row's icon.
                Glide.with(fragment).clear(binding.ivIcon)
            } else {
                Glide.with(fragment).load(data.iconUrl).into(binding.ivIcon)
            }
            // Set again on every bind, so a reused row opens its current row's link.
            holder.itemView.setSingleClick {
                data.linkUrl.navigation()
            }
        }
    }
}
