/*
 * Shows a mixed RecyclerView list in which each item's class picks the binder that draws it:
 * VestIdiomEntity rows and TypeWord rows. Both binders put their text in tvWord and make it bold.
 * Only entity rows react to taps. A tap opens the idiom detail route and passes the entity's id.
 */
package com.net.common.ui.vest.act

import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.VestItemIdiomABinding
import com.net.common.databinding.VestItemIdiomBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.room.entity.VestIdiomEntity
import com.xy.xframework.base.setFakeBoldText
import com.xy.xframework.extensions.setSingleClick

class IdiomAdapter : BaseBinderAdapter() {
    init {
        // Binders are registered by item class, so one list can mix VestIdiomEntity and TypeWord
        // items in any order.
        addItemBinder(VestIdiomEntity::class.java, IdiomBinder())
        addItemBinder(TypeWord::class.java, TypeWordBinder())
    }

    inner class IdiomBinder : BaseBindingItemBinder<VestIdiomEntity, VestItemIdiomBinding>() {
        override fun getLayoutId(): Int {
            return R.layout.vest_item_idiom
        }

        override fun convert(holder: BaseDataBindingHolder<VestItemIdiomBinding>, data: VestIdiomEntity) {
            holder.dataBinding?.let {
                it.tvWord.text = data.cy
                setFakeBoldText(it.tvWord, true)
                // The path must equal the @Route path on VestIdiomDetailActivity. That activity
                // reads "id" with getStringExtra and parses it to a Long.
                it.root.setSingleClick {
                    "/app/VestIdiomDetailActivity".withParams(
                        "id", data.id
                    ).navigation()
                }
            }
        }
    }

    /**
     * Binds TypeWord items with their own layout; unlike IdiomBinder it sets no click handler, so
     * these rows are display-only.
     */
    inner class TypeWordBinder : BaseBindingItemBinder<TypeWord, VestItemIdiomABinding>() {
        override fun getLayoutId(): Int {
            return R.layout.vest_item_idiom_a
        }

        override fun convert(holder: BaseDataBindingHolder<VestItemIdiomABinding>, data: TypeWord) {
            holder.dataBinding?.let {
                it.tvWord.text = data.word
                setFakeBoldText(it.tvWord, true)
            }
        }
    }

}
