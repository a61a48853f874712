/*
 * Shows one VestIdiomEntity loaded from Room and lets the user toggle its two flags. initView
 * observes the DAO result for the id from the intent, fills the character cells and text fields,
 * then calls processValue. processValue styles the two buttons from flag1 and flag2. Each button
 * click flips its flag on the same entity object, launches a database update and redraws at once.
 */
package com.net.common.ui.vest.act

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.VestActivityIdiomDetailBinding
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestIdiomEntity
import com.cyvozo.ext.launchDefaultCatch
import com.xy.xframework.extensions.setSingleClick

@Route(path = "/app/VestIdiomDetailActivity")
class VestIdiomDetailActivity: MBBaseActivity<VestActivityIdiomDetailBinding, MBBaseViewModel>() {

    val id: String? by lazy { intent.getStringExtra("id") }
    /**
     * Grey marks a flag that is set; colorToDo marks one that is not.
     */
    private val colorDone by lazy { Color.parseColor("#999999") }
    private val colorToDo by lazy { Color.parseColor("#F83F19") }

    override fun initView() {
        super.initView()

        binding.btnBack.setSingleClick {
            finish()
        }

        // A missing or non-numeric id such as "abc" falls back to row 1. Cells are filled by
        // index: a four-character cy fills children 0 to 3. Characters beyond the child count, or
        // children that are not TextViews, are skipped. Cells past the string's length keep their
        // earlier text.
        RoomDb.mIdiomDao.getEntityByIdVm(id?.toLongOrNull() ?: 1).observe(this) {
            // one character of the idiom per child TextView
            "${it.cy}".toCharArray().forEachIndexed { index, c ->
                (binding.layoutIdiom.getChildAt(index) as? TextView)?.let { tv ->
                    tv.text = "$c"
                }
            }
            binding.tvSy.text = it.sy
            binding.tvCc.text = it.cc
            binding.tvGs.text = it.gs
            processValue(it)
        }
    }

    /**
     * Every call replaces both click listeners, so each listener captures the entity's current
     * state and sets the opposite value.
     */
    private fun processValue(entity: VestIdiomEntity) {
        // flag1 drives tvMark: when set, it shows the grey label and a click clears the flag;
        // otherwise it shows the red label and a click sets it.
        if (entity.flag1) {
            binding.tvMark.setTextColor(colorDone)
            binding.tvMark.text = "已标记"
            binding.tvMark.setBackgroundResource(R.drawable.vest_shape_idiom_btn_bg_r26_grey)
            binding.tvMark.setOnClickListener {
                entity.flag1 = false
                // The update is launched and not awaited, so processValue below redraws from the
                // in-memory entity before the database write finishes.
                lifecycleScope.launchDefaultCatch {
                    RoomDb.mIdiomDao.update(entity)
                }
                processValue(entity)
            }
        } else {
            binding.tvMark.setTextColor(colorToDo)
            binding.tvMark.text = "标记易错"
            binding.tvMark.setBackgroundResource(R.drawable.vest_shape_idiom_btn_bg_r26)
            binding.tvMark.setOnClickListener {
                entity.flag1 = true
                lifecycleScope.launchDefaultCatch {
                    RoomDb.mIdiomDao.update(entity)
                }
                processValue(entity)
            }
        }

        // flag2 drives tvLearn the same way, independently of flag1.
        if (entity.flag2) {
            binding.tvLearn.setTextColor(colorDone)
            binding.tvLearn.text = "已学习"
            binding.tvLearn.setBackgroundResource(R.drawable.vest_shape_idiom_btn_bg_r26_grey)
            binding.tvLearn.setOnClickListener {
                entity.flag2 = false
                lifecycleScope.launchDefaultCatch {
                    RoomDb.mIdiomDao.update(entity)
                }
                processValue(entity)
            }
        } else {
            binding.tvLearn.setTextColor(colorToDo)
            binding.tvLearn.text = "完成学习"
            binding.tvLearn.setBackgroundResource(R.drawable.vest_shape_idiom_btn_bg_r26)
            binding.tvLearn.setOnClickListener {
                entity.flag2 = true
                lifecycleScope.launchDefaultCatch {
                    RoomDb.mIdiomDao.update(entity)
                }
                processValue(entity)
            }
        }
    }

    /**
     * The layout supplies its own back button, btnBack, so neither system-window fitting nor the
     * base title bar is used.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.vest_activity_idiom_detail
    }

    override fun getPageName(): String {
        return "成语大全-详情"
    }
}
