/*
 * Shows article beans in a list, binding each row's title and content and, on a row click, opening
 * the article detail route with the item's title, image and content as parameters. Item ids come
 * from the item's fields rather than its position, and stable ids are turned on when the adapter
 * is built.
 */
package com.net.hlvideo.ui.majia

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemArticleListBinding
import com.net.common.ext.navigation
import com.net.hlvideo.bean.ReviewInfoArticleListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.withParams

/**
 * 文章Adapter
 */
class ArticleListAdapter :
    XThemeBaseAdapter<ReviewInfoArticleListBean, ItemArticleListBinding>(R.layout.item_article_list) {

    init {
        // Stable ids let RecyclerView match rows across setList calls through getItemId.
        setHasStableIds(true)
    }

    /**
     * Id is the hash of id xor the hash of title, widened to Long; if the lookup throws (e.g.
     * position past the data), the position itself is used. Int.MAX_VALUE is then added to either,
     * e.g. xor 5 gives 2147483652 and xor -1 gives 2147483646.
     */
    override fun getItemId(position: Int): Long {
        var id = position.toLong()
        try {
            val item = data[position]
            id = (item.id.hashCode() xor item.title.hashCode()).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id + Int.MAX_VALUE
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemArticleListBinding>,
        item: ReviewInfoArticleListBean
    ) {
        // With no binding the row is left unbound.
        val dataBinding = holder.dataBinding ?: return
        dataBinding.titleText.text = item.title
        dataBinding.contentText.text = item.content
        dataBinding.itemLayout.setOnClickListener {
            "/app/ReviewArticleDetailActivity"
                .withParams("articleTitle", item.title)
                .withParams("articleMainImage", item.image)
                .withParams("articleContent", item.content)
                .navigation()
        }
    }
}
