/*
 * Bundles the one-shot UI commands a screen observes, such as showing or dismissing a dialog,
 * finishing, and handling back.
 */
package com.xy.xframework.base

import com.xy.xframework.command.SingleLiveEvent
import com.xy.xframework.dialog.loading.ShowDialogEntity

class UIChangeEvent {
    /**
     * Each event is created on first access with LazyThreadSafetyMode.NONE, so that first access
     * must not race across threads.
     */
    val showDialogEvent: SingleLiveEvent<ShowDialogEntity> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent<ShowDialogEntity>() }
    val dismissDialogEvent: SingleLiveEvent<Void> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent<Void>() }
    val finishEvent: SingleLiveEvent<Void> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent<Void>() }
    val onBackPressedEvent: SingleLiveEvent<Any> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent<Any>() }
}
