/*
 * Hosts the account association screen in a Compose view, with a toolbar that has a title, a left
 * arrow icon and an empty right icon. onCreateView builds the view, routes the toolbar's left
 * click to ReleaseWrapperAction, and starts a collector that follows accountViewModel for as long
 * as the view lives. Both view models are created lazily, on their first access inside
 * onCreateView.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.compose.ScreenScaffold
import app.common.EventFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel
import kotlinx.coroutines.launch

class AccountAssociationFragment : HiltFragmentHostSix() {
    /**
     * Field-injected. Because it is lateinit, reading toolbarViewModel for the first time before
     * injection throws.
     */
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.account_association_title),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }

    val accountViewModel: AccountAssociationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is null when the fragment has no context. Then no view is returned, and the safe
        // call skips setFitsSystemWindows.
        val view =
            context?.let {
                ComposeView(it).apply {
                    setContent {
                        ScreenScaffold {
                            AccountAssociationContent(
                                this@AccountAssociationFragment,
                            ).Content()
                        }
                    }
                }
            }

        view?.setFitsSystemWindows(true)

        // This is the first access to toolbarViewModel, so the view model is created here through
        // the ToolbarState factory above.
        EventFactory.observeEvent(toolbarViewModel.leftClickLiveData, viewLifecycleOwner, ReleaseWrapperAction(this, this))
        // Bound to the view lifecycle, so the collector ends with a destroyed view and a
        // recreated view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            AccountNavigationCollector(
                this@AccountAssociationFragment,
                this@AccountAssociationFragment,
                accountViewModel,
            ).collect()
        }

        return view
    }

    companion object {
        val TAG = AccountAssociationFragment::class.java.simpleName
    }
}
