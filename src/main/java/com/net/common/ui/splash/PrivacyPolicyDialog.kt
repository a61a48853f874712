package com.net.common.ui.splash

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.net.common.base.MBBaseDialog
import com.net.common.bean.Agreement
import com.net.common.databinding.DialogPrivacyPolicyBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * The first-run agreement: the text with the server's agreements as links (each opens in the web
 * screen), "不同意" and "同意". Only its buttons close it.
 */
class PrivacyPolicyDialog : MBBaseDialog<DialogPrivacyPolicyBinding>() {

    var onAgree: (() -> Unit)? = null

    var onDisagree: (() -> Unit)? = null

    /** The agreements of getUrlConfigList; the text shows them as links once they are known. */
    var agreements: List<Agreement> = emptyList()
        set(value) {
            field = value
            // Set before the view exists, the list is only stored and initView shows it; set
            // after, the text is rebuilt at once.
            if (this::binding.isInitialized) showContent()
        }

    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

    override fun cancelable(): Boolean = false

    override fun initView() {
        // Without LinkMovementMethod the links in the text do not answer taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        showContent()
    }

    override fun initListener() {
        binding.tvAgree.setSingleClick {
            // Closed before the callback, which for "不同意" shows the second dialog.
            dismissAllowingStateLoss()
            onAgree?.invoke()
        }
        binding.tvDisagree.setSingleClick {
            dismissAllowingStateLoss()
            onDisagree?.invoke()
        }
    }

    private fun showContent() {
        val text = SpannableStringBuilder(getString(R.string.splash_privacy_content))
        // Agreements without a title or a link are dropped, so url!! below cannot fail.
        val links = agreements.filter { !it.title.isNullOrBlank() && !it.url.isNullOrBlank() }
        links.forEachIndexed { index, agreement ->
            if (index > 0) text.append(getString(R.string.splash_privacy_and))
            val start = text.length
            text.append("《").append(agreement.title).append("》")
            // Exclusive on both ends: text appended after the title is not part of the link.
            text.setSpan(AgreementSpan(agreement.url!!), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.append(getString(R.string.splash_privacy_content_end))
        binding.tvContent.text = text
    }

    /** A link of the text: opens its page in the web screen. */
    inner class AgreementSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            "/app/WebActivity".withParams("url", url).navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(requireContext(), R.color.splash_link)
            ds.isUnderlineText = false
        }
    }
}
