package com.xy.network.watch

import androidx.lifecycle.MutableLiveData

/** Network changes (lost / available again) posted by [NetworkWatch]. */
object NetworkChangeLiveData : MutableLiveData<NetworkChangeType>() {
    /**
     * postValue works from the callback thread; values posted in quick succession reach observers
     * only as the latest one.
     */
    fun setNetState(type: NetworkChangeType) = postValue(type)
}

/** The current network type posted by [NetworkWatch]. */
object NetworkStateLiveData : MutableLiveData<NetworkType>() {
    fun setNetState(type: NetworkType) = postValue(type)
}
