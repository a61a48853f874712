/*
 * A confirm dialog built as an AlertDialog from the arguments that newInstance stores. The button
 * callbacks live in fields that the chained setters fill, not in the arguments. The right text
 * always becomes the positive button, and the left text becomes the negative button unless
 * isSingle is set. show commits at once on the top screen.
 */
package com.cyvozo.component.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.xy.xframework.lifecycle.ActivityManager

/**
 * The theme's confirm dialog: a title, a text and one or two buttons. The buttons report
 * "leftOrUp" and "rightOrDown" to [setBtnBlock]; [setBtnClickListener] takes one block per button.
 */
class XThemeCommonDialog : DialogFragment() {

    private var btnBlock: ((String) -> Unit)? = null
    private var btnLeftClickListener: (() -> Unit)? = null
    private var btnRightClickListener: (() -> Unit)? = null

    companion object {
        fun newInstance(
            title: String?,
            content: String?,
            leftOrUp: String? = "取消",
            rightOrDown: String? = "确定",
            cancelable: Boolean = false,
            isSingle: Boolean = false,
        ) = XThemeCommonDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("leftOrUp", leftOrUp)
                putString("rightOrDown", rightOrDown)
                putBoolean("isSingle", isSingle)
            }
            // With the default false, back and outside taps do not dismiss the dialog; only a
            // button does.
            isCancelable = cancelable
        }
    }

    fun setBtnBlock(block: (String) -> Unit) = apply { btnBlock = block }

    /**
     * Both parameters default to null, so passing only the left block clears any right block set
     * earlier.
     */
    fun setBtnClickListener(btnLeftClickListener: (() -> Unit)? = null, btnRightClickListener: (() -> Unit)? = null) = apply {
        this.btnLeftClickListener = btnLeftClickListener
        this.btnRightClickListener = btnRightClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("content"))
            .setPositiveButton(args.getString("rightOrDown")) { _, _ ->
                btnRightClickListener?.invoke()
                // The per-button listener runs first, then btnBlock gets the key of the button
                // that was tapped.
                btnBlock?.invoke("rightOrDown")
            }
        // With isSingle set there is no negative button, so btnBlock can only ever receive
        // "rightOrDown".
        if (!args.getBoolean("isSingle")) {
            builder.setNegativeButton(args.getString("leftOrUp")) { _, _ ->
                btnLeftClickListener?.invoke()
                btnBlock?.invoke("leftOrUp")
            }
        }
        return builder.create()
    }

    /** Shows on the screen on top. */
    fun show() {
        (ActivityManager.currentActivity as? AppCompatActivity)?.let {
            // showNow commits synchronously; when the top screen is not an AppCompatActivity,
            // nothing is shown.
            showNow(it.supportFragmentManager, "XThemeCommonDialog")
        }
    }

    fun showDialog() = show()
}
