/*
 * Observer for MainActivity that runs one of two handlers depending on kind. Kind 0 takes a Uri,
 * reads the album, playlist and artist ids plus the source and medium parameters, and logs
 * IN_STORE_PLAY_TO_CHECK through the activity's AnalyticsLogger. A null Uri logs nothing. Any
 * other kind takes an Information and shows the navigation_menu badge only when that Information
 * has notices or maintenance entries.
 */
package app.observer;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import app.databinding.MainActivityPlayerBinding;
import kotlin.Pair;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Information;
import jp.alvono.recmusic.ui.activity.MainActivity;
import kotlin.text.StringsKt;

public final class MainActivityObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        // Only 0 is tested, so any other kind value runs the badge branch.
        switch (this.kind) {
            case 0: {
                final MainActivity mainActivity = this.activity;
                final Uri uri = (Uri) value;
                final AnalyticsLogger firebaseAnalyticsHelper = mainActivity.analyticsLogger;
                if (uri != null) {
                    final String albumParameter = uri.getQueryParameter("albumId");
                    Long albumId;
                    if (albumParameter != null) {
                        // toLongOrNull returns null for text that is not a valid long, such as
                        // "abc" or a number above Long.MAX_VALUE, so a bad id counts as absent.
                        albumId = StringsKt.toLongOrNull(albumParameter);
                    } else {
                        albumId = null;
                    }
                    final String playlistParameter = uri.getQueryParameter("playlistId");
                    Long playlistId;
                    if (playlistParameter != null) {
                        playlistId = StringsKt.toLongOrNull(playlistParameter);
                    } else {
                        playlistId = null;
                    }
                    final String artistParameter = uri.getQueryParameter("artistId");
                    Long artistId;
                    if (artistParameter != null) {
                        artistId = StringsKt.toLongOrNull(artistParameter);
                    } else {
                        artistId = null;
                    }
                    final String source = uri.getQueryParameter("source");
                    final String medium = uri.getQueryParameter("medium");
                    final Pair<String, String> destination;
                    // The first usable id wins, with album before playlist before artist. For
                    // example, albumId=abc&playlistId=42&artistId=7 gives the playlist label with
                    // "42", because "abc" parses to null.
                    if (albumId != null) {
                        destination = new Pair<>("アルバム", albumId.toString());
                    } else if (playlistId != null) {
                        destination = new Pair<>("プレイリスト", playlistId.toString());
                    } else if (artistId != null) {
                        destination = new Pair<>("アーティスト", artistId.toString());
                    } else {
                        // With no usable id the event is still logged, with a null content type
                        // and a null content id.
                        destination = new Pair<>(null, null);
                    }
                    // After the event, the arguments alternate key and value: screen id, content
                    // type, content id, referrer source and referrer medium.
                    firebaseAnalyticsHelper.logEvent5(UiEvent.IN_STORE_PLAY_TO_CHECK, BundleKey.Companion.getScreenId(),
                            ScreenNames.INSTANCE.getScreenId("店頭視聴利用確認"), BundleKey.Companion.getContentType(), destination.getFirst(),
                            BundleKey.Companion.getContentId(), destination.getSecond(), BundleKey.Companion.getReferrerSource(), source,
                            BundleKey.Companion.getReferrerMedium(), medium);
                }
                return;
            }
            default: {
                final MainActivity mainActivity = this.activity;
                final Information info = (Information) value;
                final MainActivityPlayerBinding binding = mainActivity.binding;
                final BottomNavigationView bottomNavigationView = binding.bottomNav;
                boolean visible = true;
                // Either list having an entry keeps the badge visible; one notice and no
                // maintenance items shows it.
                if (info.getNoticeList().isEmpty() && info.getMaintenanceList().isEmpty()) {
                    visible = false;
                }
                bottomNavigationView.getOrCreateBadge(R.id.navigation_menu).setVisible(visible);
                return;
            }
        }
    }

    public final int kind;
    public final MainActivity activity;

    /**
     * Kind 0 expects Uri values and any other kind expects Information values; a value of the
     * other type fails the cast in onChanged.
     */
    public MainActivityObserver(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
