package com.net.common.ui.vest

import com.zalrotia.qrabbit.R
import com.net.common.MyApplication
import com.net.common.databinding.VestFragmentRiddleHomeBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestRiddleEntity
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.GlobalScope

class TabVestRiddleHomeFragment : TabFragment<VestFragmentRiddleHomeBinding, TabViewModel>() {
    override fun getLayoutId() = R.layout.vest_fragment_riddle_home

    override fun getPageName() = "欢乐谜语"

    private var dictLoading = false

    // Imports the riddle dictionary from assets into the database once; each line is "type#title#item1#item2#rightItem".
    private fun initDict() {
        // While this tab's import runs, a rebuilt view does not start a second one.
        if (dictLoading) return
        dictLoading = true
        // The import runs on GlobalScope, so leaving the fragment does not cancel it.
        GlobalScope.launchCatch{
            if (!DataStoreManager.vestDistRiddleFlag) {
                MyApplication.instance.assets.open("dict/谜语.txt").use {
                    val br = it.bufferedReader()
                    var line = br.readLine()?.trim()
                    // Reading stops at the first blank line or end of file, so a blank line
                    // partway through the file drops every riddle after it.
                    while (!line.isNullOrBlank()) {
                        val fields = line.split("#")
                        // A line with fewer than five fields or a non-numeric fifth field is
                        // logged and skipped without stopping the import.
                        try {
                            val r = VestRiddleEntity()
                            r.type = fields[0]
                            r.title = fields[1]
                            r.item1 = fields[2]
                            r.item2 = fields[3]
                            r.rightItem = fields[4].toInt()
                            RoomDb.mRiddleDao.insert(r)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        line = br.readLine()?.trim()
                    }
                }
                // The flag is set only after the whole file has been read, so a failure that
                // escapes the loop leaves it false (and this tab's loading mark set), and the tab
                // next created imports again, inserting the rows read before the failure a second
                // time.
                DataStoreManager.vestDistRiddleFlag = true
            }
            dictLoading = false
        }
    }

    override fun initView() {
        super.initView()
        binding.slotLayout1.setSingleClick{
            "/app/VestRiddleActivity".withParams("title", "冷笑话").navigation()
        }
        binding.slotLayout2.setSingleClick{
            "/app/VestRiddleActivity".withParams("title", "无厘头").navigation()
        }
        binding.slotLayout3.setSingleClick{
            "/app/VestRiddleActivity".withParams("title", "有点难").navigation()
        }
        binding.slotLayout4.setSingleClick{
            "/app/VestRiddleActivity".withParams("title", "老掉牙").navigation()
        }
        binding.slotLayout5.setSingleClick{
            "/app/VestRiddleActivity".withParams("title", "大杂烩").navigation()
        }

        // Runs on every initView; the flags keep later calls from importing again.
        initDict()
    }

}
