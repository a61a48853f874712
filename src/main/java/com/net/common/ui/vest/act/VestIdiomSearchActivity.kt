/*
 * Idiom search screen that looks words up in the local Room database, both while the user types
 * and when a search is submitted. Typing runs a live lookup through searchKeyword(false), while
 * the search button and the keyboard's search action run a submitted lookup that hides the
 * keyboard and toggles the empty view. Both paths share the job field, so each new query cancels
 * the previous one before results reach mIdiomAdapter. The keyboard is shown after a delay in
 * initView and hidden on pause and before finishing.
 */
package com.net.common.ui.vest.act

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.VestActivityIdiomSearchBinding
import com.net.common.room.RoomDb
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSingleClick
import e.m.a.o
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 成语大全-搜索界面;
 * 搜索页面自动唤起键盘；
 * 用户输入时动态显示相关成语，点击搜索按钮显示搜索结果；
 * 搜索结果为空时展示无结果。
 */
@Route(path = "/app/VestIdiomSearchActivity")
class VestIdiomSearchActivity : MBBaseActivity<VestActivityIdiomSearchBinding, MBBaseViewModel>() {

    /**
     * Latest search coroutine. Each searchKeyword call replaces it, and empty text cancels and
     * clears it, so an older query cannot overwrite newer results.
     */
    var job: Job? = null

    /**
     * Nullable cast, so every keyboard call below becomes a no-op if the service is not an
     * InputMethodManager.
     */
    private val mInputMethodManager: InputMethodManager? by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }
    private val mIdiomAdapter: IdiomAdapter by lazy {
        IdiomAdapter()
    }

    override fun getLayoutId(): Int = R.layout.vest_activity_idiom_search

    override fun showTitleBar(): Boolean = false


    override fun initView() {
        super.initView()
        // The activity finishes only once hideKeyboard invokes its callback, either at once or
        // from the keyboard result.
        binding.vBackView.setSingleClick {
            hideKeyboard { finish() }
        }
        binding.recyclerView.adapter = mIdiomAdapter
        // Setting null text also fires afterTextChanged with length 0; the resets here hide the
        // empty view and the list regardless.
        binding.vClear.setSingleClick {
            binding.etSearch.setText(null)
            binding.clEmpty.visibility = View.GONE
            mIdiomAdapter.setList(null)
        }
        // Runs on the main dispatcher after an 800 ms wait and is tied to lifecycleScope, so it is
        // dropped if the activity is destroyed first.
        lifecycleScope.launchMainCatch {
            delay(800)
            binding.etSearch.requestFocus()
            //SHOW_FORCED,为强制弹出
            mInputMethodManager?.showSoftInput(
                binding.etSearch,
                InputMethodManager.SHOW_FORCED
            )
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                editable ?: return
                binding.vClear.visibility =
                    if (editable.length > 0) View.VISIBLE else View.GONE
                if (editable.length == 0) {
                    // Cancelling here stops an in-flight query from refilling the list after it
                    // was cleared.
                    job?.cancel()
                    job = null
                    mIdiomAdapter.setList(null)
                    binding.clEmpty.visibility = View.GONE
                } else {
                    searchKeyword(false)
                }
            }
        })
        binding.flSearch.setSingleClick {
            //值不能为空
            searchKeyword()
        }
        // Returns true only for IME_ACTION_SEARCH, consuming that action; every other action falls
        // through to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword()
                true
            } else {
                false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }


    /**
     * With hide=true, blank input is rejected with a prompt and the empty view follows the result.
     * With hide=false, a match hides the empty view but no match never shows it, so typing text
     * with no hits leaves the view as it was.
     */
    fun searchKeyword(hide: Boolean = true) {
        val word = binding.etSearch.text.toString().trim()
        if (hide && word.isBlank()) {  //搜索词为空
            o.i("请输入搜索关键词")
            return
        }
        if (hide) { //点击搜索
            hideKeyboard()
        }
        job?.cancel()
        // The query runs on the default dispatcher and the UI is updated back on main. setList
        // replaces the whole list, even with a null or empty result.
        job = lifecycleScope.launchDefaultCatch {
            val list = RoomDb.mIdiomDao.searchEntityByWord(word)
            withContextMain {
                if (hide) { // 点击搜索：无结果时展示空页面
                    if (list.isNullOrEmpty()) {
                        binding.clEmpty.visibility = View.VISIBLE
                    } else {
                        binding.clEmpty.visibility = View.GONE
                    }
                } else {
                    if (!list.isNullOrEmpty()) {
                        binding.clEmpty.visibility = View.GONE
                    }
                }
                mIdiomAdapter.setList(list)
            }
        }
    }

    /**
     * hideSoftInputFromWindow gives false when nothing was hidden and null when the manager is
     * missing; in those cases the callback runs synchronously. On true it runs on the UI thread
     * from the ResultReceiver.
     */
    private fun hideKeyboard(block: (() -> Unit)? = null) {
        // 回调只执行一次：同步执行后置空，避免键盘回调再次触发
        var callback = block
        val result = mInputMethodManager?.hideSoftInputFromWindow(
            binding.etSearch.windowToken, 0, object :
                ResultReceiver(null) { //软键盘隐藏成功后回调
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    runOnUiThread { callback?.invoke() }
                    debugLog("resultCode=$resultCode", "@@")
                }
            })
        if (result == false || result == null) {
            callback?.invoke()
            callback = null
        }

    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
    override fun getPageName(): String {
        return "成语大全-搜索"
    }
}
