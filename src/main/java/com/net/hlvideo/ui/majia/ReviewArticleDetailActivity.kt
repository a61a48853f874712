/*
 * Shows one article from the intent's extras, with no title bar. initView copies the title and
 * text into their views. It loads the main image, or hides the image view when that extra is
 * missing or blank. The back view closes the page.
 */
package com.net.hlvideo.ui.majia

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvozo.ext.loadImage
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityReviewArticleDetailBinding
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * 文章详情 (an article of the dramaInfo tab): its title (articleTitle), main image
 * (articleMainImage; none: no image) and full text (articleContent), as the list passed them.
 */
@Route(path = "/app/ReviewArticleDetailActivity")
class ReviewArticleDetailActivity : MBBaseActivity<ActivityReviewArticleDetailBinding, MBBaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_review_article_detail

    override fun showTitleBar(): Boolean = false

    override fun getPageName(): String = "文章详情"

    override fun initView() {
        super.initView()
        binding.titleText.text = intent?.getStringExtra("articleTitle")
        binding.contentText.text = intent?.getStringExtra("articleContent")
        val image = intent?.getStringExtra("articleMainImage")
        // A blank value counts as missing, so an image extra of only spaces hides the view instead
        // of loading nothing into it.
        if (image.isNullOrBlank()) {
            binding.mainImage.visibility = View.GONE
        } else {
            binding.mainImage.loadImage(image)
        }
        binding.backView.setSingleClick { finish() }
    }
}
