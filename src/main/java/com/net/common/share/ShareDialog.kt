/*
 * Bottom-sheet dialog that lets the user send text, a web link, an image or a video to one of two
 * share targets. newInstance packs the URL, type, title and description into arguments. initView
 * reads them back into fields and fills the target list. On a tap it closes the dialog, checks
 * that the value the chosen type needs is present, and passes everything with the item's platform
 * to ShareUtil.
 */
package com.net.common.share

import android.os.Bundle
import android.view.Gravity
import com.net.common.base.MBBaseDialogFragment
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.DialogShareBinding
import com.net.common.ext.isNull
import com.net.common.util.ShareUtil
import com.zalrotia.qrabbit.R
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xy.xframework.extensions.setSingleClick
import e.m.a.o

class ShareDialog : MBBaseDialogFragment<DialogShareBinding, MBBaseViewModel>() {

    /**
     * These values pick a branch in the click handler; any other value makes a tap only close the
     * dialog.
     */
    companion object {
        const val SHARE_TYPE_TEXT = 0x1
        const val SHARE_TYPE_WEB = 0x2
        const val SHARE_TYPE_IMAGE = 0x3
        const val SHARE_TYPE_VIDEO = 0x4

        private const val SHARE_TYPE = "SHARE_TYPE"
        private const val SHARE_URL = "SHARE_URL"
        private const val SHARE_TITLE = "SHARE_TITLE"
        private const val SHARE_DESC = "SHARE_DESC"

        /**
         * Defaults to an image share; null strings stay null in the bundle and fail the chosen
         * type's check on tap.
         */
        fun newInstance(
            shareUrl:String? = null,
            shareType:Int = SHARE_TYPE_IMAGE,
            shareTitle:String? = null,
            shareDesc:String? = null
        ):ShareDialog{
            val dialog = ShareDialog()
            val bundle = Bundle()
            bundle.putString(SHARE_URL,shareUrl)
            bundle.putInt(SHARE_TYPE,shareType)
            bundle.putString(SHARE_TITLE,shareTitle)
            bundle.putString(SHARE_DESC,shareDesc)
            dialog.arguments = bundle
            return dialog
        }
    }


    /**
     * Filled from arguments in initView; these initial values hold only until then.
     */
    private var shareUrl:String? = null
    private var shareType = SHARE_TYPE_IMAGE
    private var shareTitle:String? = null
    private var shareDesc:String? = null

    override val layoutId = R.layout.dialog_share

    override fun getGravity() = Gravity.BOTTOM

    override fun getAnimation() = R.style.popAnimation

    override fun initView() {
        binding.tvCancel.setSingleClick {
            dismissAllowingStateLoss()
        }

        // List order fixes positions: position 0 is SHARE_MEDIA.WEIXIN and position 1 is
        // WEIXIN_CIRCLE.
        val shareAdapter = ShareAdapter().apply {
            setList(mutableListOf(
                ShareItem(R.drawable.share_weixin, "微信好友", SHARE_MEDIA.WEIXIN),
                ShareItem(R.drawable.share_weixin_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
            ))
        }
        binding.rv.adapter = shareAdapter

        shareUrl = arguments?.getString(SHARE_URL)
        // getInt yields 0 when the key is missing, and 0 matches no share type; the text fallback
        // applies only when arguments is null.
        shareType = arguments?.getInt(SHARE_TYPE) ?: SHARE_TYPE_TEXT
        shareTitle = arguments?.getString(SHARE_TITLE)
        shareDesc = arguments?.getString(SHARE_DESC)

        //点击分享
        shareAdapter.setOnItemClickListener { _, _, position ->
            val shareItem = shareAdapter.getItem(position)
            // The dialog is dismissed before validation, so it also closes when a missing value
            // stops the share.
            dismissAllowingStateLoss()
            when (shareType) {
                // Text sharing needs only the title; the URL and description are ignored.
                SHARE_TYPE_TEXT -> {
                    if (isNull(shareTitle)) {
                        o.i("分享文案为空")
                        return@setOnItemClickListener
                    }
                    //分享文字
                    ShareUtil.shareText(requireActivity(), shareItem.shareType, shareTitle)
                }
                // Web and video shares require the URL, while the title and description are passed
                // even if null.
                SHARE_TYPE_WEB -> {
                    if (isNull(shareUrl)) {
                        o.i("分享网页地址为空")
                        return@setOnItemClickListener
                    }
                    //分享 链接
                    ShareUtil.shareWeb(
                        requireActivity(),
                        shareItem.shareType,
                        shareUrl,
                        shareTitle,
                        shareDesc
                    )
                }
                SHARE_TYPE_VIDEO -> {
                    if (isNull(shareUrl)) {
                        o.i("分享视频地址为空")
                        return@setOnItemClickListener
                    }
                    //分享视频
                    ShareUtil.shareVideo(
                        requireActivity(),
                        shareItem.shareType,
                        shareUrl,
                        shareTitle,
                        shareDesc
                    )
                }
                // Image shares pass only the URL and drop the title and description.
                SHARE_TYPE_IMAGE -> {
                    if (isNull(shareUrl)) {
                        o.i("分享图片地址为空")
                        return@setOnItemClickListener
                    }
                    //分享 图片
                    ShareUtil.sharePic(requireActivity(), shareItem.shareType, shareUrl)
                }
            }
        }
    }
}
