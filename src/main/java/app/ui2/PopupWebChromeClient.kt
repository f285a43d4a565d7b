/*
 * Lets page scripts open new windows by handing WebView a throwaway popup view whose first
 * navigation goes to the fragment's handleUrl.
 */
package app.ui2

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PopupWebChromeClient(
    val owner: WebFragment
) : WebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
        view ?: return false
        val popupWebView = WebView(view.context).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.let { url ->
                        view?.let {
                            owner.handleUrl(it, url.toString(), true)
                            Unit
                        }
                    }
                    // The popup only catches the URL, so it is destroyed after one navigation, and
                    // returning true stops its own loading.
                    this@apply.destroy()
                    return true
                }
            }
        }
        (message?.obj as WebView.WebViewTransport).webView = popupWebView
        message?.sendToTarget()
        return true
    }
}
