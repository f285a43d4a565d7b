/*
 * Fragment that inflates a data-binding layout bound to InStorePlayUsingViewModel and sends that
 * view model's four event streams to separate handler objects. The back button is taken over so
 * that it closes the in-store play activity. The navigation overrides add no behaviour and only
 * forward to the interface defaults. The observers and the back callback are all registered
 * against viewLifecycleOwner, so they stop when the view is destroyed.
 */
package app.ui2

import app.analytics2.AnalyticsLogger
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.databinding.InStorePlayUsingBinding
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel
import app.livedata.observeEvent
import app.dialog.InStorePlayCloser
import app.dialog.SchemeNavigator
import app.util.autoClear as autoCleared

class InStorePlayUsingFragment :
    HiltInStorePlayUsingFragmentBase(),
    InStorePlayCloser,
    SchemeNavigator {

    /**
     * This is field-injected and must be set before onCreateView reads it, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModels<InStorePlayUsingViewModel>()

    private var binding by autoCleared<InStorePlayUsingBinding>()

    override fun closeInStorePlayActivity(activity: FragmentActivity, completeInitialSettup: Boolean, fromInStore: Boolean) {
        super<InStorePlayCloser>.closeInStorePlayActivity(activity, completeInitialSettup, fromInStore)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because it is bound to viewLifecycleOwner, the callback is removed together with the
        // view. It is created enabled, so it handles every back press while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The two flags take the defaults declared in InStorePlayCloser.
                    closeInStorePlayActivity(activity = requireActivity())
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lifecycle is already available inside onCreateView.
        ScreenTracker(firebaseAnalyticsHelper, "店頭視聴利用終了", viewLifecycleOwner.lifecycle)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val dataBinding = DataBindingUtil.inflate<InStorePlayUsingBinding>(inflater, R.layout.fragment_in_store_play_using, container, false)
        binding = dataBinding
        dataBinding.apply {
            // Lets LiveData expressions in the layout update only while the view is alive.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@InStorePlayUsingFragment.viewModel)
        }

        viewModel.apply {
            // Each handler is built with this fragment; StorePlayLambda also receives the view
            // model.
            usingEventView.observeEvent(viewLifecycleOwner, StorePlayLambda(this@InStorePlayUsingFragment, this, this@InStorePlayUsingFragment))
            resultEventView.observeEvent(viewLifecycleOwner, ActivityDialogShower(this@InStorePlayUsingFragment, this@InStorePlayUsingFragment))
            openEventView.observeEvent(viewLifecycleOwner, EnrollmentNavigator(this@InStorePlayUsingFragment, this@InStorePlayUsingFragment))
            checkEventView.observeEvent(viewLifecycleOwner, StorePlayGuideHandler2(this@InStorePlayUsingFragment, this@InStorePlayUsingFragment))
        }

        return dataBinding.root
    }

    /**
     * Each override calls the SchemeNavigator default with the same arguments and spreads the
     * vararg identifiers unchanged.
     */
    override fun openBrowser(fragment: Fragment, url: String) {
        super<SchemeNavigator>.openBrowser(fragment, url)
    }

    override fun openBrowser(activity: FragmentActivity, url: String) {
        super<SchemeNavigator>.openBrowser(activity, url)
    }

    override fun openWebFragment(fragment: Fragment, url: String, fromScheme: Boolean, vararg identifiers: String) {
        super<SchemeNavigator>.openWebFragment(fragment, url, fromScheme, *identifiers)
    }

    override fun openWebFragment(activity: FragmentActivity, url: String, fromScheme: Boolean, vararg identifiers: String) {
        super<SchemeNavigator>.openWebFragment(activity, url, fromScheme, *identifiers)
    }

    override fun toScheme(fragment: Fragment, activity: Activity, uri: Uri) {
        super<SchemeNavigator>.toScheme(fragment, activity, uri)
    }

    override fun toScheme(fragment: Fragment, uri: Uri) {
        super<SchemeNavigator>.toScheme(fragment, uri)
    }

    override fun toScheme(fragment: Fragment, schemes: List<SchemeTransition>) {
        super<SchemeNavigator>.toScheme(fragment, schemes)
    }
}
