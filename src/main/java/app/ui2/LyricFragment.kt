/*
 * Shows lyrics for a track in a bottom sheet dialog opened by the show launcher, which stores the
 * track, title and context-menu flag in the arguments. LyricsViewModel is built from those
 * arguments, while a fragment-scoped PlayerViewModel drives the controls and receives control
 * events. Views are inflated in onCreateView and bound to the view models in onActivityCreated, so
 * that order must hold. Bottom sheet state changes reveal the content below the lyrics.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentLyricBinding
import app.databinding.LayoutLyricBinding
import app.common.EventFactory
import app.observer.ObserverDispatcher
import app.viewmodel2.LyricsViewModel
import app.viewmodel2.PlayerControls
import app.viewmodel2.LyricsViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import jp.co.zennedor.lyrimokit.LyrimoClientBuilder
import jp.co.zennedor.lyrimokit.LyrimoLyricsMode
import jp.co.zennedor.lyrimokit.LyrimoLyricsParam
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class LyricFragment : HiltBottomSheetFragment() {

    /**
     * Both bindings are assigned in onCreateView and used later by onActivityCreated and
     * loadLyrics. Being lateinit, they throw if touched earlier.
     */
    lateinit var binding: FragmentLyricBinding
    lateinit var lyricHeaderBinding: LayoutLyricBinding
    /**
     * Gates only the animated reveal when the sheet settles; dragging reveals the content
     * regardless of this flag.
     */
    var ready = false

    @Inject
    lateinit var assistedFactory: LyricsViewModel.LyricsViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * The delegate is lazy, so the arguments Bundle must be attached before first access, as show
     * does. from_ctx_menu falls back to true only when there is no Bundle at all, since getBoolean
     * returns false for a missing key.
     */
    val viewModel: LyricsViewModel by viewModels {
        LyricsViewModelProviderFactory(
            assistedFactory,
            arguments?.getSerializable("lyrics_music") as? ItemMusic,
            arguments?.getBoolean("from_ctx_menu") ?: true
        )
    }

    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Builds a client around the lyrics view and hands it to the view model with the same param,
     * so binding must already be inflated.
     */
    fun loadLyrics(param: LyrimoLyricsParam) {
        val lyrimoClient = LyrimoClientBuilder(
            requireContext(),
            binding.lyricsView,
            param,
        )

        viewModel.loadLyrics(lyrimoClient, param)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.lineCount.observe(this, ObserverDispatcher(this, 15))
        viewModel.music.observe(this, DispatchingObserver(this, 13))

        binding.viewModel = viewModel
        lyricHeaderBinding.model = viewModel
        binding.controls.setViewModel(playerViewModel)
        playerViewModel.savedStateHandle["screen_key"] = "歌詞画面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access of viewModel, so the arguments are read here in onCreate.
        EventFactory.observeEvent(viewModel.eventView, this, DialogDismissAction(this))

        EventFactory.observeEvent(viewModel.exitEvent, this) {
            // Marking the event handled before dismissing keeps a redelivered event from
            // dismissing a second time.
            if (it == null || it.handled) return@observeEvent else it.handled = true
            dismiss()
        }

        // Each player control event is routed to its own handler object wrapping the same
        // playerViewModel.
        EventFactory.observeEvent(
            playerViewModel.previousClickEvent,
            this,
            RefreshPlayerAction(playerViewModel)
        )
        EventFactory.observeEvent(
            playerViewModel.nextClickEvent,
            this,
            PlayerEventObserver(playerViewModel)
        )
        EventFactory.observeEvent(
            playerViewModel.playPauseClickEvent,
            this,
            PlayerViewModelStopCallback(playerViewModel)
        )
        EventFactory.observeEvent(
            playerViewModel.shuffleEvent,
            this,
            PlayerReloadObserver(playerViewModel)
        )
        EventFactory.observeEvent(
            playerViewModel.repeatLiveData,
            this,
            PlayerResetAction(playerViewModel)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The callback is attached only once the dialog is shown. The cast below requires the
        // Material design_bottom_sheet container to be present.
        dialog.setOnShowListener {
            val sheetDialog = it as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Dragging reveals the content below at once, and settling animates it in
                        // only when ready is true. Other states are ignored.
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            viewModel.showContentsBelowWithoutAnimation()
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {
                            if (ready) {
                                viewModel.showContentsBelowWithAnimation()
                            }
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Do nothing
                }
            })
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "歌詞画面", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate<FragmentLyricBinding>(
            inflater,
            R.layout.fragment_lyric,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        lyricHeaderBinding = DataBindingUtil.inflate<LayoutLyricBinding>(
            inflater, R.layout.layout_lyric, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // Example: a track passed in the arguments gives TEXT mode even when logged in. With no
        // track and a logged-in user, the view gets LINE mode with PlayerControls supplying
        // playback.
        val isOfflineMusic = arguments?.getSerializable("lyrics_music") != null
            || !viewModel.isLoggedIn
        if (isOfflineMusic.not()) {
            binding.lyricsView.setLyricsMode(LyrimoLyricsMode.LINE)
            binding.lyricsView.setPlayback(PlayerControls(viewModel))
        } else {
            binding.lyricsView.setLyricsMode(LyrimoLyricsMode.TEXT)
        }
        // The header binding's root becomes the lyrics view's footer; its model is assigned later,
        // in onActivityCreated.
        binding.lyricsView.addFooterView(lyricHeaderBinding.root)
        binding.lyricsView.viewTreeObserver.addOnScrollChangedListener(
            LyricsScrollChangedListener(this, binding)
        )

        return binding.root
    }

    companion object Launcher {
        val TAG: String = LyricFragment::class.java.simpleName

        /**
         * 歌詞表示 BottomSheet の表示
         *
         * @param initialItemMusic [ItemMusic] 歌詞を表示する楽曲。null 可。
         * @param screenTitle [String] 表示するタイトル。null 可。
         * @param isShowFromContextMenu [Boolean] true の場合にコンテキストメニュー経由での表示。
         * */
        fun show(
            fragment: Fragment,
            initialItemMusic: ItemMusic?,
            screenTitle: String? = null,
            isShowFromContextMenu: Boolean = false
        ) {
            // Nothing is shown if the fragment is not attached to an activity. The sheet is added
            // through the caller's parent fragment manager with TAG.
            fragment.activity?.run {
                LyricFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putSerializable("lyrics_music", initialItemMusic)
                            putString("lyrics_screen_title", screenTitle)
                            putBoolean("from_ctx_menu", isShowFromContextMenu)
                        }
                    }
                    .show(fragment.parentFragmentManager, TAG)
            }
        }
    }
}
