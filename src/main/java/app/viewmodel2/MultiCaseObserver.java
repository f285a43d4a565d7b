/*
 * Observer that forwards a changed value into the stored live data, with mode choosing how the
 * value is cast and transformed. The value must be of the type its mode expects, or the cast
 * throws. Modes above 5 do nothing.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.event.Event;
import app.ui3.SwipeGestureLiveData;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.model.SearchResult;
import jp.alvono.recmusic.model.SearchResultKt;
import kotlin.Unit;

public final class MultiCaseObserver implements Observer {
    public final MediatorLiveData liveData;
    public final int mode;

    public MultiCaseObserver(MediatorLiveData mediatorLiveData, int mode) {
        this.mode = mode;
        this.liveData = mediatorLiveData;
    }
    @Override
    public final void onChanged(
            Object obj
    ) {
        switch (this.mode) {
            case 0: {
                MutableLiveData liveData = this.liveData;
                Home response = (Home) obj;

                Intrinsics.checkNotNullParameter(
                        liveData, "$this_apply"
                );
                // Only the notice list of the home response is published; a null response throws
                // here.
                liveData.setValue(response.getHomeNoticeList());
                return;
            }
            case 1: {
                MutableLiveData liveData = this.liveData;
                SwipeGestureLiveData.GestureType it = (SwipeGestureLiveData.GestureType) obj;

                Intrinsics.checkNotNullParameter(
                        liveData, "$it"
                );
                // Only a downward fling emits, each time as a new Event, so repeated flings are
                // each delivered; other gestures leave the value as it was.
                if (it == SwipeGestureLiveData.GestureType.FLING_DOWN) {
                    liveData.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                return;
            }
            case 2: {
                MediatorLiveData liveData = this.liveData;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(
                        liveData, "$this_apply"
                );
                // Sets only when the value differs, since setValue notifies observers even for an
                // equal value; for example, current TRUE with incoming TRUE is skipped.
                if (!Intrinsics.areEqual(
                        liveData.getValue(), value
                ))
                    liveData.setValue(value);
                return;
            }
            case 3: {
                MutableLiveData mutable = this.liveData;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(
                        mutable, "$this_apply"
                );
                // Unlike mode 2, this forwards every value, equal or not.
                mutable.setValue(value); return;
            }
            case 4: {
                MutableLiveData mutable = this.liveData;
                SearchResult searchResult = (SearchResult) obj;

                Intrinsics.checkNotNullParameter(
                        mutable, "$this_apply"
                );
                Intrinsics.checkNotNullExpressionValue(
                        searchResult, "result"
                );
                // Only an empty result sets FALSE; a non-empty result leaves the stored value
                // unchanged.
                if (SearchResultKt.isEmpty(searchResult)) {
                    mutable.setValue(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 5: {
                MutableLiveData mutable = this.liveData;
                Profile profile = (Profile) obj;

                Intrinsics.checkNotNullParameter(
                        mutable, "$this_apply"
                );
                // Publishes the display name as is; a null profile throws when its name is read.
                mutable.setValue(profile.getDisplayName());
                return;
            }
        }
    }
}
