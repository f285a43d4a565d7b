package app.observer;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParam;
import analytics.FirebaseAnalyticsHelper;
import analytics.ScreenName;
import binding.MainActivityBinding;
import data.ValuePair;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Information;
import jp.alvono.recmusic.ui.activity.MainActivity;
import strings.StringConversions;

/**
 * Kind 0 handles an in-store play link; any other kind updates the menu badge from Information.
 */
public final class MainActivityObserver implements Observer {
    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                final MainActivity mainActivity = this.activity;
                final Uri uri = (Uri) o;
                final FirebaseAnalyticsHelper firebaseAnalyticsHelper = mainActivity.firebaseAnalyticsHelper;
                // A null link sends no analytics event.
                if (uri != null) {
                    final String albumParameter = uri.getQueryParameter("albumId");
                    Long albumId;
                    if (albumParameter != null) {
                        // A parameter that is not a valid long becomes null, as if it were
                        // missing.
                        albumId = StringConversions.toLongOrNull(albumParameter);
                    } else {
                        albumId = null;
                    }
                    final String playlistParameter = uri.getQueryParameter("playlistId");
                    Long playlistId;
                    if (playlistParameter != null) {
                        playlistId = StringConversions.toLongOrNull(playlistParameter);
                    } else {
                        playlistId = null;
                    }
                    final String artistParameter = uri.getQueryParameter("artistId");
                    Long artistId;
                    if (artistParameter != null) {
                        artistId = StringConversions.toLongOrNull(artistParameter);
                    } else {
                        artistId = null;
                    }
                    final String source = uri.getQueryParameter("source");
                    final String medium = uri.getQueryParameter("medium");
                    final ValuePair<String, String> destination;
                    // Only one destination is reported, in the order album, playlist, artist; with
                    // none of them both values are null.
                    if (albumId != null) {
                        destination = new ValuePair<>("アルバム", albumId.toString());
                    } else if (playlistId != null) {
                        destination = new ValuePair<>("プレイリスト", playlistId.toString());
                    } else if (artistId != null) {
                        destination = new ValuePair<>("アーティスト", artistId.toString());
                    } else {
                        destination = new ValuePair<>(null, null);
                    }
                    // Source and medium are sent as given and may be null.
                    firebaseAnalyticsHelper.sendEvent(AnalyticsEvent.IN_STORE_PLAY_TO_CHECK, AnalyticsParam.TRANSMISSION_DESTINATION,
                            ScreenName.of("店頭視聴利用確認"), AnalyticsParam.CONTENTS_DESTINATION, destination.first,
                            AnalyticsParam.CONTENTS_DESTINATION_ID, destination.second, AnalyticsParam.SOURCE, source,
                            AnalyticsParam.MEDIUM, medium);
                }
                return;
            }
            default: {
                final MainActivity mainActivity = this.activity;
                final Information info = (Information) o;
                final MainActivityBinding binding = mainActivity.binding;
                final BottomNavigationView bottomNavigationView = binding.bottomNavigation;
                boolean visible = true;
                // The badge shows when there is at least one notice or maintenance entry.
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

    public MainActivityObserver(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
