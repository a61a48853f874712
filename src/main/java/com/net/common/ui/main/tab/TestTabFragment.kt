package com.net.common.ui.main.tab

import androidx.core.os.bundleOf
import com.net.common.databinding.FragmentTestTagBinding
import com.zalrotia.qrabbit.R

/**
 * The page of a bottom tab whose name the app has no page for (or a "web" tab without a link):
 * it shows the tab's name.
 */
class TestTabFragment(tabName: String? = null) : TabFragment<FragmentTestTagBinding, TabViewModel>() {

    init {
        // Kept in the arguments, so the page still knows its tab when the system re-creates it.
        if (tabName != null) arguments = bundleOf("tabName" to tabName)
    }

    /**
     * Null when the page was built without a name; the page then shows an empty text.
     */
    val tabName: String? get() = arguments?.getString("tabName")

    override fun getLayoutId(): Int = R.layout.fragment_test_tag

    override fun initView() {
        super.initView()
        binding.tvTabName.text = tabName.orEmpty()
    }
}
