/*
 * Receives WebView download requests and shows an OK/Cancel confirmation dialog. OK hands the URL,
 * the guessed file name and the MIME type to DownloadConfirmClickListener.
 */
package app.ui2;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.R;

public final class DownloadStartListener implements DownloadListener {
    public final WebFragment host;

    public DownloadStartListener(WebFragment webFragment) {
        this.host = webFragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebFragment webFragment = this.host;
        String tag = WebFragment.Companion.getTAG();
        Intrinsics.checkNotNullParameter(webFragment, "this$0");
        // guessFileName takes the name from the Content-Disposition header when present, and
        // otherwise from the URL path and MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
        // These checks throw NullPointerException if the WebView passed a null URL or MIME type,
        // before any dialog is built.
        Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
        AlertDialog.Builder builder = new AlertDialog.Builder(webFragment.requireContext());
        builder.setTitle(webFragment.getString(R.string.dialog_title_confirm));
        builder.setMessage(webFragment.getString(R.string.dialog_message_save));
        builder.setPositiveButton(webFragment.getString(R.string.dialog_button_ok), new DownloadConfirmClickListener(webFragment, url, fileName, mimeType));
        builder.setNegativeButton(webFragment.getString(R.string.dialog_button_cancel), new DialogButtonListener(4));
        // Each download request builds and shows its own dialog.
        builder.show();
    }
}
