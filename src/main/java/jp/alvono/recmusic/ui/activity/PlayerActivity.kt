/*
 * Hosts the full-screen player in a fragment container and turns the view model's playback states
 * and one-shot events into an activity result for the activity that called start. Most observers
 * in onCreate end the screen through finishWithResult, which detaches the view model's listeners,
 * stores a serializable PlayerAction under "result_type" and closes with a slide transition.
 * Nonzero stop reasons and back presses take shorter paths through closeAndFinishWithResult and
 * closeWithTransition. Analytics events record the switch to the full player on creation and to
 * the mini player on back.
 */
package jp.alvono.recmusic.ui.activity

import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.observer.PlayerActivityBase
import app.databinding.FragmentContainerBinding as ActivityPlayerBinding
import app.livedata.observeChanges
import app.ui2.ShareFragment
import app.ui2.WebPopupFragment.WebPopupListener
import jp.alvono.recmusic.ApplicationLifecycleHelper
import jp.alvono.recmusic.BR
import jp.alvono.recmusic.R
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel
import java.io.Serializable
import app.dialog.DialogActions
import app.dialog.SchemeNavigator
import app.net.ApiHostResolver

class PlayerActivity : PlayerActivityBase(), SchemeNavigator, DialogActions, WebPopupListener {
    /**
     * Serializable so any action can travel as an Intent extra; the toString overrides give short
     * labels in place of the data-class defaults.
     */
    abstract class PlayerAction : Serializable {
        data class DialogAction(val dialogType: Int) : PlayerAction() {
            override fun toString() = "Dialog(dialogType=$dialogType)"
        }

        object DismissAction : PlayerAction()
        object StopAction : PlayerAction()
        object ReloadAction : PlayerAction()

        data class AlbumDetailAction(val itemAlbum: ItemAlbum) : PlayerAction() {
            override fun toString() = "AlbumDetail(itemAlbum=$itemAlbum)"
        }

        data class ArtistDetailAction(val itemArtist: ItemArtist) : PlayerAction() {
            override fun toString() = "ArtistDetail(itemArtist=$itemArtist)"
        }

        data class PlaylistDetailAction(val itemPlaylist: ItemPlaylist) : PlayerAction() {
            override fun toString() = "PlaylistDetail(itemPlaylist=$itemPlaylist)"
        }

        data class WebViewAction(val url: String) : PlayerAction() {
            override fun toString() = "WebView(url=$url)"
        }

        data class SchemeAction(val url: String) : PlayerAction() {
            override fun toString() = "Scheme(url=$url)"
        }
    }

