/*
 * Shows one random two-choice riddle at a time, loaded from the Room riddle table using the page
 * title as its type. The option handlers and the bottom button share the current entity and the
 * hasAnswer flag: choosing an option marks it right or wrong, and loading a new riddle clears the
 * marks. The bottom button asks for confirmation to reveal the answer before a choice is made, and
 * loads the next riddle after.
 */
package com.net.common.ui.vest.act

import android.animation.Animator
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.base.replaceShapeSolid
import com.net.common.databinding.VestActivityRiddleBinding
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestRiddleEntity
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.xy.xframework.extensions.setSingleClick

@Route(path = "/app/VestRiddleActivity")
class VestRiddleActivity : MBBaseActivity<VestActivityRiddleBinding, MBBaseViewModel>() {

    /**
     * Serves as both the heading text and the type key passed to getRandomEntityByType, with a
     * fixed fallback when the intent lacks the extra.
     */
    val title by lazy { intent?.getStringExtra("title") ?: "冷笑话" }

    /**
     * Set true once an option is chosen or revealed. It is reset to false only when a new riddle
     * is loaded, which blocks further option taps.
     */
    var hasAnswer:Boolean = false

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.vest_activity_riddle
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "欢乐谜语答题"
    }

    override fun initView() {
        super.initView()
        binding.apply {
            titleBack.setSingleClick { finish() }
            titleTv.text = title
        }
        getRandomItem()
        binding.flSwitch.setSingleClick {

            // animate().rotation(360f) animates toward an absolute angle. Without the reset to 0
            // in onAnimationEnd, a later tap would already be at 360 and show no spin. The next
            // riddle is requested right away, without waiting for the animation.
            binding.vChange.animate()
                .rotation(360f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // reset so the next spin starts from 0 again
                    override fun onAnimationEnd(animation: Animator) {
                        binding.vChange.rotation = 0f
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                .start()
            getRandomItem()
        }
        binding.tvAnswerContent.setSingleClick {
            if(hasAnswer){
                getRandomItem()
            } else {
                // Revealing reuses the option handlers. The right button clicks option 1 when
                // rightItem is 1; any other value, including a null entity, clicks option 2. The
                // tapped option then shows its mark.
                val dialog = XThemeCommonDialog.newInstance(
                    null, "确认要查看答案吗？", "继续思考", "查看答案")
                dialog.setBtnClickListener(btnRightClickListener = {
                    if(mVestRiddleEntity?.rightItem == 1){
                        binding.llAnswerParent1.performClick()
                    } else {
                        binding.llAnswerParent2.performClick()
                    }
                }).show()

            }
        }
        // Only the tapped option gets a mark, a tick or a cross. Its background is tinted the same
        // colour in both cases. Taps after an answer are ignored.
        binding.llAnswerParent1.setOnClickListener {
            if (hasAnswer) {
                return@setOnClickListener
            }
            if (mVestRiddleEntity?.rightItem == 1) {
                binding.vDui.visibility = View.VISIBLE
                binding.vDui.setBackgroundResource(R.drawable.vest_ic_act_riddle_dui)
            } else {
                binding.vDui.visibility = View.VISIBLE
                binding.vDui.setBackgroundResource(R.drawable.vest_ic_act_riddle_cuo)
            }
            binding.llAnswerParent1.replaceShapeSolid("#FFEBEB")
            hasAnswer = true
            binding.tvAnswerContent.text = "下一题"
        }
        // Mirrors option 1, but with rightItem 2 and the second marker view.
        binding.llAnswerParent2.setOnClickListener {
            if (hasAnswer) {
                return@setOnClickListener
            }
            if(mVestRiddleEntity?.rightItem == 2){
                binding.vDui2.visibility = View.VISIBLE
                binding.vDui2.setBackgroundResource(R.drawable.vest_ic_act_riddle_dui)
            } else {
                binding.vDui2.visibility = View.VISIBLE
                binding.vDui2.setBackgroundResource(R.drawable.vest_ic_act_riddle_cuo)
            }
            binding.llAnswerParent2.replaceShapeSolid("#FFEBEB")
            hasAnswer = true
            binding.tvAnswerContent.text = "下一题"
        }
    }

    /**
     * Holds the riddle on screen. It is written inside the coroutine and read by the click
     * handlers.
     */
    private var mVestRiddleEntity:VestRiddleEntity? = null
    private fun getRandomItem() {
        lifecycleScope.launchDefaultCatch {
            mVestRiddleEntity = RoomDb.mRiddleDao.getRandomEntityByType(title)
            // A null query result leaves the shown texts, the marks and hasAnswer unchanged. Only
            // the field is cleared.
            mVestRiddleEntity?.let {
                withContextMain {
                    binding.tvItemTitle.text = "     ${it.title}"
                    binding.tvAnswer1.text = it.item1
                    binding.tvAnswer2.text = it.item2
                    // Restores both option backgrounds and hides both marks, undoing what the
                    // option handlers set.
                    binding.llAnswerParent1.replaceShapeSolid("#F8F8F8")
                    binding.llAnswerParent2.replaceShapeSolid("#F8F8F8")
                    binding.vDui.visibility = View.GONE
                    binding.vDui2.visibility = View.GONE
                    hasAnswer = false
                    binding.tvAnswerContent.text = "查看答案"
                }
            }
        }
    }
}
