package com.net.common.ui.mine

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyvozo.ext.addRouterParam
import com.net.common.ext.navigation

/**
 * The Mine page's recharge button. Nothing in the app names a recharge page of its own, so the
 * button opens the member page that the member card's button opens, marked like the card's taps as
 * coming from the Mine page (`item_id` 2); before the card's data has arrived it does nothing.
 */
object RechargeButtonClick : (View) -> Unit {
    override fun invoke(view: View) {
        // findFragment throws if the view is not inside a MineFragment's view.
        val fragment = FragmentManager.findFragment<MineFragment>(view)
        // Null before the member info arrives or without a link; then nothing opens.
        fragment.viewModel.mMemberInfoBean.value?.buttonLinkUrl
            ?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
    }
}
