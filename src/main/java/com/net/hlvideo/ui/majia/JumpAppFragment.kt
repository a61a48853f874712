/*
 * Shows a tab of shortcuts that open specific pages inside two other video apps through custom URI
 * schemes. initView builds one list of JumpApp entries for each app and gives each list its own
 * BinderAdapter with an ItemInfoBinder. Each row shows an icon and a name. On click, the binder
 * uses a substring of the row's URL to decide which app's package must be installed, shows a toast
 * if it is missing, and otherwise fires an ACTION_VIEW intent with the URL through the hosting
 * activity.
 */
package com.net.hlvideo.ui.majia

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.base.BinderAdapter
import com.net.common.databinding.FragmentJumpAppBinding
import com.net.common.databinding.ItemJumpAppBinding
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.JumpApp
import com.xy.xframework.extensions.setSingleClick
import shared.device.info.base.apps.check.AppUtil
import shared.message.toast.ToastUtil

/**
 * The page code and name identify this tab to TabFragment, and the bound layout has to provide
 * item1List and item2List.
 */
class JumpAppFragment : TabFragment<FragmentJumpAppBinding, TabViewModel>() {
    override fun getPageCode(): String
        = "jumpApp"
    override fun getPageName(): String
        = "直达"

    override fun getLayoutId(): Int {
        return R.layout.fragment_jump_app
    }

    /**
     * The two lists use separate adapters and separate binder instances. Each binder holds the
     * fragment's activity as it is when initView runs; if that is null, the rows still display but
     * the final startActivity call does nothing.
     */
    override fun initView() {
        val douyinAdapter = BinderAdapter()
        douyinAdapter.addItemBinder(JumpApp::class.java, ItemInfoBinder(this.activity), null)
        douyinAdapter.setList(getDouyinData())
        binding.item1List.adapter = douyinAdapter

        val kuaishouAdapter = BinderAdapter()
        kuaishouAdapter.addItemBinder(JumpApp::class.java, ItemInfoBinder(this.activity), null)
        kuaishouAdapter.setList(getKuaishouData())
        binding.item2List.adapter = kuaishouAdapter

    }

    /**
     * Builds seven entries in display order, all with URLs on the snssdk1128 scheme. The click
     * handler matches that scheme text and then requires the com.ss.android.ugc.aweme package.
     */
    private fun getDouyinData(): MutableList<JumpApp> {
        val arrayList: MutableList<JumpApp> = ArrayList()
        val data: JumpApp = JumpApp()
        data.icon = R.drawable.douyin_shouye
        data.name = "抖音首页"
        data.url = "snssdk1128:///"
        arrayList.add(data)

        val data2: JumpApp = JumpApp()
        data2.icon = R.drawable.douyin_resou
        data2.name = "热搜词条"
        data2.url = "snssdk1128://search/"
        arrayList.add(data2)

        val data3: JumpApp = JumpApp()
        data3.icon = R.drawable.douyin_shipin
        data3.name = "热搜视频榜"
        data3.url = "snssdk1128://search/trending?type=1"
        arrayList.add(data3)

        val data4: JumpApp = JumpApp()
        data4.icon = R.drawable.douyin_yinyue
        data4.name = "热搜音乐榜"
        data4.url = "snssdk1128://search/trending?type=2"
        arrayList.add(data4)

        val data5: JumpApp = JumpApp()
        data5.icon = R.drawable.douyin_faxian
        data5.name = "抖音发现页"
        data5.url = "snssdk1128://discovery/"
        arrayList.add(data5)

        val data6: JumpApp = JumpApp()
        data6.icon = R.drawable.douyin_xiaoxi
        data6.name = "抖音消息页"
        data6.url = "snssdk1128://notification/"
        arrayList.add(data6)

        val data7: JumpApp = JumpApp()
        data7.icon = R.drawable.douyin_wode
        data7.name = "抖音我的页"
        data7.url = "snssdk1128://user/profile/"
        arrayList.add(data7)
        return arrayList
    }

