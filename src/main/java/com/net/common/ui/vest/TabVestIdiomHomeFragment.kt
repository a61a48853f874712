package com.net.common.ui.vest

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zalrotia.qrabbit.R
import com.net.common.MyApplication
import com.net.common.databinding.VestFragmentIdiomHomeBinding
import com.net.common.manager.DataStoreManager
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestIdiomEntity
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import kotlinx.coroutines.GlobalScope

class TabVestIdiomHomeFragment : TabFragment<VestFragmentIdiomHomeBinding, TabViewModel>() {

    override fun getLayoutId() = R.layout.vest_fragment_idiom_home

    override fun getPageName(): String = "成语学习"

    private var dictLoading = false

    // Imports the bundled idiom dictionary into the database once.
    private fun initDict() {
        // Once the flag is set, the import is skipped and the practice button keeps its layout
        // state; while this tab's import runs, a rebuilt view does not start a second one.
        if (DataStoreManager.vestDistIdiomFlag || dictLoading) {
            return
        }
        dictLoading = true
        // Runs off the main thread on GlobalScope, so the import is not cancelled when the
        // fragment is destroyed; binding is only touched inside withContextMain.
        GlobalScope.launchCatch{
            withContextMain {
                // Practice stays disabled until every row is inserted, so the practice screen
                // cannot open against a partly filled table.
                binding.practiceButton.isEnabled = false
            }
            debugLog("start", "@CC")
            val json = MyApplication.instance.assets.open("dict/成语.json").bufferedReader().use { it.readText() }
            if(json.isNotBlank()) {
                val array = JSON.parseArray(json, JSONObject::class.java)
                array?.forEach {
                    val item = VestIdiomEntity()
                    // Missing keys become empty strings, so each row is inserted even when fields
                    // are absent.
                    item.fa = it.getString("首字母")?:""
                    item.cy = it.getString("成语")?:""
                    item.sy = it.getString("释义")?:""
                    item.cc = it.getString("出处")?:""
                    item.gs = it.getString("故事")?:""
                    RoomDb.mIdiomDao.insert(item)
                }
            }
            // The flag is set only after the loop finishes; an exception before this line leaves
            // it false (and this tab's loading mark set), so the import runs again when the tab
            // is next created.
            DataStoreManager.vestDistIdiomFlag = true
            dictLoading = false
            debugLog("end", "@CC")
            withContextMain {
                binding.practiceButton.isEnabled = true
                debugLog("end2", "@CC")
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.practiceButton.setSingleClick {
            "/app/VestIdiomMainActivity".navigation()
        }
        binding.wrongButton.setSingleClick {
            "/app/VestIdiomMarkActivity".withParams("title", "易错成语").navigation()
        }
        binding.learnedButton.setSingleClick {
            "/app/VestIdiomMarkActivity".withParams("title", "已学习").navigation()
        }

        initDict()
    }

}
