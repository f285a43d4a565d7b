/*
 * Shows the linked-account screen as a ComposeView inside the fragment, with a toolbar view model
 * built from an injected assisted factory. onCreateView builds the view, then hands the toolbar's
 * left click and the account view model's three event streams to handler objects tied to the view
 * lifecycle. popBackStackToHome uses the companion TAG as the back-stack entry name.
 */
package app.ui2

import app.livedata.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.compose.ScreenScaffold
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel

/**
 * Shown once the store account is linked: the linked state, and a button that logs out of the
 * store account after the user confirms.
 */
class AccountAssociatedFragment : HiltFragmentHostThree() {
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    /**
     * Created lazily on first access. The factory calls getString, so the first access must come
     * after the fragment is attached. The title goes to the toolbar, with a left-arrow icon on the
     * left and an empty drawable on the right.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.dialog_title_tower_connect),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }

    val accountViewModel: AccountAssociatedViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context the view is null, so the fragment ends up with no view, but the
        // observers below are still registered.
        val view =
            context?.let {
                ComposeView(it).apply {
                    setContent {
                        ScreenScaffold {
                            AccountAssociatedComposable(this@AccountAssociatedFragment)()
                        }
                    }
                }
            }
        // Applied to the ComposeView so the system-bar insets become padding on it.
        view?.setFitsSystemWindows(true)

        toolbarViewModel.leftClickLiveData.observeEvent(viewLifecycleOwner, UpdateQueueLambda(this, this))
        accountViewModel.firstEventView.observeEvent(viewLifecycleOwner, ShowLogoutDialogAction(this, accountViewModel))
        accountViewModel.secondEventView.observeEvent(viewLifecycleOwner, ListUpdateAction(this, this))
        // This one uses plain observe, not observeEvent, so AccountLinkHandler gets every value
        // the LiveData delivers, including the current value again whenever the view is recreated.
        accountViewModel.thirdEventView.observe(viewLifecycleOwner, AccountLinkHandler(accountViewModel, this, this))
        return view
    }

    /**
     * Pops this screen's entry (and any above it), back to the screen it was opened from.
     */
    fun popBackStackToHome() {
        // If no back-stack entry is named TAG, nothing is popped.
        parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        val TAG: String = AccountAssociatedFragment::class.java.simpleName
    }
}
