/*
 * Hosts a WebView from the com.tencent.smtt SDK in a data-binding fragment: initArgument reads the
 * fragment arguments, and initView builds and configures the view, installs a WebViewJS bridge as
 * "jsObj" and loads the URL, with optional extra headers. Native-to-page calls go through postH5
 * or evaluateJavascript, which post to the WebView and run a named global JS function; fragment
 * lifecycle steps are reported to the page as AppOnShow, AppOnPause, AppOnClose and
 * AppOnPageFinish. Page-to-native requests arrive as events on uiChangeEvent and are handled in
 * initViewObservable. Messages between pages come over LiveEventBus and are filtered by this
 * page's uuid. awakeAuthWait and handleAuthWait together report an authorization failure to the
 * page when the user returns and no result has come in.
 */
package com.xy.xframework.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.xy.common.ext.debugLog
import com.xy.xframework.BR
import com.xy.xframework.R
import com.xy.xframework.base.XBaseFragment
import com.xy.xframework.base.XBaseViewModel
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.databinding.WebBaseFragmentBinding
import com.xy.xframework.extensions.loadCenterCrop
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment only forwards loading, error, title, file-chooser, back and close events, so hosts
 * must set webCallback before initView to receive them.
 */
open class WebBaseFragment : XBaseFragment<WebBaseFragmentBinding, XBaseViewModel>() {
    /**
     * The same instance is handed to WebViewJS in initView and observed in initViewObservable, so
     * it is the channel from page calls to fragment actions.
     */
    val uiChangeEvent = WebViewUIChangeEvent()
    /**
     * Stays null until initView runs with a non-empty url; every helper uses safe calls, so they
     * do nothing before then.
     */
    var mWebView: WebView? = null
    var webViewJS: WebViewJS? = null
    /**
     * Also the reference origin in onPermissionRequest: only this URL's scheme, host and port get
     * permissions.
     */
    var url: String? = null //进入页面url
    var backgroundUrl: String? = null //背景图
    var webCallback: WebCallback? = null
    var initJsonParams: String? = null//初始化参数一
    /**
     * Expected to be a JSON object of strings, parsed into a header map for loadUrl; for example
     * {"k":"v"} becomes the map k to v.
     */
    var referer: String? = null//初始化参数二 向h5的url传额外的参数
    /**
     * Only changes uuid, which gets a "PX" suffix when this is true.
     */
    var is1Px: Boolean = false

    /**
     * Set by onPageStarted and never reset, so onPageFinished ignores any finish that arrives
     * before the first start.
     */
    var pageStarted = false

    /**
     * Runs "javascript:Name()" with no arguments; below API 19 nothing runs and the callback is
     * never invoked.
     */
    fun evaluateJavascript(functionName: String, callback: ((String) -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView?.post {
                mWebView?.evaluateJavascript(
                    "javascript:$functionName()"
                ) {
                    callback?.invoke(it)
                }
            }
        }
    }

    /**
     * 支付结果通知
     */
    fun payResult(payState: String, webViewUuid: String? = null, msg: String? = null) {
        // msg goes through JSON.toJSONString, so it becomes a double-quoted JS string; a null msg
        // becomes "". The other two are wrapped in single quotes as given: payState "1", msg null
        // and uuid null give payResult('1',"",'null').
        postH5("payResult('$payState',${JSON.toJSONString(msg ?: "")},'$webViewUuid')")
    }

    /**
     * 第三方授权结果通知
     */
    fun authResult(webViewUuid: String? = null, authState: String, authResult: AuthResult) {
        // Clearing the flag first makes a pending handleAuthWait timer find it false, so no
        // AUTH_FAIL follows a real result.
        authWait = false
        val jsonObject = JSONObject()
        jsonObject["webId"] = webViewUuid
        jsonObject["authType"] = authResult.authType
        jsonObject["resultStatus"] = authResult.resultStatus
        jsonObject["result"] = authResult.result
        jsonObject["memo"] = authResult.memo
        jsonObject["authMsg"] = authResult.authMsg
        jsonObject["authState"] = authState
        jsonObject["isSuccess"] = authResult.isSuccess
        // Serialized twice: the object to JSON text, then that text to a JS string literal, so the
        // page receives one string argument to parse.
        postH5("authResult(${JSON.toJSONString(jsonObject.toJSONString())})")
    }

