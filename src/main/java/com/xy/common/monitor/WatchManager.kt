/*
 * Registers two Logger adapters. The console adapter has no thread or method lines and prints only
 * when showLog is true. The disk adapter accepts every priority. Disk lines are CSV-formatted and
 * posted as messages to a WriteHandler on its own HandlerThread, so file writes leave the calling
 * thread. Each further call to initWatch adds more adapters and another thread, so lines would be
 * written more than once.
 */
package com.xy.common.monitor

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.Keep
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import java.io.File

@Keep
object WatchManager {
    /**
     * 初始化Log，需要在应用启动时调用一次。
     *
     * @param context Application上下文
     * @param showLog 是否在控制台输出日志，可根据应用版本设置为[BuildConfig.DEBUG]值，默认[false]
     */
    fun initWatch(context: Context, showLog: Boolean = false) {
        val logConfiguration = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false) // 是否显示线程信息
            .methodCount(0) // 显示的方法数
            .methodOffset(0) // 调用栈偏移层级
            .tag("XLog") // 设置日志TAG
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(logConfiguration) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // 控制是否在控制台显示日志
                return showLog
            }
        })
        val folder =
            context.cacheDir.absolutePath + File.separatorChar + "xLogV2"
        val threadName = "AndroidFileLogger.$folder"
        val ht = HandlerThread(threadName)
        ht.start()
        // Files roll over at 1024 * 1024 = 1,048,576 bytes inside cacheDir/xLogV2.
        val handler: Handler = WriteHandler(ht.looper, folder, 1024 * 1024)
        // 自己实现log写入本地文件的策略
        val csvFormatStrategy = CsvFormatStrategy.newBuilder()
            .tag("XLog") // TAG
            .logStrategy(object : DiskLogStrategy(handler) {
                override fun log(priority: Int, tag: String?, message: String) {
                    // The priority goes in msg.what, and tag and message are joined by the
                    // @@Logger@@ marker. WriteHandler.handleMessage splits on that marker to
                    // choose the target file.
                    handler.sendMessage(handler.obtainMessage(priority, "$tag@@Logger@@$message"))
                }
            })
            .build()
        // Writing to file is not gated by showLog, so logs reach disk even with console output off.
        Logger.addLogAdapter(object : DiskLogAdapter(csvFormatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return true
            }
        })
    }
}
