/*
 * Data-binding list adapter for the share dialog's targets: each row shows an item's icon resource
 * and title, and the adapter's owner handles clicks.
 */
package com.net.common.share

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemShareBinding
import com.cyvozo.base.XThemeBaseAdapter

class ShareAdapter : XThemeBaseAdapter<ShareItem, ItemShareBinding>(R.layout.item_share) {

    override fun convert(holder: BaseDataBindingHolder<ItemShareBinding>, item: ShareItem) {
        holder.dataBinding?.apply {
            iv.setImageResource(item.resId)
            tvTitle.text = item.title
        }
    }
}