    /**
     * 调用H5方法
     */
    fun postH5(function: String, callback: ((String) -> Unit)? = null) {
        // The caller supplies the whole call expression, including parentheses and arguments,
        // after the "javascript:" prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView?.post {
                val js = "javascript:$function"
                debugLog("js=$js", "@EQ")
                mWebView?.evaluateJavascript(js) {
                    callback?.invoke(it)
                }
            }
        }
    }

    fun loadUrl(url: String) {
        // An empty string is ignored rather than passed to the WebView.
        if (url.isNotEmpty()) {
            mWebView?.loadUrl(url)
        }
    }

    /**
     * Returns null while no WebView exists, so callers must treat null differently from false.
     */
    fun canGoBack(): Boolean? {
        return mWebView?.canGoBack()
    }

    fun goBack() {
        mWebView?.goBack()
    }

    fun reload() {
        mWebView?.reload()
    }

    override fun getLayoutId(): Int {
        return R.layout.web_base_fragment
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        // Cleared before the url check, so an empty url leaves the container blank and creates no
        // WebView.
        binding.webContainer.removeAllViews()
        if (url.isNullOrEmpty()) return
        // The image shows only while the page loads; onPageFinished and onReceivedError hide it.
        if (backgroundUrl.isNullOrEmpty()) {
            binding.ivBackground.visibility = View.GONE
        } else {
            binding.ivBackground.visibility = View.VISIBLE
            binding.ivBackground.loadCenterCrop(backgroundUrl)
        }
        debugLog("WebBaseFragment ==> initView url = $url, backgroundUrl = $backgroundUrl", "WebBaseFragment")
        mWebView = WebView(requireContext())
        binding.webContainer.addView(
            mWebView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The loading indicator opened here is closed by onPageFinished or onReceivedError.
        binding.webFlag.visibility = View.GONE
        webCallback?.onShowLoading()
        mWebView?.let {
            val settings = it.settings
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false//设置内置的缩放控件,若为false,则该WebView不可缩放
            settings.useWideViewPort = true
            settings.allowFileAccess = true // 允许访问文件
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true//设置是否支持Javascript
            settings.domStorageEnabled = true//设置支持DomStorageE//支持H5 本地存储
            settings.databaseEnabled = true
            settings.defaultTextEncodingName = "utf-8"//设置编码格式
            settings.mediaPlaybackRequiresUserGesture = false//播放音频，多媒体需要用户手动？设置为false为可自动播放
            // A new id is made on every initView; it ties this page to WebViewJS, WebBridge
            // messages and auth results.
            uuid = if (is1Px) UUID.randomUUID().toString() + "PX" else UUID.randomUUID().toString()
            // Transparent so ivBackground stays visible behind the page while it loads.
            it.setBackgroundColor(Color.TRANSPARENT)
            debugLog("WebBaseFragment uuid = $uuid", "XPay")
            // Built after uuid is assigned so the bridge receives the current id.
            webViewJS = WebViewJS(
                activity,
                this,
                uuid,
                uiChangeEvent
            )
            it.setWebViewClient(object : WebViewClient() {
                override fun onReceivedError(
                    webView: WebView?,
                    errorCode: Int,
                    desc: String?,
                    failingUrl: String?
                ) {
                    debugLog(
                        "WebBaseFragment ==> onReceivedError errorCode= $errorCode,description=$desc,failingUrl=$failingUrl",
                        "WebBaseFragment"
                    )
                    super.onReceivedError(webView, errorCode, desc, failingUrl)
                    // Hides the background and closes loading before forwarding, so the host sees
                    // a settled UI.
                    binding.ivBackground.visibility = View.GONE
                    webCallback?.onDismissLoading()
                    webCallback?.onReceivedError(webView, errorCode, desc, failingUrl)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    debugLog("WebBaseFragment ==> onPageFinished", "WebBaseFragment")
                    // Acts only after a start has been seen; it then hides the background, tells
                    // the host and notifies the page.
                    if (pageStarted) {
                        binding.ivBackground.visibility = View.GONE
                        webCallback?.onPageFinished(view, url)
                        webCallback?.onDismissLoading()
                        noticeH5PageFinished()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pageStarted = true
                    debugLog("WebBaseFragment ==> onPageStarted", "WebBaseFragment")
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    debugLog("WebBaseFragment shouldOverrideUrlLoading request?.url =${request?.url}", "WebBaseFragment")
                    // The template turns a null request into "null", which is not blank, so it
                    // falls through to the default handling.
                    val url = "${request?.url}"
                    if (url.isBlank()) return false
                    // weixin links are always consumed (true), even when WeChat is not installed,
                    // so the WebView never tries to load that scheme.
                    if (url.startsWith("weixin:")) {
                        if (webViewJS?.isWeChatInstalled() == true) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Business deep links also close the page, passing the WebView from
                            // the enclosing let.
                            if (url.startsWith("weixin://dl/business")) {
                                webCallback?.onCloseWeb(it)
                            }
                        }
                        return true
                    }
                    // Always handed to an external app; a failure such as no handler is caught and
                    // logged, and the link is still consumed.
                    if (url.startsWith("alipays:")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    if (url.startsWith("tel:")) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in, without
                            // placing the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    debugLog("WebBaseFragment ==> shouldOverrideUrlLoading url =${request?.url}", "WebBaseFragment")
                    // Every other scheme gets the default WebViewClient behavior.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            })

            it.setWebChromeClient(object : WebChromeClient() {

                override fun onPermissionRequest(request: PermissionRequest?) {
                    super.onPermissionRequest(request)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Only the origin of the page this fragment was given to load is granted; others are denied.
                        val own = Uri.parse(url ?: "")
                        val origin = request?.origin
                        if (origin != null && origin.scheme == own.scheme && origin.host == own.host && origin.port == own.port) {
                            request?.grant(request.resources)
                        } else {
                            request?.deny()
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    webCallback?.onReceivedTitle(title)
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // With a callback set, it is handed the filePathCallback and true is returned;
                    // otherwise the default chooser handling runs.
                    return webCallback?.let {
                        webCallback?.onShowFileChooser(
                            webView,
                            filePathCallback,
                            fileChooserParams
                        )
                        true
                    } ?: super.onShowFileChooser(
                        webView,
                        filePathCallback,
                        fileChooserParams
                    )
                }
            })
            // Downloads are not handled in the app: the URL goes to an external viewer, and the
            // other parameters are unused.
            it.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Added before loadUrl, so the first page already sees the bridge as jsObj.
            webViewJS?.let { webViewJS ->
                it.addJavascriptInterface(webViewJS, "jsObj")
            }
            // url is already known to be non-empty here; referer only chooses between a plain load
            // and a load with parsed extra headers.
            if (referer.isNullOrEmpty() && url.isNullOrEmpty().not()) {
                debugLog("WebBaseFragment loadUrl = $url", "WebBaseFragment")
                it.loadUrl(url)
            } else if (url.isNullOrEmpty().not()) {
                val typeReference = object : TypeReference<Map<String, String>?>() {}
                val ref = JSON.parseObject(referer, typeReference)
                it.loadUrl(url, ref)
                debugLog("WebBaseFragment loadUrl = $url， ref = $ref", "WebBaseFragment")
            }
            // The host receives the fully configured WebView after loading has begun.
            webCallback?.initView(it)
        }
    }

    var uuid: String? = null

    @CallSuper
    override fun initArgument() {
        super.initArgument()
        initJsonParams = arguments?.getString("initJsonParams")
        url = arguments?.getString("url")
        referer = arguments?.getString("referer")
        backgroundUrl = arguments?.getString("backgroundUrl")
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()
        // A null value reloads the current page; a string loads that URL in place.
        uiChangeEvent.reloadH5Event.observe(this) {
            if (it == null) {
                mWebView?.reload()
            } else {
                mWebView?.loadUrl(it)
            }

        }
        // Steps back through history, and closes the page through webCallback when there is
        // nothing to go back to.
        uiChangeEvent.goBackEvent.observe(this) {
            mWebView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    webCallback?.onCloseWeb(it)
                }
            }
        }

        uiChangeEvent.interceptBackEvent.observe(this) {
            // The value 1 calls interceptBack(false); any other value calls interceptBack(true).
            webCallback?.interceptBack(it != 1)
        }
        uiChangeEvent.closeWeb.observe(this) {
            mWebView?.let {
                webCallback?.onCloseWeb(it)
            }
        }
        // Opens a new instance of the host activity's own class, passing the url and title taken
        // from the params map.
        uiChangeEvent.secondaryPage.observe(this) { params ->
            activity?.let {
                try {
                    val intent = Intent(it, it.javaClass)
                    intent.putExtra("url", params["url"])
                    intent.putExtra("title", params["title"])
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Every open page receives each WebBridge message; only the fragment whose uuid matches
        // toWebUUID runs it.
        LiveEventBus.get("WebBridge", WebBridge::class.java).observe(this) { webBridge ->
            if (webBridge.toWebUUID == uuid) {
                debugLog("网页uuid = $uuid ,收到 WebBridge 消息：", "XFramework")
                postBridgeMethod(webBridge)
            }
        }
    }

    override fun onDestroyView() {
        debugLog("WebBaseFragment ==> onDestroyView", "WebBaseFragment")
        // The close call is posted, so it runs later; the WebView itself is destroyed only in
        // onDestroy.
        requestH5Close()

        webCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view is detached from the container before it is destroyed.
        webViewJS = null
        binding.webContainer.removeAllViews()
        mWebView?.removeAllViews()
        mWebView?.destroy()
        super.onDestroy()
        debugLog("WebBaseFragment ==> onDestroy", "WebBaseFragment")
    }

    override fun onResume() {
        super.onResume()
        debugLog("WebBaseFragment ==> onResume", "WebBaseFragment")
        mWebView?.resumeTimers()
        mWebView?.onResume()
        requestH5Resume()
        webCallback?.onResume()
        // Runs after the page has been told AppOnShow, so a pending auth wait is checked each time
        // the fragment returns.
        handleAuthWait()
    }

    override fun onPause() {
        // Only onPause wraps super and the page notification in try, so a failure there is logged
        // and does not propagate.
        try {
            super.onPause()
            requestH5Pause()
            webCallback?.onPause()
            debugLog("WebBaseFragment ==> onPause", "WebBaseFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestH5Pause() {
        evaluateJavascript("AppOnPause")
    }

    private fun requestH5Resume() {
        evaluateJavascript("AppOnShow")
    }

    private fun requestH5Close() {
        evaluateJavascript("AppOnClose")
    }

    fun requestH5Refresh() {
        evaluateJavascript("AppOnRefresh")
    }

    var mTrackData: String? = null

    var authWait = false

    /**
     * authWait turns true only 2 seconds after this call, so a resume within those 2 seconds
     * starts no failure timer; this job is not kept and cannot be cancelled.
     */
    fun awakeAuthWait(trackData: String?) {
        mTrackData = trackData
        lifecycleScope.launch(Dispatchers.Default) {
            delay(2000L)
            authWait = true
        }
    }

    var authWaitJob: Job? = null

    /**
     * Each resume cancels the previous timer and, if authWait is set, starts a 5-second one. For
     * example, awakeAuthWait at t=0 and a return at t=10 send AUTH_FAIL at t=15, unless authResult
     * runs before then.
     */
    private fun handleAuthWait() {
        authWaitJob?.cancel()
        if (authWait) {
            authWaitJob = lifecycleScope.launch(Dispatchers.Default) {
                delay(5000L)
                if (authWait) {
                    debugLog("发送 AUTH_FAIL ,trackData = $mTrackData", "XPay")
                    val authResult = AuthResult()
                    authResult.authState = AuthState.AUTH_FAIL
                    authResult.authMsg = "第三方没返回结果"
                    authResult.webViewUuid = uuid
                    authResult.trackData = mTrackData
                    // Calling authResult also clears authWait, so one wait yields at most one
                    // failure; the same result is then broadcast on PayAuthLiveData.
                    this@WebBaseFragment.authResult(uuid, "AuthFail", authResult)
                    LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).post(authResult)
                }
            }
        }
    }

    /**
     * 通知h5页面加载完成
     */
    private fun noticeH5PageFinished() {
        evaluateJavascript("AppOnPageFinish")
    }


    /**
     * 网页之间通信
     */
    private fun postBridgeMethod(webBridge: WebBridge) {
        // Builds the call from the message: name "f" with param "1,'a'" gives f(1,'a'), and a
        // blank or null param gives f().
        val methodName = webBridge.toMethodName
        val methodParam = webBridge.toMethodParam
        var methodStr = "$methodName()"
        if (methodParam.isNullOrBlank().not()) {
            methodStr = "$methodName($methodParam)"
        }
        debugLog("网页uuid = $uuid ,webBridge 调用H5方法 ：$methodStr", "XFramework")
        postH5(methodStr) { result ->
            debugLog("网页uuid = $uuid ,webBridge ${webBridge.toMethodName} 返回：$result", "XFramework")
        }
    }

}
