/*
 * Holds a title and a description as LiveData, seeded from constructor values, plus a loading flag
 * and an optional cancel/confirm listener.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TitleDescriptionViewModel(title: String, description: String) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /**
     * Settable from outside and may be null; this class never calls it itself.
     */
    var listener: Listener? = null

    init {
        // Set in init so observers get values at once instead of null.
        loading.value = false
        this.title.value = title
        this.description.value = description
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Builder shape used to create this ViewModel with its two starting strings.
     */
    interface TitleDescriptionFactory {
        fun create(title: String, description: String): TitleDescriptionViewModel
    }
}
