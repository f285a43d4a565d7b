package app.ui2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.livedata.observeEvent
import app.viewmodel2.ThumbnailEditViewModelFactory
import app.viewmodel2.ThumbnailViewModel
import javax.inject.Inject

/**
 * The thumbnail editor of ThumbnailEditActivity. Its arguments are the activity's extras:
 * EXTRA_IMAGE_URI (the picked image) and EXTRA_IS_CIRCLE_CUT_OUT (round cut-out for profile
 * pictures). Cancel finishes the activity as cancelled; complete stores the cropped bytes, which
 * the caller reads back from the repository, and finishes with RESULT_OK.
 */
class ThumbnailEditFragment : HiltThumbnailEditFragment() {

    @Inject
    lateinit var assistedFactory: ThumbnailViewModel.ThumbnailViewModelFactory

    val thumbnailEditViewModel = viewModels<ThumbnailViewModel> {
        ThumbnailEditViewModelFactory(assistedFactory, requireArguments().getString("EXTRA_IMAGE_URI") ?: "")
    }

    val circleCutOut = lazy { requireArguments().getBoolean("EXTRA_IS_CIRCLE_CUT_OUT") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = PlayerContentLambda(this)
        return ComposeView(requireContext()).apply {
            setContent { content() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        thumbnailEditViewModel.value.done.observeEvent(viewLifecycleOwner) {
            if (it == null || it.handled) return@observeEvent else it.handled = true
            requireActivity().run {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        thumbnailEditViewModel.value.bytes.observeEvent(viewLifecycleOwner) { bytes ->
            if (bytes == null || bytes.handled) return@observeEvent else bytes.handled = true
            bytes?.value?.let { thumbnailEditViewModel.value.thumbnailUseCase.settingUseCase.setSessionBytes(it) }
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
