package com.net.common.manager

import com.net.common.bean.UserInfo
import com.net.common.ext.request
import com.net.common.network.Request
import com.xy.common.dataStore.DataStoreTools

/** The signed-in user as the server last described it, kept across starts. */
object UserManager {

    /**
     * Kept in the "AppUserStore" store under "userInfo"; a fresh UserInfo() stands until one is
     * saved.
     */
    var userInfo by DataStoreTools.MMKVCommonProperty(UserInfo(), "userInfo", "AppUserStore")

    /**
     * JvmName keeps this getter from clashing with the getUserID() function below.
     */
    @get:JvmName("userIDValue")
    val userID: String get() = userInfo.userId ?: ""

    fun getUserID(): String = userID

    fun getUserToken(): String? = userInfo.token

    /**
     * A blank token counts as signed out.
     */
    fun isLogin(): Boolean = !getUserToken().isNullOrBlank()

    /** Bound when the account has a phone number on it. */
    fun isUserBindAccount(): Boolean = !userInfo.phone.isNullOrBlank()

    /**
     * Only memberFlag 1 counts; null or any other value does not.
     */
    fun isVipMember(): Boolean = userInfo.memberFlag == 1

    fun updateUserInfo(user: UserInfo?) {
        // A null answer leaves the stored user as it is.
        user ?: return
        // The start-up answer may leave out the token: the one already held stays.
        if (user.token.isNullOrBlank()) user.token = userInfo.token
        userInfo = user
    }

    /** Fetches the user from the server; [callback] gets it once it is stored. */
    fun requestUserInfo(callback: ((UserInfo?) -> Unit)? = null) {
        // Failures show nothing and never reach callback.
        Request.getUserInfo().request(false, success = {
            updateUserInfo(it)
            callback?.invoke(it)
        })
    }
}
