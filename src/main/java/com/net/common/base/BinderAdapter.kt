package com.net.common.base

import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * The app's list adapter for rows of several types: each item class gets its own
 * [BaseBindingItemBinder] through addItemBinder, and setList fills the list.
 */
open class BinderAdapter : BaseBinderAdapter()
