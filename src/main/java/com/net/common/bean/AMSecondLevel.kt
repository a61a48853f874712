/*
 * Holds a flat set of nullable fields, all strings except the Int advertising_platform, and turns
 * itself into a string map through toMap. toMap serializes the object with the toJsonString
 * extension, then parses that JSON back into Map<String, String> with fastjson, and returns null
 * instead of throwing.
 */
package com.net.common.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.xy.common.ext.toJsonString

class AMSecondLevel {
    var advertising_id: String? = null
    var advertising_name: String? = null
    var advertising_platform: Int? = null
    var advertising_platform_name: String? = null
    var advertising_space: String? = null
    var advertising_type: String? = null
    var art_data_id: String? = null
    var art_item_name: String? = null
    var art_type: String? = null
    var bidding_type: String? = null
    var click_back: String? = null
    var code_bits: String? = null
    var coin_num: String? = null
    var content_id: String? = null
    var content_type: String? = null
    var customdata: String? = null
    var ecpm: String? = null
    var error_data: String? = null
    var errormsg: String? = null
    var gm_abtest: String? = null
    var if_get_limit: String? = null
    var item_id: String? = null
    var order_type: String? = null
    var parameter_data: String? = null
    var part_no: String? = null
    var pay_amount: String? = null
    var pay_id: String? = null
    var pay_name: String? = null
    var pay_source: String? = null
    var position: String? = null
    var recom_skits_id: String? = null
    var resource_fatherid: String? = null
    var resource_id: String? = null
    var resource_name: String? = null
    var resource_position: String? = null
    var resource_type: String? = null
    var segment_id: String? = null
    var show_type: String? = null
    var skits_id: String? = null
    var skits_name: String? = null
    var skits_source: String? = null
    var sort_id: String? = null
    var sort_name: String? = null
    var title: String? = null
    var unlock_coin: String? = null
    var unlock_part: String? = null
    var url: String? = null

    // 转成 Map<String, String>? 类型，解析失败时返回 null
    fun toMap(): Map<String, String>? {
        // Serializing and parsing both run inside this try, so an Exception from either step
        // becomes a null result.
        return try {
            // toJsonString can return null, and then the safe call skips parsing.
            this.toJsonString()?.let {
                // A blank JSON string is never parsed, so it also ends in null.
                if (it.isNotBlank()) {
                    // This return leaves toMap itself, not just the let lambda, because let is
                    // inline. The anonymous TypeReference keeps the Map<String, String> type
                    // argument available to fastjson at runtime.
                    return JSON.parseObject(
                        it,
                        object : TypeReference<Map<String, String>>() {})
                }
            }
            // Reached when the JSON string is null or blank.
            null
        } catch (e: Exception) {
            null
        }
    }
}
