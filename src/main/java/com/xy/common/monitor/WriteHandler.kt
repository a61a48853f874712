/*
 * Appends each log message to a CSV file chosen by category, and moves to a new numbered file once
 * the newest one reaches maxFileSize. handleMessage reads the tag before the @@Logger@@ marker to
 * pick the category and cuts the text up to the first comma. getLogFile then finds the newest file
 * for that category. Each newly started file is recorded with its creation time in
 * files_config.txt.
 */
package com.xy.common.monitor

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException

/**
 * 将日志写入本地文件
 */
class WriteHandler(looper: Looper, private val folder: String, private val maxFileSize: Int) :
    Handler(looper) {

    @Synchronized
    private fun addNewFileCreateTime(folder: File, newFile: File) {
        try {
            val file = File(folder, "files_config.txt")
            // The file is opened in append mode, so it gains one name#millis line for each file
            // started.
            val fos = FileOutputStream(file, true)
            val confString: String = "${newFile.name}#${System.currentTimeMillis()}\n"
            fos.write(confString.toByteArray())
            fos.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取存储log的文件
     */
    private fun getLogFile(folderName: String, fileName: String): File {
        val folder = File(folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        var newFile: File? = null
        var lastFile: File? = null
        // Probes type_0.csv, type_1.csv and so on until a name is missing. For example, with m_0
        // and m_1 present, lastFile ends as m_1.csv and candidateFile as m_2.csv.
        var candidateFile: File? = File(folder, String.format("%s_%s.%s", fileName, 0, "csv"))
        run {
            var i = 0
            while (candidateFile!!.exists()) {
                lastFile = candidateFile
                i++
                candidateFile = File(folder, String.format("%s_%s.%s", fileName, i, "csv"))
            }
        }
        if (lastFile != null) {
            // Size is checked before this write, so a file can pass the limit by one message.
            if (lastFile!!.length() >= maxFileSize) {
                newFile = candidateFile
                addNewFileCreateTime(folder, newFile!!)
            } else {
                newFile = lastFile
            }
        } else {
            newFile = candidateFile
            addNewFileCreateTime(folder, newFile!!)
        }
        return newFile!!
    }

    private fun writeLog(fileWriter: FileWriter, content: String) {
        fileWriter.append(content)
    }

    override fun handleMessage(msg: Message) {
        // msg.obj must be a String, otherwise a ClassCastException is thrown on the looper thread.
        var content = msg.obj as String
        val index = content.indexOf("@@Logger@@")
        var type = "l" //表示其他类型，即不确定类型
        if (index != -1) {
            // Characters before index 5 (the "XLog-" prefix) are skipped when reading the tag, so
            // the bare "XLog" tag, or any of five characters or fewer, comes out empty.
            val tag = content.substring(minOf(5, index), index)
            type = when {
                tag.startsWith("Monitor_") -> "m" //性能信息Log
                tag == "AnalyMsg" || tag == "AnalyAPI" -> "a" //埋点分析数据
                tag == "XRequest" || tag == "XResponse" -> "h" //http请求与响应数据
                else -> "l"
            }
            // If there is no comma, indexOf gives -1, and -1 + 1 = 0 keeps the whole string.
            content = content.substring(content.indexOf(",") + 1) //下标位置之后的字符串
        }
        val logFile = getLogFile(
            folder,  //文件夹地址
            type //日志类型
        )
        var fw: FileWriter? = null
        try {
            fw = FileWriter(logFile, true)
            writeLog(fw, content)
            fw.flush()
            fw.close()
        } catch (e: IOException) {
            if (fw != null) {
                try {
                    fw.flush()
                    fw.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }
}
