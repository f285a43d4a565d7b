package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentMiniPlayerBinding
import app.livedata.observeEvent
import app.util.autoClear
import app.viewmodel2.MiniPlayerViewModel
import app.viewmodel2.MiniPlayerViewModelFactory
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic

/**
 * The mini player shown in MainActivity's player container while something plays. The activity
 * adds it with the playing track under "mini_player"; a tap opens the full player.
 */
class MiniPlayerFragment : HiltComponentFragmentMiniPlayer() {

    @Inject
    lateinit var assistedFactory: MiniPlayerViewModel.Factory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    private val music: ItemMusic by lazy { requireArguments().getSerializable(ARG_MINI_PLAYER) as ItemMusic }

    val viewModel: MiniPlayerViewModel by viewModels { MiniPlayerViewModelFactory(assistedFactory, music) }

    var binding: FragmentMiniPlayerBinding by autoClear()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mini_player, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setCloud(viewModel)

        // The play/stop button plays or pauses, the next button skips; a tap opens the full player, as a fling up does.
        viewModel.playEventsView.observeEvent(viewLifecycleOwner, PlayPauseAction(viewModel))
        viewModel.seekEventsView.observeEvent(viewLifecycleOwner, SkipNextAction(viewModel))
        viewModel.miniPlayerData.observeEvent(viewLifecycleOwner, OpenPlayerAction(this, viewModel))
        viewModel.mediatorItem.observeEvent(viewLifecycleOwner) { PlayerActivityLambda(this, viewModel)(it!!) }
        viewModel.mediaEventsView.observeEvent(viewLifecycleOwner, VideoMusicAnalyticsLogger(this))
        return binding.root
    }

    /** Takes the mini player out of its container; the state may already be saved when [allowStateLoss]. */
    fun dismissFragment(allowStateLoss: Boolean) {
        if (!isAdded) return
        val transaction = parentFragmentManager.beginTransaction().remove(this)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    companion object Launcher {
        @JvmField
        val TAG: String = MiniPlayerFragment::class.java.simpleName

        private const val ARG_MINI_PLAYER = "mini_player"

        /** Shows the mini player again if the activity holds one (after the full player closed). */
        fun open(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag(TAG) ?: return
            manager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }
}
