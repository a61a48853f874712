package com.net.hlvideo.bean

import androidx.room.Entity
import androidx.room.Index
import com.alibaba.fastjson.annotation.JSONField

/**
 * A drama, from the app's server or a drama SDK (sourceType "API", "CSJ", "KS"). Also the row of the
 * local table haolu_drama (ZjRoomDatabase_Impl): the columns below match its DDL one for one, keyed by
 * (id, sourceType). DataStoreManager.lastWatchDramaBean keeps the last one watched.
 */
@Entity(
    tableName = "haolu_drama",
    primaryKeys = ["id", "sourceType"],
    indices = [Index(value = ["id", "sourceType"], name = "id_sourceType", unique = true)]
)
/**
 * id and sourceType together are the key, so the same id can appear once per source.
 */
class DramaBean {
    var id: Int = 0
    /**
     * Non-null, as every key column must be. A blank value makes isAvailable false.
     */
    var sourceType: String = ""
    var title: String? = null
    /** 角标图片 */
    var videoTag: String? = null
    var coverImage: String? = null
    var status: Int = 0
    /** 总集数 */
    var total: Int = 0
    /** 当前集 */
    var index: Int = 0
    /** 观看到的集数 */
    var episodeNumber: Int = 0
    var lastEpisodeNum: Int = 0
    var playCount: Int = 0
    var episodeNumList: String = ""
    var type: String? = null
    var desc: String? = null
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null
    var scriptName: String? = null
    var scriptAuthor: String? = null
    /** 已解锁的集 */
    var unLockIndexs: String? = null
    var currentDuration: Long? = null
    var totalDuration: Long? = null
    var updateTime: Long? = null
    var userId: String? = null
    /** 免费集数 */
    var freeSet: Int? = null
    var unLockSet: Int? = null
    /** 解锁弹窗类型 (3 = 直接购买解锁) */
    var unlockDialogType: Int? = null
    var videoUserFavoriteFlag: Int? = null
    var overWatchIndex: String? = null
    var watchIndexDuration: String? = null

    /** A real drama: it has an id and a source. The default bean (nothing watched yet) is not. */
    @JSONField(serialize = false)
    fun isAvailable(): Boolean = id != 0 && sourceType.isNotBlank()

    /** Whether episode [index] (1-based) is among the first freeSet free episodes. */
    fun isFreeUnlock(index: Int?): Boolean {
        // No freeSet: nothing is free. freeSet 5 frees episodes 1 to 5, while 0 or a null index
        // frees none.
        val free = freeSet ?: return false
        return index != null && index in 1..free
    }
}
