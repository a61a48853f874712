// Stand-in for the app's server (outside code): its endpoints, computed from the data files and the server's state.
package appserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's endpoints ("METHOD path" without the leading slash), each giving the `data` of its answer. */
internal class Endpoints(private val server: AppServer) {

    private val routes = HashMap<String, (Call) -> Any?>()
    private val state get() = server.state
    private val data get() = server.data
    private fun config() = data.obj("config.json")

    private fun get(path: String, block: (Call) -> Any?) { routes["GET $path"] = block }
    private fun post(path: String, block: (Call) -> Any?) { routes["POST $path"] = block }

    fun answer(call: Call): Answer {
        val route = routes["${call.method} ${call.path}"]
            ?: return Answer(404, "not found: ${call.method} /${call.path}", status = 404)
        return try {
            val result = route(call)
            result as? Answer ?: Answer(data = result)
        } catch (e: ApiError) {
            Answer(e.code, e.message)
        }
    }

    /** The caller's user (token header); 401 without one, 10010 once the account was cancelled. */
    private fun user(call: Call): User {
        val user = state.userByToken(call.token) ?: throw ApiError(401, "请先登录")
        if (user.deleted) throw ApiError(10010, "账号已注销")
        return user
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** The app's route that opens an H5 page of this server in its web screen. */
    private fun webRoute(page: String) = "qrabbit://app/WebActivity?url=${enc(server.page(page))}"

    /** `linkUrl` of a data item: its own, or the web route of its `page`. */
    private fun link(item: JSONObject): String? = item.getString("page")?.let { webRoute(it) } ?: item.getString("linkUrl")

    /** Whether a data item's `when` ("bound", "unbound", "member", "nonMember" or none) holds for [user]. */
    private fun holds(item: JSONObject, user: User) = when (item.getString("when")) {
        "bound" -> user.phone != null
        "unbound" -> user.phone == null
        "member" -> user.isMember()
        "nonMember" -> !user.isMember()
        else -> true
    }

    init {
        // ---- start-up
        post("api/appDevice/deviceReportV2") { call ->
            val deviceId = call.param("deviceId")?.ifBlank { null } ?: throw ApiError(400, "deviceId 不能为空")
            val user = state.reportDevice(deviceId, call.token)
            linkedMapOf("registerTime" to user.registerTime, "user" to user.info())
        }
        post("api/appDevice/attributeBizV2") { call ->
            // The start jumps of the page for the install's campaign (extra = the install attribution, JSON).
            val attribution = call.param("extra")?.takeIf { it.startsWith("{") }?.let { JSON.parseObject(it) }
            val first = call.param("firstFlag") == "1"
            config().getJSONArray("startJumps").map { it as JSONObject }.filter {
                it.getString("pageCode") == call.param("pageCode") &&
                    it.getString("adCampaignId") == attribution?.getString("adCampaignId") &&
                    (it.getBooleanValue("firstOnly").not() || first)
            }.map { linkedMapOf("linkUrl" to link(it), "uniquenessCode" to it.getString("uniquenessCode"), "frequency" to it.getInteger("frequency")) }
        }
        get("api/resourceData/footerNavigationData") {
            data.array("tabs.json").map { it as JSONObject }.map {
                val webUrl = it.getString("page")?.let { page -> "qrabbit://app/web?webUrl=${enc(server.page(page))}" }
                linkedMapOf("id" to it.getString("id"), "tabName" to it.getString("tabName"), "tabTitle" to it.getString("tabTitle"),
                    "linkUrl" to (webUrl ?: it.getString("linkUrl")),
                    "prominentSwitch" to it.getInteger("prominentSwitch"), "kkAngleContentVo" to it.getString("kkAngleContentVo"))
            }
        }
        get("api/resourceData/resourceDataIndexShowcase") { call ->
            val pageCode = call.param("pageCode") ?: throw ApiError(400, "pageCode 不能为空")
            val page = data.obj("showcase.json").getJSONObject(pageCode) ?: JSONObject()
            val position = call.param("positionCode")?.ifBlank { null }
            val dialogs = (page.getJSONArray("dialogList") ?: JSONArray()).map { it as JSONObject }
                .filter { position == null || it.getString("positionCode") == position }
            linkedMapOf("dialogList" to dialogs, "floatList" to (page.getJSONArray("floatList") ?: JSONArray()))
        }
        get("api/globalConfig/getConfigInfo") { config().getJSONObject("globalConfig") }
        get("api/ad/getAdIdConfigData") { config().getJSONObject("adIds") }
        get("api/appFunctionSwitch/getFunctionSwitchList") { call ->
            val switches = data.obj("switches.json")
            JSONObject(switches.getJSONObject("default")).apply {
                call.param("pageCode")?.let { switches.getJSONObject("pages")?.getJSONObject(it) }?.let { putAll(it) }
            }
        }
        post("api/dialogData/versionUpgrade") { call ->
            val upgrade = config().getJSONObject("upgrade")
            if (newer(upgrade.getString("latestVersion"), call.appVersion)) {
                linkedMapOf("id" to upgrade.getInteger("id"), "totalPopupNums" to upgrade.getInteger("totalPopupNums"),
                    "upgradeMode" to upgrade.getInteger("upgradeMode"), "popupFrequency" to upgrade.getInteger("popupFrequency"),
                    "upgradeFileUrl" to upgrade.getString("upgradeFileUrl"), "upgradeTitle" to upgrade.getString("upgradeTitle"),
                    "upgradeContent" to upgrade.getString("upgradeContent"))
            } else null
        }
        get("api/sysConfig/getUrlConfigList") {
            config().getJSONArray("agreements").map { it as JSONObject }
                .map { linkedMapOf("title" to it.getString("title"), "url" to server.page(it.getString("page"))) }
        }

        // ---- user and sign-in
        get("api/appUser/getUserInfo") { call -> user(call).info() }
        get("api/login/sendPhoneLoginVerifyCode") { call ->
            val phone = call.param("phone")?.takeIf { it.matches(Regex("1\\d{10}")) } ?: throw ApiError(400, "请输入正确的手机号")
            state.sendSmsCode(phone)
            null
        }
        post("api/login/loginByPhoneVerify") { call ->
            val phone = call.param("phone") ?: throw ApiError(400, "请输入正确的手机号")
            val caller = state.userByToken(call.token)?.takeIf { !it.deleted }
            val user = state.signIn(phone, call.param("code"), caller) ?: throw ApiError(400, "验证码错误")
            linkedMapOf("token" to user.token, "userId" to user.userId)
        }
        post("api/login/logOut") { call -> state.signOut(user(call)).info() }
        post("api/login/cancel") { call -> state.cancel(user(call)); null }
        get("api/login/getWechatConfig") { linkedMapOf("appId" to config().getString("wechatAppId")) }
        post("api/appUser/saveUserPrivacySwitchConfig") { call ->
            user(call).privacy.putAll(call.body)
            "success"
        }

        // ---- Mine page
        get("api/member/userMemberInfo") { call ->
            val user = user(call)
            val card = data.obj("member.json").getJSONObject(if (user.isMember()) "member" else "nonMember")
            val expiry = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(user.memberUntil))
            linkedMapOf("memberType" to if (user.isMember()) 1 else 0, "bgImgUrl" to card.getString("bgImgUrl"),
                "bgLinkUrl" to card.getString("bgLinkPage")?.let { webRoute(it) },
                "expiryDateText" to card.getString("expiryDateText")?.replace("{expiry}", expiry),
                "textColor" to card.getString("textColor"), "buttonBubbleText" to card.getString("buttonBubbleText"),
                "buttonText" to card.getString("buttonText"), "buttonTextColor" to card.getString("buttonTextColor"),
                "buttonImgUrl" to card.getString("buttonImgUrl"), "buttonLinkUrl" to card.getString("buttonLinkPage")?.let { webRoute(it) })
        }
        get("api/resourceData/getUserCenterFunc") { call ->
            val user = user(call)
            data.array("userCenter.json").map { it as JSONObject }.filter { holds(it, user) }
                .map { linkedMapOf("title" to it.getString("title"), "iconUrl" to it.getString("iconUrl"), "linkUrl" to link(it)) }
        }

        // ---- routed screens
        get("api/video/searchList") { call ->
            val word = call.param("videoTitle")?.trim().orEmpty()
            synchronized(state) { state.searches.add(word) }
            val found = if (word.isEmpty()) emptyList()
            else catalogue().getJSONArray("dramas").map { it as JSONObject }.filter { it.getString("title").contains(word) }
            linkedMapOf("list" to page(call, found).map { drama -> dramaItem(drama) })
        }

        // ---- verify ads (orders)
        post("api/order/orderPre") { call ->
            val user = user(call)
            val ads = config().getJSONObject("verifyAds")
            val advType = call.param("advType")
            val ad = advType?.let { ads.getJSONObject(it) } ?: ads.getJSONObject("default")
            val order = state.newOrder(user, call.param("bizParams"), advType, ad)
            val extra = JSON.toJSONString(linkedMapOf("orderNo" to order.orderNo, "bizParams" to order.bizParams))
            linkedMapOf("adType" to ad.getInteger("adType"), "adPrimeId" to ad.getString("adPrimeId"),
                "adPrimeName" to ad.getString("adPrimeName"), "extra" to extra, "uniqueOrderId" to order.orderNo)
        }
        post("api/order/callBack/orderCoinCallBackStart") { call ->
            order(call).shown = true
            null
        }
        post("api/order/adComplete") { call ->
            val order = order(call)
            val user = state.users.getValue(order.userId)
            synchronized(state) {
                if (order.completed) throw ApiError(500, "该广告奖励已发放")
                if (call.param("eventCode") != "rewardVerify") throw ApiError(500, "广告未看完，未获得奖励")
                order.completed = true
                order.reward = order.ad.getIntValue("reward")
                user.diamonds += order.reward
            }
            linkedMapOf("orderNo" to order.orderNo, "rewardType" to "diamond", "rewardNum" to order.reward,
                "diamondTotal" to user.diamonds.toString())
        }

        // ---- favourites
        get("api/userVideo/favoriteList") { call ->
            linkedMapOf("list" to page(call, user(call).favourites.values.reversed()))
        }
        post("api/userVideo/updateFavorite") { call ->
            val user = user(call)
            val videoId = call.param("videoId")?.ifBlank { null } ?: throw ApiError(400, "videoId 不能为空")
            val item = JSONObject(linkedMapOf<String, Any?>("id" to "${user.userId}-$videoId", "userId" to user.userId,
                "videoId" to videoId, "createTime" to System.currentTimeMillis().toString()))
            listOf("videoTitle", "videoImg", "videoTotal", "videoCurrentEpisode", "videoSourceCode").forEach { item[it] = call.param(it) }
            synchronized(state) { user.favourites.remove(videoId); user.favourites[videoId] = item }
            null
        }
        routes["DELETE api/userVideo/deleteFavorite"] = { call ->
            val user = user(call)
            val ids = call.param("ids").orEmpty().split(',').map { it.trim() }.toSet()
            synchronized(state) { user.favourites.values.removeAll { it.getString("id") in ids || it.getString("videoId") in ids } }
            null
        }

        // ---- push notices: the first two dramas of the catalogue the caller has not watched (no token: the first two),
        // each as a notice that opens its detail page
        get("api/video/getPushNoticeVideoData") { call ->
            val watched = state.userByToken(call.token)?.history?.keys.orEmpty()
            catalogue().getJSONArray("dramas").map { it as JSONObject }.filter { it.getIntValue("id") !in watched }.take(2).map {
                linkedMapOf("pushTitle" to it.getString("title"), "pushContent" to it.getString("desc"),
                    "linkUrl" to "qrabbit://app/DramaDetailActivity?dramaId=${it.getString("id")}&sourceType=API")
            }
        }

        // ---- drama catalogue (catalogue.json): categories, lists, watch history, search hints, review mode
        get("api/video/categorys") {
            linkedMapOf("categoryList" to catalogue().getJSONArray("categories").map { it as JSONObject }.map {
                linkedMapOf("id" to it.getString("id"), "title" to it.getString("title"), "styleCode" to it.getString("styleCode"),
                    "thirdKeywords" to it.getString("title"), "videoSourceCode" to "API", "drawAdFlag" to (it.getString("drawAdFlag") ?: "0"),
                    "defaultShowFlag" to (it.getInteger("defaultShowFlag") ?: 0))
            })
        }
        get("api/video/categoryVideoList") { call ->
            linkedMapOf("list" to page(call, dramasOf(call.param("videoCategoryId"))).map { drama -> dramaItem(drama) })
        }
        get("api/zApprove/categoryVideoList") { call ->
            linkedMapOf("list" to page(call, dramasOf(call.param("videoCategoryId"))).map {
                linkedMapOf("id" to it.getString("id"), "title" to it.getString("title"), "coverImage" to cover(), "desc" to it.getString("desc"),
                    "type" to it.getString("type"), "total" to it.getString("total"))
            })
        }
        get("api/userVideo/getVideoHistoryLast") { call ->
            user(call).history.values.lastOrNull()?.let { watch ->
                dramaItem(drama(watch.videoId)).apply { put("videoId", watch.videoId); put("videoCurrentEpisode", watch.episode.toString())
                    put("countDown", catalogue().getString("historyCountDown")) }
            }
        }
        get("api/userVideo/getVideoHistoryList") { call ->
            val user = user(call)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            linkedMapOf("list" to page(call, user.history.values.reversed()).map { watch ->
                dramaItem(drama(watch.videoId)).apply { put("userId", user.userId); put("videoCurrentEpisode", watch.episode.toString())
                    put("updatedAt", format.format(Date(watch.at))) }
            })
        }
        get("api/resourceData/getVipPageParams") { catalogue().getJSONObject("vipPage") }
        get("api/videoSearch/searchRecommendConfigData") { catalogue().getJSONObject("searchHints") }
        get("api/zApprove/getRandomList") { call ->
            (catalogue().getJSONObject("articles").getJSONArray(call.param("type")) ?: JSONArray()).map { it as JSONObject }
                .onEach { it["image"] = cover() }.shuffled()
        }
        post("api/resourceData/appResourceList") { call ->
            val banners = catalogue().getJSONObject("banners").getJSONArray(call.param("pageCode"))?.map { it as JSONObject }
            linkedMapOf("bannerItem" to banners?.let { list ->
                linkedMapOf("appResourceImageVoList" to list.map { linkedMapOf("imgUrl" to cover(), "linkUrl" to link(it), "title" to it.getString("title")) })
            })
        }

        // ---- drama detail: a drama's episodes (the first `free` are free, the rest unlock per user, members see all),
        // its unlock by a rewarded ad (a confirmed ad order of that episode) or by a buy (diamonds), watching, the close-page ad
        post("api/userVideo/videoDetailsV4") { call ->
            val user = user(call)
            val drama = dramaOf(call)
            val id = drama.getIntValue("id")
            if (call.param("advUnlockSuccessFlag") == "1") unlockByAd(user, id, call.param("dramaIndex")?.toIntOrNull())
            val total = drama.getIntValue("total")
            val dialog = catalogue().getJSONObject("unlockDialog")
            dramaItem(drama).apply {
                put("videoCurrentEpisode", (user.history[id]?.episode ?: 1).toString())
                put("videoDesc", drama.getString("desc"))
                put("freeSet", drama.getIntValue("free"))
                put("unLockIndexs", state.unlockedOf(user.userId, id).sorted().joinToString(","))
                put("unlockDialogType", dialog.getInteger("dialogType"))
                put("videoUserFavoriteFlag", if (synchronized(state) { "$id" in user.favourites }) 1 else 0)
                // Locked episodes come without their video.
                put("videoUrlList", (1..total).map { if (episodeOpen(user, drama, it)) "${server.url}video/$id/$it.mp4" else null })
                put("unlockAdId", config().getJSONObject("verifyAds").getJSONObject("unlock").getString("adPrimeId"))
                put("adUnlockDialog", JSONObject(dialog).apply { remove("dialogType"); put("unlockEpisodeCount", "1") })
            }
        }
        post("api/userVideo/startWatchVideoV3") { call ->
            val (user, drama, episode) = watching(call)
            if (!episodeOpen(user, drama, episode)) throw ApiError(403, "第${episode}集未解锁")
            state.watch(user.userId, drama.getIntValue("id"), episode)
            linkedMapOf("dramaId" to drama.getIntValue("id"), "index" to episode)
        }
        post("api/userVideo/overWatchVideoV3") { call ->
            val (user, drama, episode) = watching(call)
            if (episodeOpen(user, drama, episode)) state.watch(user.userId, drama.getIntValue("id"), episode)
            null
        }
        post("api/userVideo/buyVideoEpisode") { call ->
            val user = user(call)
            val drama = dramaOf(call)
            val episode = call.param("unlockIndex")?.toIntOrNull()?.takeIf { it in 1..drama.getIntValue("total") }
                ?: throw ApiError(400, "剧集不存在")
            val price = catalogue().getIntValue("episodePrice")
            synchronized(state) {
                if (!episodeOpen(user, drama, episode)) {
                    if (user.diamonds < price) throw ApiError(400, "钻石不足，解锁需要${price}钻石")
                    user.diamonds -= price
                    state.unlock(user.userId, drama.getIntValue("id"), episode)
                }
            }
            null
        }
        get("api/userVideo/nonmemberPlayScreen") { call -> linkedMapOf("showFlag" to if (user(call).isMember()) 0 else 1) }

        // ---- install tracking (its own envelope; 204 when the install has no attribution)
        post("track/install") { call ->
            synchronized(state) { state.installs.add(call.body) }
            val channel = call.param("channel")
            val attribution = channel?.let { config().getJSONObject("attribution")?.getJSONObject(it) }
            if (attribution == null) Answer(data = null, raw = true)
            else Answer(raw = true, data = linkedMapOf("code" to 200, "msg" to "success", "data" to JSONObject(attribution).apply { put("channel", channel) }))
        }

        // ---- the router's generic request events: echo what was sent
        val echo: (Call) -> Any? = { call ->
            linkedMapOf("method" to call.method, "path" to "/${call.path}", "params" to JSONObject(call.query.toMutableMap<String, Any?>()).apply { putAll(call.body) },
                "userId" to state.userByToken(call.token)?.userId)
        }
        get("api/test/echo", echo)
        post("api/test/echo", echo)
    }