    private val viewModel by viewModels<PlayerActivityViewModel>()
    lateinit var binding: ActivityPlayerBinding
    /**
     * Resolved on first use; the application must be a RecMusicApplication or the cast throws.
     */
    private val lifecycleHelper: ApplicationLifecycleHelper by lazy {
        (application as RecMusicApplication).applicationLifecycleHelper
    }
    /**
     * Must be assigned before onCreate runs, since logging on creation reads it and a lateinit
     * read before assignment throws.
     */
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    companion object {
        // Opens the full player for a result (request code 1000)
        fun start(activity: FragmentActivity, title: String) {
            val intent = Intent(activity.application, PlayerActivity::class.java)
            intent.putExtra("player_title", title)
            // The caller receives the result under request code 1000; "player_title" is the key
            // onCreate reads back.
            activity.startActivityForResult(intent, 1000)
            // API 34 and above set the transition through overrideActivityTransition; older
            // versions fall back to overridePendingTransition with the same two animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    R.anim.slide_open_exit,
                    R.anim.slide_close_exit
                )
            } else {
                activity.overridePendingTransition(R.anim.slide_open_exit, R.anim.slide_close_exit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalyticsHelper.logEvent1(UiEvent.SWITCH_PLAYER, BundleKey.switchTarget, "フルプレイヤー")

        lifecycleHelper.startObserving()

        // The binding must exist before the view model is bound and the UI flags are set further
        // down.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        binding.lifecycleOwner = this

        // A missing title extra becomes an empty string, so the fragment never gets null.
        val playerTitle = intent.getStringExtra("player_title")
            ?: ""

        val playerFragment = ShareFragment.newInstance(playerTitle)

        // Runs on every onCreate, recreation included, and replace keeps one fragment tagged
        // ShareFragment.TAG in the container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, playerFragment, ShareFragment.TAG)
            .commit()

        viewModel.dialogPlaybackState.observeChanges(this) { playbackState ->
            playbackState?.extras?.getInt("player_dialog_type")?.let {
                if (it != 0) {
                    finishWithResult(PlayerAction.DialogAction(it))
                }
            }
        }

        viewModel.stopReasonState.observeChanges(this) { playbackState ->
            playbackState?.extras?.getInt("stateStopReason")?.let {
                if (it != 0) {
                    closeAndFinishWithResult()
                }
            }
        }

        viewModel.showDialogEvent.observeChanges(this) { event ->
            event?.let {
                // The dialog is shown over this screen, which stays open.
                dispatchDialog(this, event.value)
            }
        }

        viewModel.apiErrorWebEvent.observeChanges(this) { event ->
            event?.let {
                if (event.value != null) {
                    // The session is cleared before the error page opens in the browser.
                    viewModel.applicationUseCase.clearSession()
                    openBrowser(this, event.value!!)
                }
            }
        }

        viewModel.albumEvent.observeChanges(this) { event ->
            event?.let {
                if (event.value != null) {
                    finishWithResult(PlayerAction.AlbumDetailAction(event.value!!))
                }
            }
        }

        viewModel.artistEvent.observeChanges(this) { event ->
            event?.let {
                if (event.value != null) {
                    finishWithResult(PlayerAction.ArtistDetailAction(event.value!!))
                }
            }
        }

        viewModel.playlistEvent.observeChanges(this) { event ->
            event?.let {
                if (event.value != null) {
                    finishWithResult(PlayerAction.PlaylistDetailAction(event.value!!))
                }
            }
        }

        viewModel.dismissEvent.observeChanges(this) { event ->
            if (event != null) {
                finishWithResult(PlayerAction.DismissAction)
            }
        }
        viewModel.stopEvent.observeChanges(this) { event ->
            if (event != null) {
                finishWithResult(PlayerAction.StopAction)
            }
        }

        // Unlike dismiss and stop, reload and FAQ finish on every emission, null included.
        viewModel.reloadEvent.observeChanges(this) {
            finishWithResult(PlayerAction.ReloadAction)
        }

        viewModel.faqEvent.observeChanges(this) {
            // The FAQ address is built here but opened by the caller, carried as a WebViewAction.
            val url = ApiHostResolver.buildWebUrl(applicationContext, "/faq")
            finishWithResult(PlayerAction.WebViewAction(url))
        }

        binding.setVariable(BR.viewModel, viewModel)

        // Lets content lay out behind the system bars while keeping insets stable.
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Opening slides in from the bottom; the 0 means no exit animation for the activity
            // underneath.
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_bottom,
                0
            )
        }
    }

    /**
     * Unlike finishWithResult, this neither removes view model listeners nor puts "result_type".
     */
    private fun closeAndFinishWithResult() {
        val intent = Intent()
        intent.putExtra("dismissed", true)
        setResult(Activity.RESULT_OK, intent)
        closeWithTransition(this, false)
    }

    /**
     * toMini only decides whether the mini-player switch is logged; the closing animation is the
     * same either way.
     */
    fun closeWithTransition(activity: Activity, toMini: Boolean) {
        if (toMini) {
            firebaseAnalyticsHelper.logEvent1(
                UiEvent.SWITCH_PLAYER,
                BundleKey.switchTarget,
                "ミニプレイヤー"
            )
        }
        // finish comes before the override so the close animation applies to this exit.
        finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.slide_open_exit,
                R.anim.slide_close_exit
            )
        } else {
            overridePendingTransition(R.anim.slide_open_exit, R.anim.slide_close_exit)
        }
    }

    fun finishWithResult(action: PlayerAction) {
        // Listeners go first so no later event can start a second finish while this one runs.
        viewModel.removeListeners()
        val intent = Intent()
        // dialog type 711 also reports the player as dismissed
        if (action is PlayerAction.DialogAction &&
            action.dialogType == 711
        ) {
            intent.putExtra("dismissed", true)
        }
        // The result is always RESULT_OK, with the action serialized under "result_type".
        intent.putExtra("result_type", action)
        setResult(Activity.RESULT_OK, intent)
        closeWithTransition(this, false)
    }

    override fun onBackPressed() {
        // Back sets no result and always counts as a switch to the mini player.
        closeWithTransition(this, true)
    }

    override fun showCustomDialog(activity: AppCompatActivity, type: Int) {
        // Every dialog type is routed to the FAQ dialog.
        showFaqDialog(activity, type)
    }

    override fun onUrlOpened(url: String) {
            // A URL opened from the web popup is returned to the caller as a SchemeAction rather
            // than handled here.
            finishWithResult(PlayerAction.SchemeAction(url))
    }

}
