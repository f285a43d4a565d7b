/*
 * Handles the user's confirmation to save a file from the web view. It logs an analytics event
 * carrying the URL. With no usable network it only asks for a reload; otherwise it shows a
 * progress dialog and starts DownloadFileSuspend in the WebViewModel's scope. The URL, file name
 * and MIME type are fixed at construction and passed through unchanged.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import app.dialog.SchemeNavigator;
import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel2.DownloadFileSuspend;
import jp.alvono.recmusic.ui.viewmodel.WebViewModel;
import kotlin.Unit;

public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    public final String fileName;
    public final String mimeType;
    public final WebFragment owner;
    public final String url;

    public DownloadConfirmClickListener(WebFragment webFragment, String url, String fileName, String mimeType) {
        this.owner = webFragment;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebFragment webFragment = this.owner;
        String url = this.url;
        String fileName = this.fileName;
        String mimeType = this.mimeType;
        String tag = WebFragment.Companion.getTAG();
        Intrinsics.checkNotNullParameter(webFragment, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Intrinsics.checkNotNullParameter(mimeType, "$mimeType");
        AnalyticsLogger analyticsLogger = webFragment.firebaseAnalyticsHelper;
        // The analytics helper is a late-initialised field. Reaching here before it is set throws
        // UninitializedPropertyAccessException, so no download starts without the log call.
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
            throw null;
        }
        analyticsLogger.logEvent2(UiEvent.CAMPAIGN_IMAGE_DOWNLOAD, BundleKey.Companion.getScreenId(), ScreenNames.INSTANCE.getScreenId("WebView"), BundleKey.Companion.getImageUrl(), url);
        WebViewModel webViewModel = webFragment.getWebViewModel();
        boolean canDownload;
        // Without a valid network, the reload event is posted and canDownload stays false, so the
        // click ends here. postValue can be called from any thread.
        if (!webViewModel.getConnectivityHelper().hasValidNetwork()) {
            webViewModel.getReloadEvent().postValue(new Event<>(Unit.INSTANCE));
            canDownload = false;
        } else {
            AtomicBoolean downloadRequested = webViewModel.getFacebookLoginInProgress();
            canDownload = true;
            // The flag from getFacebookLoginInProgress is set to true before the download job is
            // launched.
            downloadRequested.set(true);
        }
        if (canDownload) {
            // The downloading dialog shows before the download job starts; the job is stored in
            // webViewState, replacing any earlier reference.
            ProgressDialogsKt.showProgress(webFragment, true);
            WebViewModel webViewModel2 = webFragment.getWebViewModel();
            webViewModel2.getClass();
            // Because the job is launched in viewModelScope, it is cancelled if the WebViewModel
            // is cleared.
            webViewModel2.setWebViewState(BuildersKt.launch(ViewModelKt.getViewModelScope(webViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadFileSuspend(webViewModel2, url, fileName, mimeType, null)));
        }
    }
}