    private fun getKuaishouData(): MutableList<JumpApp> {
        val arrayList: MutableList<JumpApp> = ArrayList()
        val data8: JumpApp = JumpApp()
        data8.icon = R.drawable.kuaishou_shouye
        data8.name = "快手首页"
        data8.url = "kwai://home/"
        arrayList.add(data8)

        val data9: JumpApp = JumpApp()
        data9.icon = R.drawable.kuaishou_resou
        data9.name = "打开热搜"
        data9.url = "kwai://work/"
        arrayList.add(data9)

        val data10: JumpApp = JumpApp()
        data10.icon = R.drawable.kuaishou_faxian
        data10.name = "打开发现"
        data10.url = "kwai://promotion/"
        arrayList.add(data10)

        val data11: JumpApp = JumpApp()
        data11.icon = R.drawable.kuaishou_tongcheng
        data11.name = "打开同城"
        data11.url = "kwai://home/local"
        arrayList.add(data11)

        val data12: JumpApp = JumpApp()
        data12.icon = R.drawable.kuaishou_youxi
        data12.name = "游戏专区"
        data12.url = "kwai://gamezone/home"
        arrayList.add(data12)

        val data13: JumpApp = JumpApp()
        data13.icon = R.drawable.kuaishou_fensi
        data13.name = "粉丝列表"
        data13.url = "kwai://followings"
        arrayList.add(data13)

        val data14: JumpApp = JumpApp()
        data14.icon = R.drawable.kuaishou_guanzhu
        data14.name = "关注列表"
        data14.url = "kwai://followers"
        arrayList.add(data14)

        val data15: JumpApp = JumpApp()
        data15.icon = R.drawable.kuaishou_juchang
        data15.name = "小剧场"
        data15.url = "kwai://tube/square"
        arrayList.add(data15)

        val data16: JumpApp = JumpApp()
        data16.icon = R.drawable.kuaishou_yinyue
        data16.name = "快手音悦台"
        data16.url = "kwai://musicstation/"
        arrayList.add(data16)

        val data17: JumpApp = JumpApp()
        data17.icon = R.drawable.kuaishou_guanzhu
        data17.name = "打开关注"
        data17.url = "kwai://home/following"
        arrayList.add(data17)
        return arrayList
    }


    /**
     * activity serves both the install check and the launch of the target. It is nullable, and a
     * null value skips startActivity.
     */
    class ItemInfoBinder(var activity: FragmentActivity?) :
        BaseBindingItemBinder<JumpApp, ItemJumpAppBinding>() {


        override fun getLayoutId(): Int {
            return R.layout.item_jump_app
        }

        override fun convert(
            holder: BaseDataBindingHolder<ItemJumpAppBinding>, item: JumpApp
        ) {
            val binding = holder.dataBinding
            binding?.run {
                // Rows without an icon resource fall back to the launcher icon.
                iconImage.setImageResource(item.icon ?: R.mipmap.ic_launcher)
                nameText.text = item.name

                clickLayout.setSingleClick {
                    // Both checks are substring tests on the URL. A URL containing both scheme
                    // strings would therefore need both apps installed, and a URL containing
                    // neither goes straight to the intent.
                    if (item.url?.contains("kwai") == true) {
                        if (!AppUtil.isInstalled(activity, "com.smile.gifmaker")) {
                            ToastUtil.show("请先安装快手！")
                            return@setSingleClick
                        }
                    }
                    if (item.url?.contains("snssdk1128") == true) {
                        if (!AppUtil.isInstalled(activity, "com.ss.android.ugc.aweme")) {
                            ToastUtil.show("请先安装抖音！")
                            return@setSingleClick
                        }
                    }
                    // The URL is handed to the system as a view intent, and which app opens it
                    // depends on which installed app has registered that scheme.
                    val intent =
                        Intent().apply {
                            action = Intent.ACTION_VIEW
                            data =
                                Uri.parse(item.url)
                        }
                    activity?.startActivity(
                        intent
                    )
                }

            }
        }

    }
}