    private fun catalogue() = data.obj("catalogue.json")

    private fun cover() = server.page(catalogue().getString("cover"))

    private fun drama(id: Int): JSONObject = catalogue().getJSONArray("dramas").map { it as JSONObject }.firstOrNull { it.getIntValue("id") == id }
        ?: throw ApiError(404, "短剧不存在")

    /** The drama a call names by its `dramaId`. */
    private fun dramaOf(call: Call): JSONObject = drama(call.param("dramaId")?.toIntOrNull() ?: throw ApiError(400, "dramaId 不能为空"))

    /** The dramas of category [id]: every drama, or those of the category's `types`; unknown category: none. */
    private fun dramasOf(id: String?): List<JSONObject> {
        val category = catalogue().getJSONArray("categories").map { it as JSONObject }.firstOrNull { it.getString("id") == id }
            ?: return emptyList()
        val types = category.getJSONArray("types")?.map { it.toString() }
        return catalogue().getJSONArray("dramas").map { it as JSONObject }.filter { types == null || it.getString("type") in types }
    }

    /** Page `pageNum` (from 1) of `pageSize` (default 20) items of [items]. */
    private fun <T> page(call: Call, items: List<T>): List<T> {
        val pageNum = call.param("pageNum")?.toIntOrNull() ?: 1
        val pageSize = call.param("pageSize")?.toIntOrNull() ?: 20
        return items.drop((pageNum - 1).coerceAtLeast(0) * pageSize).take(pageSize)
    }

