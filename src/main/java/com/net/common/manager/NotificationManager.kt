/*
 * Posts and removes this app's system notifications through one singleton. When the app goes to
 * the background, a "continue watching" notification is built for the last watched drama after a
 * short wait. A return to the foreground cancels that wait and removes the notification. Push
 * messages are fetched once, cached in mPushData, and posted one by one two seconds apart. Every
 * post goes through showNotification, which creates the channel on Android 8.0+ before notifying.
 */
package com.net.common.manager

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalrotia.qrabbit.R
import com.net.common.MyApplication
import com.net.common.bean.PushNotifyBean
import com.net.common.ext.isNull
import com.net.common.ext.request
import com.net.common.ext.withParams
import com.net.common.network.Request
import com.net.common.ui.main.MainActivity
import com.cyvozo.ext.launchIOCatch
import com.cyvozo.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object NotificationManager {

    /**
     * Public because callers outside this object may need to refer to the same channel.
     */
    const val BACKGROUND_RUNNING_CHANNEL_ID = "BackgroundRunning"
    private const val BACKGROUND_RUNNING_CHANNEL_NAME = "后台运行"
    private const val BACKGROUND_RUNNING_CHANNEL_DESC = "应用后台运行时的提示"
    /**
     * A fixed id makes each background-running post replace the previous one, and lets the
     * foreground handler cancel it by the same id.
     */
    private const val BACKGROUND_RUNNING_NOTIFICATION_ID = 23900

    /**
     * Shared by showBackgroundRunningNotification, which replaces it, and the FOREGROUND branch of
     * notifyBackgroundRunning, which cancels it. Only the latest scheduled background notification
     * can still fire.
     */
    private var showNotificationJob: Job? = null
    /**
     * Cache of the last push fetch. An empty list means "not fetched or nothing to show", so
     * needShowPushNotify fetches again in that case.
     */
    private var mPushData:List<PushNotifyBean> = ArrayList()

    /**
     * Each app start draws a new random starting id, so a restart does not reuse the ids (and
     * pending intents) of notifications still shown from an earlier start.
     */
    private var mNotificationId: Int = Random.nextInt(Int.MAX_VALUE)

    /**
     * Opens the system notification settings for this app. It is only reached from
     * notificationEnabled when notifications are off.
     */
    private fun jumpNotificationSetting() {
        val intent = Intent()
        // 从Application启动Activity需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, MyApplication.instance.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, BACKGROUND_RUNNING_CHANNEL_ID)

            } else { //8.0以下
                // On versions below Android 8.0 there is no Settings constant for this action, so
                // the raw action string and the "app_package"/"app_uid" extras are used.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", MyApplication.instance.packageName)
                intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
            }
            MyApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            // The same intent is reused, so the extras added above stay on it. This second
            // startActivity is not inside a try, so if it throws, the exception reaches the
            // caller.
            e.printStackTrace()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", MyApplication.instance.packageName, null)
            intent.putExtra("package", MyApplication.instance.packageName)
            MyApplication.instance.startActivity(intent)
        }
    }

    private fun notificationCancel(
        notificationId: Int
    ) {
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(MyApplication.instance)

        val isNotificationEnabled = notificationManager.areNotificationsEnabled()//检查手机系统通知次是否开启
        // When notifications are disabled, nothing is cancelled.
        if (isNotificationEnabled) {
            notificationManager.cancel(notificationId)
        }
    }

    private fun showBackgroundRunningNotification() {
        val dramaBean = DataStoreManager.lastWatchDramaBean
        // Returns before the old job is cancelled. A job that is already pending keeps running
        // when the current drama bean is not available.
        if (!dramaBean.isAvailable()) return
        debugLog("showBackgroundRunningNotification", "NotificationManager")
        showNotificationJob?.cancel()
        showNotificationJob =
            CoroutineScope(Dispatchers.Default).launchIOCatch {
                // If the app comes back to the foreground within 1.2 seconds, the FOREGROUND
                // handler cancels this job during the delay, so a short trip to the background
                // posts nothing.
                delay(1200)
                // 加载封面图
                val bitmap = withContext(Dispatchers.IO) {
                    Glide.with(MyApplication.instance)
                        .asBitmap()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(6.dpToPx())
                        )
                        .load(dramaBean.coverImage)
                        .submit()
                        .get()
                }
                withContext(Dispatchers.Main) {
                    val url = "/app/DramaDetailActivity"
                        .withParams("dramaId", dramaBean.id)
                        .withParams("sourceType", dramaBean.sourceType)
                        .withParams("exposedTypeFrom", "22")
                    // NEW_TASK is needed to start an activity from the application context.
                    // CLEAR_TASK makes MainActivity the root of a fresh task. The route is carried
                    // both as the intent data and as the "url" extra.
                    val pushIntent = Intent(MyApplication.instance, MainActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        data = Uri.parse(url)
                        putExtra("url", url)
                    }
                    // From Android 12 (S) on, a PendingIntent must state its mutability, so it is
                    // made immutable there. On older versions, UPDATE_CURRENT replaces the extras
                    // of a matching existing PendingIntent.
                    val flag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent = PendingIntent.getActivity(
                        MyApplication.instance, 0, pushIntent,
                        flag
                    )
                    val time = SimpleDateFormat("MM-dd HH:mm").format(Date())

                    // The collapsed view shows no time. Only the expanded view below gets tvTime.
                    val remoteView = RemoteViews(
                        MyApplication.instance.packageName, R.layout.view_notification_background_running
                    )
                    val bigRemoteView = RemoteViews(
                        MyApplication.instance.packageName,
                        R.layout.view_notification_background_running_expand
                    )
                    bigRemoteView.setTextViewText(R.id.tvTime, time)
                    bigRemoteView.setTextViewText(R.id.tvTitle, dramaBean.title)
                    // The content text reads "watched up to episode N", with N taken from
                    // episodeNumber.
                    bigRemoteView.setTextViewText(
                        R.id.tvContent,
                        "观看至第${dramaBean.episodeNumber}集"
                    )
                    bigRemoteView.setImageViewBitmap(R.id.ivImg, bitmap)
                    // The tap target is the tvBtn view inside the custom layouts, and the same
                    // pendingIntent is also set as the content intent in showNotification.
                    bigRemoteView.setOnClickPendingIntent(R.id.tvBtn, pendingIntent)

                    remoteView.setTextViewText(R.id.tvTitle, dramaBean.title)
                    remoteView.setTextViewText(
                        R.id.tvContent,
                        "观看至第${dramaBean.episodeNumber}集"
                    )
                    remoteView.setImageViewBitmap(R.id.ivImg, bitmap)
                    remoteView.setOnClickPendingIntent(R.id.tvBtn, pendingIntent)
                    showNotification(
                        title = dramaBean.title,
                        content = "观看至第${dramaBean.episodeNumber}集",
                        largeIcon = bitmap,
                        remoteViews = remoteView,
                        bigRemoteViews = bigRemoteView,
                        pendingIntent = pendingIntent,
                        channelId = BACKGROUND_RUNNING_CHANNEL_ID,
                        channelName = BACKGROUND_RUNNING_CHANNEL_NAME,
                        channelDesc = BACKGROUND_RUNNING_CHANNEL_DESC,
                        notificationId = BACKGROUND_RUNNING_NOTIFICATION_ID
                    )
                }
            }
    }

    /**
     * Builds and posts one notification with the given id. Each optional part (title, text, icon,
     * tap intent, custom views) is set only when supplied, so createNotification passing just
     * title, text and intent gets the standard layout.
     */
    fun showNotification(
        title: String? = null,
        content: String? = null,
        largeIcon: Bitmap? = null,
        remoteViews: RemoteViews? = null,
        bigRemoteViews: RemoteViews?=null,
        pendingIntent: PendingIntent? = null,
        channelId: String,
        channelName: String,
        channelDesc: String,
        notificationId: Int
    ) {
        debugLog("showNotification", "NotificationManager")
        val context = MyApplication.instance
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(context)

        // Channels exist only from Android 8.0 (O) on. Creating one that already exists is
        // allowed: Android keeps the importance the user chose and only updates the name and
        // description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建channel
            val channel = NotificationChannel(
                channelId,
                channelName,
                android.app.NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = channelDesc
            channel.setShowBadge(false)
            val systemNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            systemNotificationManager.createNotificationChannel(channel)
        }
        val notificationBuilder =
            NotificationCompat.Builder(context, BACKGROUND_RUNNING_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.notification_logo)
                setShowWhen(true)
                priority = NotificationCompat.PRIORITY_DEFAULT
                // Auto-cancel removes the notification when its content intent is tapped.
                // setOnlyAlertOnce keeps reposts under the same id, such as the background-running
                // one, from sounding again.
                setAutoCancel(true)
                setOnlyAlertOnce(true)
                setOngoing(true)
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            }
        // A title that isNull reports as absent is left unset rather than shown empty. The same
        // holds for content below.
        if (!isNull(title)) {
            notificationBuilder.setContentTitle(title)
        }
        if (!isNull(content)) {
            notificationBuilder.setContentText(content)
        }
        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon)
        }
        pendingIntent?.let { notificationBuilder.setContentIntent(pendingIntent) }
        // Custom views are used only when remoteViews is given. The expanded view falls back to
        // the collapsed one when bigRemoteViews is null.
        remoteViews?.let {
            notificationBuilder.setContent(remoteViews)
            notificationBuilder.setCustomContentView(it)
            notificationBuilder.setCustomBigContentView(bigRemoteViews?:it)
        }

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * 展示推送消息小弹窗
     */
    private fun showPushNotification(notifyBean: List<PushNotifyBean>) {

        // An empty list launches no coroutine.
        for (i in 0 until notifyBean.size) {
            GlobalScope.launchMainCatch {
                // Each loop pass launches its own coroutine, which waits 2 seconds for each earlier
                // notification before posting, so the notifications come 2 seconds apart.
                delay(2*1000L*i)
                createNotification(notifyBean[i])
            }
        }

    }

    /**
     * Posts one push message. Tapping it starts MainActivity with the message's linkUrl in the
     * "url" extra.
     */
    fun createNotification(bean: PushNotifyBean) {
        val pushIntent = Intent(MyApplication.instance, MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            putExtra("url", bean.linkUrl)
        }

        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT

        // 每条通知使用各自的requestCode，避免跳转链接被覆盖
        val pendingIntent = PendingIntent.getActivity(
            MyApplication.instance, mNotificationId, pushIntent,
            flag
        )

        showNotification(
            title = bean.pushTitle,
            content = bean.pushContent,
            pendingIntent = pendingIntent,
            channelId = BACKGROUND_RUNNING_CHANNEL_ID,
            channelName = BACKGROUND_RUNNING_CHANNEL_NAME,
            channelDesc = BACKGROUND_RUNNING_CHANNEL_DESC,
            notificationId = mNotificationId++
        )
    }

    /**
     * Whatever the result, the callback gets a list and never null: the empty list on error or on
     * null or empty data, the fetched list otherwise. The cache is updated before the callback
     * runs.
     */
    fun getPushNotifyData(callBack: ((data: List<PushNotifyBean>) -> Unit)? = null) {
        Request.getPushNoticeData().request(
            false,
            error = {
                mPushData = ArrayList()
                callBack?.invoke(ArrayList())
            },
            callback = { data->
                mPushData = if (data == null || data.isEmpty() || data.size<1) ArrayList() else data
                callBack?.invoke(mPushData)
            })
    }

    /**
     * false does nothing. With a non-empty cache, the same cached pushes are posted again on every
     * call with true.
     */
    fun needShowPushNotify(show: Boolean) {
        if (show) {
            if (mPushData.isEmpty()) {
                getPushNotifyData { data ->
                    NotificationManager.showPushNotification(data)
                }
            } else {
                NotificationManager.showPushNotification(mPushData)
            }
        }
    }

    /**
     * Returns the state read before any jump to settings, so a user who enables notifications
     * there is not reflected in this call's result.
     */
    fun notificationEnabled(jumpSetting: Boolean = true): Boolean {
        val isNotificationEnabled =
            NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
        if (!isNotificationEnabled && jumpSetting) {
            jumpNotificationSetting()
        }
        return isNotificationEnabled
    }

    fun notifyBackgroundRunning() {
        // FOREGROUND cancels any pending background job and removes the background-running
        // notification. BACKGROUND schedules a new one. Every other state is ignored.
        ActivityManager.observeForever { activityStateType ->
            when (activityStateType) {
                ActivityStateType.FOREGROUND -> {
                    showNotificationJob?.cancel()
                    notificationCancel(BACKGROUND_RUNNING_NOTIFICATION_ID)
                }

                ActivityStateType.BACKGROUND -> {
                    showBackgroundRunningNotification()
                }

                else -> {}
            }
        }
    }
}
