package com.cyvozo.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * List adapter whose items are bound through a data-binding layout.
 */
abstract class XThemeBaseAdapter<T, VB : ViewDataBinding>(layoutId: Int, list: List<T>? = null) :
    BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutId, list?.toMutableList())
