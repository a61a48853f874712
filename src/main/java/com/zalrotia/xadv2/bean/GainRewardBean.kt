package com.zalrotia.xadv2.bean

/**
 * The reward the server grants when it confirms an ad (the data of its adComplete answer). The app
 * only checks it for null and passes it on to H5 as JSON, so it keeps every field the server sent,
 * as a map.
 */
class GainRewardBean : HashMap<String, Any?>()
