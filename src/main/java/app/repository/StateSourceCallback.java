package app.repository;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import jp.alvono.recmusic.model.SearchResult;

/**
 * One observer class for two MediatorLiveData sources, and type picks the mapping: 7 forwards the
 * value as is, 9 takes a SearchResult's history list.
 */
public final class StateSourceCallback implements Observer {
    public final int type;
    public final MediatorLiveData target;

    public StateSourceCallback(MediatorLiveData mediatorLiveData, int i) {
        this.type = i;
        this.target = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 9: {
                SearchResult searchResult = (SearchResult) t;
                this.target.setValue(searchResult.getSearchHistories());
                return;
            }
            default: {
                // The value is forwarded as is, including null.
                this.target.setValue(t);
                return;
            }
        }
    }
}
