/*
 * Shows a web page in a WebView, taking its URL and title from intent extras, and switches between
 * the page and an error layout. initView connects the title bar's back button and sets
 * FLAG_SECURE. initData then configures the WebView and reads the extras, and onPostCreate loads
 * the URL. MyWebViewClient calls back into the activity: each page start hides the error layout,
 * restarts a 10 s progress timer and shows loading; each finish hides loading; and a load error
 * shows the error layout. The timer's Disposable is the state shared by these callbacks and
 * onDestroy.
 */
package cn.dorsabex.oldpicrepair.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityH5Binding
import cn.dorsabex.oldpicrepair.utils.LogUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class H5Activity : AppActivity<ActivityH5Binding>() {
    private var title: String? = null
    /**
     * Holds the pending 10 s timer, if there is one. It is replaced on each page start and
     * disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Read from the "url" extra in initWebViewSetting. If it is null, no page is loaded.
     */
    private var url: String? = null
    private var imgPath: String? = null
    private var isRec = true

    override fun initBinding(): ActivityH5Binding {
        return ActivityH5Binding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener {
            finish()
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun initData() {
        super.initData()

        initWebViewSetting()
    }

    /**
     * Must run before onPostCreate loads the page, because it installs the client and sets url.
     */
    private fun initWebViewSetting() {
        val settings: WebSettings = binding.wvView.getSettings()
        settings.setJavaScriptEnabled(false) // 是否支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true) // 是否支持通过js打开新窗口
        settings.setAllowFileAccess(false) // 是否允许访问文件
        settings.setAllowFileAccessFromFileURLs(false) // 是否允许file发起请求
        settings.setSupportZoom(true) // 是否支持缩放
        settings.setBuiltInZoomControls(true) // 是否显示缩放按钮
        settings.setDisplayZoomControls(false) // 不显示webview缩放按钮
        settings.useWideViewPort = true // 设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true) // 是否支持缩放至屏幕大小

        //不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Lets network images load with the page.
        settings.blockNetworkImage = false
        // The client keeps a reference to this activity so it can drive the loading indicator, the
        // error layout and the timer.
        binding.wvView.webViewClient = MyWebViewClient(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        binding.ctvTitle.setTvTitle(title)
        imgPath = intent.getStringExtra("img_path")
        // Defaults to true when the extra is absent.
        isRec = intent.getBooleanExtra("is_rec", true)

        // Handles back within the page history. On key release, if there is history, it goes back
        // and consumes the event; otherwise it returns false so the activity's default back
        // handling runs.
        binding.wvView.setOnKeyListener(View.OnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && binding.wvView.canGoBack()) {
                binding.wvView.goBack()
                return@OnKeyListener true
            }
            false
        })
    }

    /**
     * Loads only after onCreate has finished, so the settings, the client and url are already in
     * place. A null url loads nothing.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        url?.let { binding.wvView.loadUrl(it) }
    }

    class MyWebViewDownloadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {

        }
    }

    /**
     * 自定义请求
     * WebViewClient就是帮助WebView去处理一些页面控制和请求通知的
     */
    class MyWebViewClient(val activity: H5Activity) : WebViewClient() {
        /**
         * Logs each resource request, then returns the default response so the WebView fetches the
         * resource as usual.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.eTag(TAG, "shouldInterceptRequest:" + request.url)
            }
            return super.shouldInterceptRequest(view, request)
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.eTag(TAG, "shouldOverrideUrlLoading:" + request.url)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Order matters here. The error layout is hidden first so a new load makes the WebView
         * visible again. The timer is then restarted for this page before the loading indicator
         * appears.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.eTag(TAG + "onPageStarted", "请求中……")
            activity.onDismissErrorPage()
            activity.onStartTimer()
            activity.onShowLoading()
        }

        /**
         * The timer is left running. It shows the error layout only if progress is still below 50
         * when it fires.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            LogUtils.eTag(TAG + "onPageFinished", "请求结束……")
            activity.onDismissLoading()
            TextUtils.isEmpty(view.title)
        }

        /**
         * Any reported load error hides the WebView and shows the error layout until the next
         * onPageStarted.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.eTag(TAG + "onReceivedError", "请求结束……")
            activity.onShowErrorPage()
        }

        /**
         * HTTP error responses are only logged, so the server's error page stays visible in the
         * WebView.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            LogUtils.eTag(TAG + "onReceivedHttpError", "请求结束……")
        }
    }

    /**
     * The error layout and the WebView are never visible together; onDismissErrorPage is the exact
     * inverse of this method.
     */
    private fun onShowErrorPage() {
        binding.wvView.visibility = View.GONE
        binding.llError.visibility = LinearLayout.VISIBLE
    }

    private fun onDismissErrorPage() {
        binding.wvView.visibility = View.VISIBLE
        binding.llError.visibility = LinearLayout.GONE
    }

    /**
     * 开始倒计时 10秒
     */
    private fun onStartTimer() {
        // After 10 s, if progress (0–100) is still below 50, the error page is shown. For example,
        // progress 40 at 10 s shows the error page. The delay runs off the main thread, and the
        // view check runs on the main thread. A new page start replaces the timer of the one
        // before.
        disposable?.dispose()
        disposable = Single.just(0)
            .delay(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { integer: Int? ->
                if (binding.wvView.progress < 50) {
                    onShowErrorPage()
                }
            }
    }

    /**
     * Disposing the timer stops it from touching the binding after destruction. clearCache(true)
     * also removes cached files on disk.
     */
    override fun onDestroy() {
        binding.wvView.clearCache(true)
        super.onDestroy()
        disposable?.dispose()
    }

    private fun runWebView(url: String) {
        runOnUiThread {
            binding.wvView.loadUrl(
                url
            )
        }
    }

    companion object {
        /**
         * Used as the log tag, sometimes with the callback name appended, for example
         * "H5ActivityonPageStarted".
         */
        val TAG: String = H5Activity::class.java.simpleName
    }
}
