/*
 * Gathers OkHttp logging lines into one block per request or response and prints the block as a
 * single debug log when its END line arrives.
 */
package com.xy.network

import com.xy.common.ext.debugLog
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger :HttpLoggingInterceptor.Logger{
    val initCapacity=1024
    private var msg=StringBuffer(initCapacity)
    var isRequest=true
    override fun log(message: String) {
        try {
            // An END line closes the block: it is appended, the whole text is logged, and the
            // buffer is replaced so the next block starts empty.
            if (message.startsWith("<-- END")||message.startsWith("--> END")){
                //结束 完整内容打印
                msg.append(message)
                msg.toString().debugLog(if (isRequest) "XRequest" else "XResponse")
                //重新初始化容器，否则获取到的是每次的累加，可以释放
                msg= StringBuffer(initCapacity)
            }else if (message.startsWith("--> GET")||message.startsWith("--> POST")||message.startsWith("<--")) {
                //请求或者响应开始
                if (message.startsWith("<--")){
                    // A line starting "<--" marks a response, which switches the tag used at the
                    // END line to XResponse.
                    isRequest=false
                }
                //包含的总容量初始化
                msg=StringBuffer(initCapacity)
                // A start line opens a fresh buffer, dropping any unfinished earlier block.
                msg.append(message)
                msg.append("\n")
            }else{
                msg.append(message)
                msg.append("\n")
            }
        } catch (e: Exception) {
            "可忽略异常:${e.message}".debugLog("HttpLogger")
        }
    }

}
