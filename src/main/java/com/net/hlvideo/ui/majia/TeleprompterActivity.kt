package com.net.hlvideo.ui.majia

import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityReviewTeleprompterBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.TeleprompterListBean
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R
import e.m.a.o

/**
 * 提词编辑 (the contentHint tab's start button and a hint's edit button). Opened with the hint's
 * place in DataStoreManager.hintHistoryData (mHintIndex; the list's size for a new hint) and, when
 * editing, its mHintTitle and mHintContent. Saving stores the hint at that place (a place past the
 * list adds it at the end), tells the list (REFRESH_HINT_LIST) and closes.
 */
@Route(path = "/app/TeleprompterActivity")
class TeleprompterActivity : MBBaseActivity<ActivityReviewTeleprompterBinding, MBBaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_review_teleprompter

    override fun showTitleBar(): Boolean = false

    override fun getPageName(): String = "提词编辑"

    override fun initView() {
        super.initView()
        // A new hint has no title or content extras, so both boxes start empty.
        binding.titleEdit.setText(intent?.getStringExtra("mHintTitle"))
        binding.contentEdit.setText(intent?.getStringExtra("mHintContent"))
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setSingleClick { finish() }
        binding.saveButton.setSingleClick { save() }
    }

    private fun save() {
        // The content is trimmed, so whitespace alone counts as empty. It is then refused with
        // screens_prompter_need_content and nothing is stored.
        val content = binding.contentEdit.text.toString().trim()
        if (content.isEmpty()) {
            o.i(getString(R.string.screens_prompter_need_content))
            return
        }
        val hint = TeleprompterListBean().apply {
            // The title may be empty; only the content is required.
            hintTitle = binding.titleEdit.text.toString().trim()
            hintContent = content
        }
        val list = DataStoreManager.hintHistoryData
        // A missing or non-numeric mHintIndex counts as a new hint. For example, with 3 stored
        // hints, index 1 replaces the second, while index 5 or -1 is not in 0..2 and is appended
        // as the fourth.
        val index = intent?.getStringExtra("mHintIndex")?.toIntOrNull() ?: list.size
        if (index in list.indices) list[index] = hint else list.add(hint)
        // The list is stored before the event is posted, so a list refreshing on REFRESH_HINT_LIST
        // already reads the saved hint.
        DataStoreManager.hintHistoryData = list
        LiveEventBusKey.REFRESH_HINT_LIST.getBoolean().post(true)
        finish()
    }
}
