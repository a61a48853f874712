package com.net.common.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by [fragment]: one page per fragment of [list], in order.
 */
open class BasePagerAdapter(fragment: Fragment, private val list: MutableList<Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = list.size

    /**
     * The list is held, not copied; pages follow its order and current contents.
     */
    override fun createFragment(position: Int): Fragment = list[position]
}
