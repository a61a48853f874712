/*
 * Fires three config requests without error toasts and stores each non-null answer where later
 * screens read it. The calls are launched independently, so they finish in any order. A failed or
 * null answer leaves the stored value as it was.
 */
package com.net.common.manager

import com.alibaba.fastjson.JSON
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.bean.FunctionSwitchConfigBean
import com.net.common.ext.request
import com.net.common.network.Request

/** Loads the server's settings the screens read later: ad slots, global config, function switches. */
object PrepareLoadManager {

    fun requestAdConfig() {
        Request.getAdConfig().request(false, success = { config ->
            config?.let { DataStoreManager.adConfig = it }
        })
    }

    fun prepare() {
        // The global config is stored as JSON, and then the cached mSysConfigBean is cleared.
        Request.getGlobalConfigInfo().request(false, success = { config ->
            config ?: return@request
            XThemeDataStoreManager.globalConfig = JSON.toJSONString(config)
            DataStoreManager.mSysConfigBean = null
        })
        // Serializing and parsing again turns whatever type the response carries into a
        // FunctionSwitchConfigBean.
        Request.getFunctionConfigInfo().request(false, success = { switches ->
            switches ?: return@request
            DataStoreManager.functionSwitchBean =
                JSON.parseObject(JSON.toJSONString(switches), FunctionSwitchConfigBean::class.java)
        })
    }
}
