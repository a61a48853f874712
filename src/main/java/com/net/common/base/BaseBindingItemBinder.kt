package com.net.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * A row type of a BaseBinderAdapter whose row is a data-binding layout; the holder carries the
 * binding ([BaseDataBindingHolder.dataBinding]).
 */
abstract class BaseBindingItemBinder<T, B : ViewDataBinding> : BaseItemBinder<T, BaseDataBindingHolder<B>>() {

    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<B> {
        // attachToParent is false: the RecyclerView adds the row itself, while parent still
        // supplies layout params.
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), getLayoutId(), parent, false)
        return BaseDataBindingHolder(binding.root)
    }
}
