/*
 * Supplies the shared AndroidViewModelFactory for the fragment's application. It throws
 * IllegalStateException if the fragment has no activity.
 */
package app.ui3

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.activity
        val application =
            activity?.application ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application = application)
    }
}
