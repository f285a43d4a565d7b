package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import app.ui2.GiftViewerFragment;
import app.viewmodel2.DownloadGiftImageCoroutine;
import app.viewmodel2.GiftViewerViewModel;

import jp.alvono.recmusic.model.GiftDetail;

import pc.z_2;

import pf.r_2;

import rf.s0_2;

import app.flow.collect.o0_2;

import bd.n_2;

/**
 * Its fields are untyped because the meaning of first and second depends on variant: variants 0 to
 * 4 take dialog actions and an activity, and the default branch takes a URL string and a gift
 * viewer fragment.
 */
public final class GiftImageDownloadClickListener implements DialogInterface.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final int index;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                n_2.f(actions, "this$0");
                n_2.f(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 1: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                n_2.f(actions, "this$0");
                n_2.f(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 2: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                n_2.f(actions, "this$0");
                n_2.f(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 3: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                n_2.f(actions, "this$0");
                n_2.f(activity, "$activity");
                // Variant 3 alone routes to the secondary listener.
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).secondaryListener.onClick(dialog, index);
                return;
            }
            case 4: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                n_2.f(actions, "this$0");
                n_2.f(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            default: {
                // Default branch: first must be a String and second a GiftViewerFragment; any
                // other pair throws ClassCastException.
                String to_download = (String) this.first;
                GiftViewerFragment fragment = (GiftViewerFragment) this.second;
                int index = this.index;
                n_2.f(to_download, "$it");
                n_2.f(fragment, "this$0");
                // Last segment after splitting the URL on "/".
                String imageUrl = (String) z_2.n0(r_2.g0(to_download, new String[]{"/"}, 0, 6));
                AnalyticsLogger analyticsLogger = fragment.firebaseAnalyticsHelper;
                // Analytics must already be injected; a null helper reports the field name and
                // aborts before anything is logged or downloaded.
                if (analyticsLogger == null) {
                    n_2.m("firebaseAnalyticsHelper");
                    throw null;
                }
                // Assumes giftDetail already holds a value; a null value here would throw before
                // logging.
                String giftId = String.valueOf(((GiftDetail) fragment.giftDetail.getValue()).getGiftId());
                n_2.f(giftId, "giftId");
                n_2.f(imageUrl, "giftUrl");
                analyticsLogger.logEvent(UiEvent.GIFT_IMAGE_DOWNLOAD, BundleKey.SCREEN_NAME, ScreenNames.of("特典画像ビューワー"), BundleKey.CONTENT_ID, giftId, BundleKey.IMAGE_ID, imageUrl);
                GiftViewerViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // The download runs in the view model's scope, so it is cancelled when the view
                // model is cleared; index selects which image to fetch.
                o0_2.n(ViewModelKt.getViewModelScope(viewModel), s0_2.b, 0, new DownloadGiftImageCoroutine(viewModel, index, null), 2);
                return;
            }
        }
    }

    /**
     * Argument order differs from the sibling listeners: index comes first here.
     */
    public GiftImageDownloadClickListener(int index, Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
