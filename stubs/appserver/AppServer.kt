// Stand-in for the app's server (outside code): a small HTTP server on loopback that answers the app's Api.kt endpoints.
package appserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The app's server on 127.0.0.1 (ephemeral port). Answers are computed from the data files in
 * [AppData] and this instance's own [state]; every answer (but the install tracking one) comes in
 * the app's envelope `{"code":200,"msg":"success","data":...}`. `/h5/<name>` serves the H5 pages
 * of `data/web`. An unknown path answers 404 in the envelope.
 */
class AppServer private constructor(private val http: HttpServer, val data: AppData) {

    val port: Int get() = http.address.port

    /** The base URL the app is pointed at (DataStoreManager.customDomain). */
    val url: String get() = "http://127.0.0.1:$port/"

    val state = AppState()

    /** "METHOD path" of every request, in arrival order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val endpoints = Endpoints(this)

    fun stop() = http.stop(0)

    /** The address of an H5 page of this server. */
    fun page(name: String) = "${url}h5/$name"

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod.uppercase()
            val path = exchange.requestURI.rawPath.trimStart('/')
            requests.add("$method $path")
            if (path.startsWith("h5/")) return servePage(exchange, path.removePrefix("h5/"))
            val call = Call(method, path, parseQuery(exchange.requestURI.rawQuery), readBody(exchange),
                exchange.requestHeaders.getFirst("token")?.ifBlank { null }, exchange.requestHeaders.getFirst("appVersion"))
            val answer = endpoints.answer(call)
            if (answer.raw && answer.data == null) {
                exchange.sendResponseHeaders(204, -1)
            } else {
                val json = if (answer.raw) JSON.toJSONString(answer.data) else envelope(answer.code, answer.msg, answer.data)
                send(exchange, answer.status, "application/json; charset=utf-8", json.toByteArray())
            }
        } catch (e: Exception) {
            send(exchange, 500, "application/json; charset=utf-8", envelope(500, "server error: ${e.message}", null).toByteArray())
        } finally {
            exchange.close()
        }
    }

    private fun servePage(exchange: HttpExchange, name: String) {
        val file = File(data.webDir, name)
        if (name.contains("..") || !file.isFile) {
            return send(exchange, 404, "application/json; charset=utf-8", envelope(404, "no page: $name", null).toByteArray())
        }
        val type = when (file.extension) {
            "html" -> "text/html; charset=utf-8"
            "js" -> "application/javascript; charset=utf-8"
            "css" -> "text/css; charset=utf-8"
            "png" -> "image/png"
            else -> "application/octet-stream"
        }
        send(exchange, 200, type, file.readBytes())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun readBody(exchange: HttpExchange): JSONObject {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim()
        if (text.isEmpty() || text == "null") return JSONObject()
        return if (text.startsWith("{")) JSON.parseObject(text) else JSONObject(parseQuery(text).toMutableMap<String, Any?>())
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            val value = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        /** Starts a server on data from [dataDir] (default `stubs/appserver/data` under the working directory). */
        @JvmStatic
        @JvmOverloads
        fun start(dataDir: File = File(System.getProperty("appserver.data") ?: "stubs/appserver/data")): AppServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = AppServer(http, AppData(dataDir))
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        fun envelope(code: Int, msg: String?, data: Any?): String =
            JSON.toJSONString(linkedMapOf("code" to code, "msg" to msg, "data" to data), SerializerFeature.WriteMapNullValue)
    }
}

/** One request: [query] holds the query parameters, [body] the JSON (or form) body; [token] is the app's token header. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: JSONObject,
    val token: String?,
    val appVersion: String?,
) {
    /** A parameter from the body, else from the query. */
    fun param(name: String): String? = body.getString(name) ?: query[name]
}

/** What an endpoint answers: [data] inside the envelope with [code] and [msg], or, when [raw], [data] alone. */
class Answer(val code: Int = 200, val msg: String? = "success", val data: Any? = null, val status: Int = 200, val raw: Boolean = false)

/** An endpoint's refusal: answered as the envelope with this code and message. */
class ApiError(val code: Int, message: String) : Exception(message)
