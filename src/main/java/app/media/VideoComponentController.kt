/*
 * Keeps a status in LiveData that stateData shares; NONE is posted asynchronously, so the value
 * starts as null.
 */
package app.media

import androidx.lifecycle.MutableLiveData

class VideoComponentController {

    val state = MutableLiveData<Status>().apply { postValue(Status.NONE) }

    val stateData: MutableLiveData<Status> = state

    enum class Status {
        NONE,

        STOP,
    }
}
