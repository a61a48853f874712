/*
 * Answers HTTP requests with the contents of the app's cache directory. handle reads request.h():
 * paths under /logfile map into cacheDir, where a file is sent with its image MIME type or as a
 * text attachment, and a folder becomes an HTML table from createHtmlStr. The paths /, /home and
 * /index.html list cacheDir itself, /favicon.ico sends cache/favicon.png, and /download/all builds
 * a timestamped zip from the xLogV2 folder. Listing links point back at /logfile, so a browser can
 * walk the tree page by page. isInsideCacheDir guards every /logfile lookup.
 */
package com.zy.mocknet.application.handler

import android.graphics.BitmapFactory
import android.util.Log
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.format2F
import e.d0.a.b.d.a_2
import e.d0.a.d.f.c_2
import e.d0.a.d.f.e_2
import e.d0.a.d.f.f_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class HttpCacheFileHandler : a_2() {

    private val cacheDir by lazy { File(XBaseApplication.application.cacheDir, "") }
    var debug: Boolean = false
    val timeFormat by lazy { SimpleDateFormat("MM-dd HH:mm:ss") }
    val timeFormat2 by lazy { SimpleDateFormat("yyyyMMddHHmmss") }

    /**
     * Builds the listing page: a Home link, then one row per entry with its modification time, a
     * size for files, and a link. Each link is the path relative to cacheDir under /logfile. For
     * example, cache/xLogV2/a.log gives /logfile/xLogV2/a.log, shown as .../a.log, while a
     * top-level entry shows as /name. Files are blue and folders orange.
     */
    private fun createHtmlStr(files: Array<File>?): String {
        val htmlStr: StringBuilder = StringBuilder()
        htmlStr.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><title>Http文件服务</title></head>")
        htmlStr.append("<body><table cellspacing = \"10\">")
        htmlStr.append("<tr><td><a href=\"/home\">Home</a></td></tr><br>")
        files?.forEach { file ->
            val fileSize = if (file.isFile) "[${getFormatSize(file.length())}]" else ""
            val fileUri = file.path.replace(cacheDir.path, "")
            val color = if (file.isFile) "blue" else "orange"
            val onlyName = if (fileUri == "/${file.name}") "/" else ".../"
            htmlStr.append("<tr><td>${timeFormat.format(file.lastModified())}</td>" +
                "<td>${fileSize}</td>" +
                "<td><a href=\"/logfile${fileUri}\" style=\"color: ${color};\">$onlyName${file.name}" +
                "</a></td></tr>")
        }
        htmlStr.append("</table></body></html>")
        return htmlStr.toString()
    }

    /**
     * Decodes only the image bounds, so no pixels are loaded. A non-image or a failed decode
     * yields an empty string, which handle treats as a download.
     */
    private fun detectImageMimeType(file: File): String {
        if (!file.exists() && file.isDirectory) return ""
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(file.path, options)
        } catch (e: Throwable) {
            return ""
        }
        return options.outMimeType ?: ""
    }

    /**
     * Sizes below 1 MB show whole kilobytes: 500000 bytes gives kb 488 and mb 0, so the result is
     * "488kb". 1572864 bytes gives mb 1 and the format2F text of 1.5 followed by M. A format2F
     * result of "0" yields "0kb".
     */
    private fun getFormatSize(size: Long): String {
        val kb = size / 1024
        val mb = (kb / 1024).toInt()
        val format = "${kb / 1024.0}".format2F()
        return when {
            format == "0" -> "0kb"
            mb == 0 -> "${kb}kb"//<1M
            else -> "${format}M"//>=1M
        }
    }

    /**
     * Compares canonical paths, so names with .. or symlinks are resolved first; for example,
     * ../files resolves beside the cache directory and fails. The directory itself counts as
     * inside, and an IOException while resolving counts as outside.
     */
    private fun isInsideCacheDir(file: File): Boolean {
        return try {
            val base = cacheDir.canonicalFile
            val target = file.canonicalFile
            target == base || target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    internal fun String.debugLog(tag: String = "MOCK_NET") {
        Log.d(tag, this)
    }

    /**
     * The response first built with 200, "HTTP/1.1" and "OK" is returned only by branches that add
     * headers and a body. A null, unknown or unreachable path returns e_2.a() instead.
     */
    @Throws(IOException::class)
    override fun handle(request: c_2, chain: e.d0.a.b.d.c.a_2, ip: Int): e_2 {
        val response = e_2()
        response.f(200)
        response.d("HTTP/1.1")
        response.e("OK")
        "request.requestUri=${request.h()}".debugLog()

        if (request.h() == null) {
            return e_2.a()
        }

        when {
            request.h().startsWith("/logfile") -> {

                // Strips the /logfile/ prefix that createHtmlStr puts on links, leaving a path
                // relative to cacheDir.
                val fileName = request.h().replace("/logfile/", "")
                "fileName=$fileName".debugLog()
                val file = File(cacheDir, fileName)

                // The containment check runs before any other file access, so only entries under
                // cacheDir are served.
                if (!isInsideCacheDir(file) || !file.exists()) {
                    "404".debugLog()
                    return e_2.a()

                } else if (file.isFile) {
                    val responseHeaders = e.d0.a.d.f.a_2()
                    // Images get their real MIME type, and anything else is sent as a text/plain
                    // attachment named after the file.
                    val mimeType = detectImageMimeType(file)
                    if (!mimeType.isBlank()) {
                        responseHeaders.a("Content-Type", mimeType)
                    } else {
                        responseHeaders.a("Content-Disposition", "attachment;filename=${file.name}") //附件方式来下载
                        responseHeaders.a("Content-Type", "text/plain")
                    }
                    responseHeaders.a("Connection", "close")
                    responseHeaders.a("Server", "MockNet")
                    responseHeaders.a("Content-Length", file.length().toString())
                    response.c(responseHeaders);
                    val responseBody = f_2()
                    responseBody.c(file)
                    response.b(responseBody)
                    return response
                } else {
                    val contentSb = createHtmlStr(file.listFiles())
                    // Content-Length uses the encoded byte count, not the string length, because
                    // the page's Chinese title takes several UTF-8 bytes per character.
                    val responseBytes = contentSb.toByteArray()
                    val responseHeaders = e.d0.a.d.f.a_2()
                    responseHeaders.a("Content-Type", "text/html")
                    responseHeaders.a("Connection", "close")
                    responseHeaders.a("Server", "MockNet")
                    responseHeaders.a("Content-Length", responseBytes.size.toString())
                    response.c(responseHeaders);
                    val responseBody = f_2()
                    if (contentSb.isNotBlank()) {
                        responseBody.a(responseBytes, responseBytes.size)
                    } else {
                        responseBody.c(null);
                    }
                    response.b(responseBody);
                    return response
                }
            }

            // Serves favicon.png from cacheDir when it exists.
            request.h() == "/favicon.ico" -> {
                val file = File(cacheDir, "favicon.png")
                if (!file.exists()) {
                    return e_2.a()
                } else {
                    val responseHeaders = e.d0.a.d.f.a_2()
                    responseHeaders.a("Content-Type", "image/png")
                    responseHeaders.a("Connection", "close")
                    responseHeaders.a("Server", "MockNet")
                    responseHeaders.a("Content-Disposition", "attachment;filename=favicon.png") // 附件方式来下载
                    responseHeaders.a("Content-Length", file.length().toString())
                    response.c(responseHeaders)
                    val responseBody = f_2()
                    responseBody.c(file);
                    response.b(responseBody);
                    return response
                }
            }

            // The root paths list the top level of cacheDir with the same page a folder under
            // /logfile gets.
            arrayOf("/", "/home", "/index.html").contains(request.h()) -> {

                val contentSb = createHtmlStr(cacheDir.listFiles())
                val responseBytes = contentSb.toByteArray()
                val responseHeaders = e.d0.a.d.f.a_2()
                responseHeaders.a("Content-Type", "text/html")
                responseHeaders.a("Connection", "close")
                responseHeaders.a("Server", "MockNet")
                responseHeaders.a("Content-Length", responseBytes.size.toString())
                response.c(responseHeaders);
                val responseBody = f_2()
                if (contentSb.isNotBlank()) {
                    responseBody.a(responseBytes, responseBytes.size)
                } else {
                    responseBody.c(null);
                }
                response.b(responseBody);
                return response
            }

            request.h() == "/download/all" -> {
                val responseHeaders = e.d0.a.d.f.a_2()
                // The name is logs_ plus a yyyyMMddHHmmss stamp, and the file is written inside
                // cacheDir, so it later appears in the listing.
                val fileName = "logs_${timeFormat2.format(Date())}.zip"
                responseHeaders.a("Content-Disposition", "attachment;filename=${fileName}") //附件方式来下载
                val zipFile = File(cacheDir, fileName)
                e.a0.f.c_2.a(File(cacheDir, "xLogV2"), zipFile)

                responseHeaders.a("Content-Type", "application/x-zip-compressed")
                responseHeaders.a("Connection", "close")
                responseHeaders.a("Server", "MockNet")
                // The length is read after e.a0.f.c_2.a has run with the xLogV2 folder and the zip
                // path, so it reflects whatever that call wrote.
                responseHeaders.a("Content-Length", zipFile.length().toString())
                response.c(responseHeaders)
                val responseBody = f_2()
                responseBody.c(zipFile)
                responseBody.d(true)
                response.b(responseBody)
                return response
            }
            else -> {
                return e_2.a()
            }
        }
    }

}
