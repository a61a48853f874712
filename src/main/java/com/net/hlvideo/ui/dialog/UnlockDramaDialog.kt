package com.net.hlvideo.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluDialogUnlockDrama3Binding
import com.net.common.databinding.HaoluItemUnlockDramaDialogBinding
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * Asks to unlock a locked episode: the server's unlock dialog (title, content) with one button per way to
 * unlock (type 1 = watch an ad, 2 = pay). A tap closes the dialog and hands the button to the callback.
 */
class UnlockDramaDialog : MBBaseDialog<HaoluDialogUnlockDrama3Binding>() {

    /**
     * Set before show(): initView reads it once, to build the title and buttons.
     */
    var data: AdUnlockDialog? = null

    private var block: ((AdUnlockDialogButton) -> Unit)? = null

    /** Runs whenever the dialog closes (a button, the close button, back). */
    var onClosed: (() -> Unit)? = null

    /** Returns the dialog so that it can be chained after creating it. */
    fun setBtnCallBack(block: ((AdUnlockDialogButton) -> Unit)?): UnlockDramaDialog {
        this.block = block
        return this
    }

    override fun getLayoutId(): Int = R.layout.haolu_dialog_unlock_drama3

    override fun initView() {
        binding.tvTitle.text = data?.title
        binding.tvContent.text = data?.content
        // No buttons when data or its list is null. Each button is inflated straight into
        // llButtons.
        data?.unlockButtonItemVoList.orEmpty().forEach { button ->
            val item = DataBindingUtil.inflate<HaoluItemUnlockDramaDialogBinding>(
                LayoutInflater.from(requireContext()), R.layout.haolu_item_unlock_drama_dialog, binding.llButtons, true
            )
            item.tvName.text = button.name
            item.tvName.setSingleClick {
                // The callback is read before the dismiss and runs after it.
                val callback = block
                dismissAllowingStateLoss()
                callback?.invoke(button)
            }
        }
    }

    override fun initListener() {
        binding.tvClose.setSingleClick { dismissAllowingStateLoss() }
    }

    /**
     * Runs for every way of closing, button taps included.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed?.invoke()
    }
}
