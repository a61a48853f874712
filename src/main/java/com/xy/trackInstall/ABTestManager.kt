/*
 * Reads the A/B experiment data kept as a JSON string in AbTestStoreManager.abTestData and answers
 * queries about it. Every public call re-parses that string with fastjson through
 * getABTestInfoFromLocal, so nothing is cached, and a blank string yields null or an empty result.
 * Keyed lookups and the ad experiment list both read the abTestInitData map.
 */
package com.xy.trackInstall

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.xy.trackInstall.bean.ABTestAdEntity
import com.xy.trackInstall.bean.ABTestBaseChildDataEntity
import com.xy.trackInstall.bean.ABTestBaseEntity

@Keep
object ABTestManager {
    /**
     * 获取 广告AB实验
     */
    fun getAdExpList(): List<ABTestAdEntity> {
        return createAdExpList(getABTestInfoFromLocal())
    }

    // 实验id
    fun getExpId(): String? {
        return getABTestInfoFromLocal()?.expId
    }

    fun getIsolId(): String? {
        return getABTestInfoFromLocal()?.isolId
    }

    fun isInABTest(key: String) = getABTestDataByKey(key) != null

    /**
     * 根据key拿实验对象
     */
    fun getABTestDataByKey(key: String): ABTestBaseChildDataEntity? {
        val baseEntity = getABTestInfoFromLocal()
        try {
            if (baseEntity?.abTestInitData != null) {
                if (baseEntity.abTestInitData!!.containsKey(key)) {
                    return baseEntity.abTestInitData!![key]
                }
            }
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * 读取本地保存的AB实验数据
     */
    private fun getABTestInfoFromLocal(): ABTestBaseEntity? {
        if (AbTestStoreManager.abTestData.isNotBlank()) {
            return JSON.parseObject(AbTestStoreManager.abTestData, ABTestBaseEntity::class.java)
        }
        return null
    }

    /**
     * 广告AB测试
     */
    private fun createAdExpList(data: ABTestBaseEntity?): List<ABTestAdEntity> {
        data ?: return emptyList()
        val re = mutableListOf<ABTestAdEntity>()
        data.abTestInitData?.forEach {
            // Only entries whose key contains the substring ad_exp are taken, and entries with a
            // null exp_key are dropped; for example, both ad_exp_1 and home_ad_exp match.
            if (it.key.contains("ad_exp")) {
                it.value.exp_key?.let { k ->
                    re.add(ABTestAdEntity(k, it.value.group_id))
                }
            }
        }
        return re
    }
}
