package app.playback

import androidx.lifecycle.MutableLiveData

/**
 * The music player's component state, as VideoComponentController holds the video player's.
 */
class MediaComponentController {

    /**
     * postValue applies later on the main thread; until then the value reads null.
     */
    val state = MutableLiveData<Status>().apply { postValue(Status.NONE) }

    val stateData: MutableLiveData<Status> = state

    enum class Status {
        NONE,

        ABORT,
    }
}
