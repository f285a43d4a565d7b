/*
 * Handles a dialog click in one of two modes chosen by the variant. Variants 0 to 4 treat first as
 * a DialogActions and second as an Activity, then forward the stored index to a listener from
 * DialogActions.DialogHostFactory: variant 3 goes to secondaryListener, the rest to
 * primaryListener. Any other variant treats first as an image URL string and second as a
 * GiftViewerFragment. It logs a download event with the gift id and the URL's last path segment,
 * then launches DownloadGiftImageCoroutine on the IO dispatcher in the view model's scope. Callers
 * must pair the variant with matching object types, or the casts throw ClassCastException.
 */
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
import app.viewmodel2.GiftViewModel;


import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class GiftImageDownloadClickListener implements DialogInterface.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    /**
     * Its type depends on variant: a DialogActions for 0 to 4, a URL String otherwise.
     */
    public final Object first;
    /**
     * An Activity for variants 0 to 4, the GiftViewerFragment for any other variant.
     */
    public final Object second;
    /**
     * The position for the host listener, or the image index given to the download coroutine;
     * which is ignored in both modes.
     */
    public final int index;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 1: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 2: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 3: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Variant 3 is the only path to secondaryListener in this class.
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).secondaryListener.onClick(dialog, index);
                return;
            }
            case 4: {
                DialogActions actions = (DialogActions) this.first;
                Activity activity = (Activity) this.second;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            default: {
                // Reached for any variant outside 0 to 4, for example 5.
                String to_download = (String) this.first;
                GiftViewerFragment fragment = (GiftViewerFragment) this.second;
                int index = this.index;
                // The URL is checked non-null before it is split below.
                Intrinsics.checkNotNullParameter(to_download, "$it");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Last segment after splitting the URL on "/".
                String imageUrl = CollectionsKt.last(StringsKt.split(to_download, new String[]{"/"}, false, 0));
                AnalyticsLogger analyticsLogger = fragment.firebaseAnalyticsHelper;
                // The fragment's analytics helper must be set before the click; if not, an
                // UninitializedPropertyAccessException is thrown and neither the event nor the
                // download happens.
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
                    throw null;
                }
                // The gift id comes from the fragment's current gift detail and is turned into a
                // string for the event.
                String giftId = String.valueOf(fragment.giftDetail.getValue().getGiftId());
                Intrinsics.checkNotNullParameter(giftId, "giftId");
                // imageUrl holds only the final segment, e.g. "img/gift/b.png" gives "b.png", and
                // a URL ending in "/" gives an empty string.
                Intrinsics.checkNotNullParameter(imageUrl, "giftUrl");
                // Sends key and value pairs: the screen id for the fixed viewer name, the gift id
                // as content id, and the segment as bonus image URL. Logging runs before the
                // launch, so a failure here also stops the download.
                analyticsLogger.logEvent3(UiEvent.GIFT_IMAGE_DOWNLOAD, BundleKey.Companion.getScreenId(), ScreenNames.INSTANCE.getScreenId("特典画像ビューワー"), BundleKey.Companion.getContentId(), giftId, BundleKey.Companion.getBonusImageUrl(), imageUrl);
                GiftViewModel viewModel = fragment.getViewModel();
                // Dereferencing viewModel makes a null view model fail here, before any coroutine
                // is launched.
                viewModel.getClass();
                // The coroutine runs on the IO dispatcher inside viewModelScope, so it is
                // cancelled when the view model is cleared; it receives the stored index, not
                // which.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadGiftImageCoroutine(viewModel, index, null));
                return;
            }
        }
    }

    /**
     * Unlike the other click listeners, index comes first and both objects are untyped, so the
     * compiler cannot check that they fit the variant.
     */
    public GiftImageDownloadClickListener(int index, Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