    /** A drama as the app's list beans read it (DramaApiBean, HistoryListBean, RecentlyBrowserDramaBean). */
    private fun dramaItem(drama: JSONObject) = JSONObject(linkedMapOf<String, Any?>("videoId" to drama.getString("id"), "videoSourceCode" to "API",
        "videoTitle" to drama.getString("title"), "videoImg" to cover(), "videoType" to drama.getString("type"),
        "videoTotal" to drama.getString("total"), "videoCurrentEpisode" to "1"))

    /** Whether [user] may watch [episode] of [drama]: a free one, one the user unlocked, or any for a member. */
    private fun episodeOpen(user: User, drama: JSONObject, episode: Int) = episode in 1..drama.getIntValue("total") &&
        (episode <= drama.getIntValue("free") || user.isMember() || episode in state.unlockedOf(user.userId, drama.getIntValue("id")))

    /** The caller, the drama and the episode (`index`) of a watch report. */
    private fun watching(call: Call): Triple<User, JSONObject, Int> {
        val user = user(call)
        val drama = dramaOf(call)
        return Triple(user, drama, call.param("index")?.toIntOrNull() ?: throw ApiError(400, "index 不能为空"))
    }

    /** Unlocks [episode] of drama [id] for [user] when a confirmed ad order of theirs names it and was not spent yet. */
    private fun unlockByAd(user: User, id: Int, episode: Int?) = synchronized(state) {
        val order = state.orders.values.firstOrNull { order ->
            order.userId == user.userId && order.completed && order.orderNo !in state.spentOrders &&
                order.bizParams?.takeIf { it.startsWith("{") }?.let { JSON.parseObject(it) }
                    ?.let { it.getIntValue("dramaId") == id && it.getInteger("index") == episode } == true
        } ?: throw ApiError(400, "广告未完成，解锁失败")
        state.spentOrders.add(order.orderNo)
        state.unlock(user.userId, id, episode!!)
    }

    private fun order(call: Call): Order {
        val extra = call.param("extra")?.takeIf { it.startsWith("{") } ?: throw ApiError(400, "订单信息缺失")
        val orderNo = JSON.parseObject(extra).getString("orderNo")
        return synchronized(state) { state.orders[orderNo] } ?: throw ApiError(500, "订单不存在")
    }

    /** Whether version [latest] is above [current] ("1.2.0" against "1.1.9"); an unknown current version is not. */
    private fun newer(latest: String?, current: String?): Boolean {
        if (latest == null || current == null) return false
        val a = latest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
