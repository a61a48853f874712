// Stand-in for the app's server (outside code): its data files and the in-memory state of one server instance.
package appserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The server's data files (JSON) under [dir]; read on every use, so each answer gets a fresh copy. */
class AppData(val dir: File) {
    val webDir = File(dir, "web")

    fun obj(name: String): JSONObject = JSON.parseObject(File(dir, name).readText())

    fun array(name: String): JSONArray = JSON.parseArray(File(dir, name).readText())
}

/** A user of the server: a device's guest account, or an account bound to a phone by SMS sign-in. */
class User(val userId: String, var token: String, val registerTime: Long) {
    var phone: String? = null
    var deleted = false
    var diamonds = 0
    /** Member until this time (ms); 0 = never a member. */
    var memberUntil = 0L
    val privacy = JSONObject()
    /** Favourite dramas by videoId, in the order they were added. */
    val favourites = LinkedHashMap<String, JSONObject>()
    /** Watched dramas by videoId: the last episode watched and when, oldest first. */
    val history = LinkedHashMap<Int, Watch>()

    fun isMember(now: Long = System.currentTimeMillis()) = memberUntil > now

    /** As the app reads it (UserInfo). */
    fun info() = JSONObject(linkedMapOf<String, Any?>(
        "userId" to userId, "token" to token, "phone" to phone, "memberFlag" to if (isMember()) 1 else 0,
        "diamondTotal" to diamonds.toString(),
    ))
}

/** The user's last watching of a drama. */
class Watch(val videoId: Int, val episode: Int, val at: Long)

/** A verify-ad order (orderPre), confirmed once by adComplete. */
class Order(val orderNo: String, val userId: String, val bizParams: String?, val advType: String?, val ad: JSONObject) {
    var shown = false
    var completed = false
    var reward = 0
}

/** Everything one server instance remembers: users, devices, sign-in codes, orders, install reports. */
class AppState {
    private var nextUser = 10001
    private var nextOrder = 1
    val users = LinkedHashMap<String, User>()
    private val byToken = HashMap<String, User>()
    private val byDevice = HashMap<String, User>()
    private val smsCodes = HashMap<String, String>()
    val orders = LinkedHashMap<String, Order>()
    /** Bodies of the install-tracking reports. */
    val installs = mutableListOf<JSONObject>()
    /** Device reports: device id of each, in order. */
    val deviceReports = mutableListOf<String>()

    @Synchronized
    fun userByToken(token: String?): User? = token?.let { byToken[it] }

    @Synchronized
    fun userOfDevice(deviceId: String): User? = byDevice[deviceId]

    @Synchronized
    private fun newUser(): User {
        val user = User((nextUser++).toString(), newToken(), System.currentTimeMillis())
        users[user.userId] = user
        byToken[user.token] = user
        return user
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    /** The device's user: the live user of [token] if any, else the device's own, else a new guest. */
    @Synchronized
    fun reportDevice(deviceId: String, token: String?): User {
        deviceReports.add(deviceId)
        val user = userByToken(token)?.takeIf { !it.deleted }
            ?: byDevice[deviceId]?.takeIf { !it.deleted }
            ?: newUser()
        byDevice[deviceId] = user
        return user
    }

    /** Sends (keeps) a new 6-digit code for [phone]; [smsCode] tells it. */
    @Synchronized
    fun sendSmsCode(phone: String): String = (100000 + (Math.random() * 900000).toInt()).toString().also { smsCodes[phone] = it }

    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]

    /**
     * Signs in with [phone]: its existing account gets a new token, or the caller's account is bound to
     * the phone. Null when the code is wrong.
     */
    @Synchronized
    fun signIn(phone: String, code: String?, caller: User?): User? {
        if (code == null || smsCodes[phone] != code) return null
        smsCodes.remove(phone)
        val account = users.values.firstOrNull { it.phone == phone && !it.deleted }
        val user = account ?: caller?.takeIf { it.phone == null } ?: newUser()
        user.phone = phone
        byToken.remove(user.token)
        user.token = newToken()
        byToken[user.token] = user
        if (caller != null) byDevice.entries.filter { it.value === caller }.forEach { it.setValue(user) }
        return user
    }

    /** Signs [user] out: the devices it was on get a new guest account, which is returned. */
    @Synchronized
    fun signOut(user: User): User {
        byToken.remove(user.token)
        user.token = newToken()
        byToken[user.token] = user
        val guest = newUser()
        byDevice.entries.filter { it.value === user }.forEach { it.setValue(guest) }
        return guest
    }

    @Synchronized
    fun cancel(user: User) {
        user.deleted = true
    }

    /** Makes [userId] a member for [days] more days (nothing in the server sells membership: pay is always unpaid). */
    @Synchronized
    fun grantMember(userId: String, days: Int) {
        val user = users.getValue(userId)
        user.memberUntil = maxOf(user.memberUntil, System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(days.toLong())
    }

    /** [userId] watched [episode] of drama [videoId] at [at] (ms); the drama becomes the newest in the history. */
    @Synchronized
    @JvmOverloads
    fun watch(userId: String, videoId: Int, episode: Int, at: Long = System.currentTimeMillis()) {
        val history = users.getValue(userId).history
        history.remove(videoId)
        history[videoId] = Watch(videoId, episode, at)
    }

    @Synchronized
    fun newOrder(user: User, bizParams: String?, advType: String?, ad: JSONObject): Order {
        val orderNo = "O%06d".format(nextOrder++)
        return Order(orderNo, user.userId, bizParams, advType, ad).also { orders[orderNo] = it }
    }

    // ---- routed screens: the words the drama search was asked for (api/video/searchList), in order
    val searches: MutableList<String> = mutableListOf()

    // ---- drama detail
    /** Episodes each user unlocked: user id -> drama id -> episodes. */
    private val unlocked = HashMap<String, HashMap<Int, MutableSet<Int>>>()
    /** Ad orders already spent on an unlock. */
    val spentOrders = HashSet<String>()

    @Synchronized
    fun unlock(userId: String, videoId: Int, episode: Int) {
        unlocked.getOrPut(userId) { HashMap() }.getOrPut(videoId) { sortedSetOf() }.add(episode)
    }

    @Synchronized
    fun unlockedOf(userId: String, videoId: Int): Set<Int> = unlocked[userId]?.get(videoId)?.toSet() ?: emptySet()
}
