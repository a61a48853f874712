package com.xy.trackInstall.bean

import androidx.annotation.Keep

/** The stored AB-test data: experiment and isolation ids and the groups by experiment key. */
@Keep
data class ABTestBaseEntity(
    var expId: String? = null,
    var isolId: String? = null,
    var abTestInitData: Map<String, ABTestBaseChildDataEntity>? = null,
)

/** One experiment's key and the group this install is in. */
@Keep
data class ABTestBaseChildDataEntity(var exp_key: String? = null, var group_id: String? = null)

/** An ad experiment as ABTestManager hands it out. */
@Keep
data class ABTestAdEntity(var expKey: String, var groupId: String?)
