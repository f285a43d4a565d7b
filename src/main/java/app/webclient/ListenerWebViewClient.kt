/*
 * Routes WebView navigation, load and error callbacks to a single PageListener, the first in the
 * listeners set, and handles HTTP auth, SSL errors and form resubmission itself. With no listener
 * registered, events are only logged or dropped and URL loading is never overridden.
 */
package app.webclient

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui2.WebFragment
import app.settings.AppPreferences
import app.net.ApiHostResolver
import logging.Logger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * WebView client that forwards page events to the first registered listener.
 */
class ListenerWebViewClient : WebViewClient() {

    /**
     * Iterates in insertion order, so the earliest added listener gets every event; an equal
     * listener added again is ignored, and later ones only take over after it is removed.
     */
    val listeners = CopyOnWriteArraySet<PageListener>()

    /**
     * On form resubmission.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // Resends the form data whenever the WebView asks, instead of dropping the repost.
        resend?.sendToTarget()
    }

    /**
     * On page finished.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.appLogger.info(WebFragment.TAG, "onPageFinished:$url")
        listeners.firstOrNull()?.onPageFinished2(view, url)
    }

    /**
     * On page started.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listeners.firstOrNull()?.onPageStarted2(view, url)
    }

    /**
     * On received error.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        Logger.appLogger.info(
            WebFragment.TAG,
            "received error : ${error.errorCode}"
        )
        // The error may belong to any resource the page loads, since request.isForMainFrame is not
        // checked; only description text and URL reach the listener.
        listeners.firstOrNull()?.let {
            val description = error.description.toString()
            val url = request.url.toString()
            it.onReceivedError2(view, description, url)
        }
    }

    /**
     * Credentials are supplied only when the host maps to a non-zero environment and a handler
     * exists; otherwise, for a known host, the request is cancelled here. A null view also
     * yields environment 0.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        Logger.appLogger.warn(WebFragment.TAG,"onReceivedHttpAuthRequest : $host")
        if (host == null) return
        val env = view?.let {
            ApiHostResolver.detectSiteEnvironment(
                AppPreferences.getInstance(it.context), host
            )
        } ?: 0
        if (env != 0 && handler != null) {
            handler.proceed("<BASIC_AUTH_USER>", "<BASIC_AUTH_PASSWORD>")
        } else {
            handler?.cancel()
        }
    }

    /**
     * On received http error.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only the response is forwarded; the request and view are not passed on.
        listeners.firstOrNull()?.onHttpError(errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        Logger.appLogger.error(WebFragment.TAG, error.toString())
        // Cancels on every certificate error after logging it, so the page never loads over a
        // failed TLS check.
        handler.cancel()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        return if (view != null && url != null) {
            // False means the WebView loads the URL itself; a missing listener or a null view or
            // URL falls back to that.
            listeners.firstOrNull()?.shouldOverrideUrl(view, url) ?: false
        } else false
    }

    /**
     * String-based overload with the same routing, so either callback form the WebView uses
     * reaches shouldOverrideUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (view != null && url != null) {
            listeners.firstOrNull()?.shouldOverrideUrl(view, url) ?: false
        } else {
            false
        }
    }

    /**
     * Page listener.
     */
    interface PageListener {
        /**
         * Returning true makes the client report the URL as handled, so the WebView does not load
         * it.
         */
        fun shouldOverrideUrl(view: WebView, url: String): Boolean

        fun onPageStarted2(view: WebView?, url: String?)

        fun onPageFinished2(view: WebView?, url: String?)

        fun onReceivedError2(
            view: WebView?,
            description: String?,
            url: String?,
        )

        fun onHttpError(errorResponse: WebResourceResponse?)
    }
}
