/*
 * Shows the user's playlists as places to add music, with a toolbar, a header action row and an
 * optional footer. The view models are built lazily from the fragment arguments and the injected
 * factories. onCreateView wires the binding, the adapter and the event observers, each of which
 * passes events to a handler object. onActivityCreated adds the list observer and a back-press
 * callback. Closing the screen goes through finishWithResult, which posts a fragment result only
 * when the arguments asked for one, and then pops the back stack.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.NavigationHelper
import app.livedata.observeEvent as observeEventNotNull
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.ui.list.MyPlaylistAdapter
import app.viewmodel2.AddMusicMyPlaylistViewModelFactory
import app.viewmodel2.HeaderMusicActionPlaylistViewModelFactory
import app.viewmodel2.MyPlaylistDetailViewModel3
import app.viewmodel2.NamedAction
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import app.widget.util.WidgetHelper
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class AddMusicMyPlaylistFragment : AddMusicMyPlaylistBaseFragment() {

    /**
     * Assigned in onCreateView and read again in onActivityCreated; its lifetime follows
     * WidgetHelper.autoClear bound to this fragment.
     */
    var binding: app.databinding.RecyclerListBinding2 by WidgetHelper.autoClear<app.databinding.RecyclerListBinding2>(this)
    
    /**
     * These factories are injected, so the lazy view models below can only be created after
     * injection has run.
     */
    @Inject lateinit var toolbarAssistedFactory: app.viewmodel2.TitleInputViewModel.TitleInputViewModelFactory
    
    @Inject lateinit var assistedFactory: app.viewmodel2.MyPlaylistDetailViewModel3.AssistedFactory
    
    @Inject lateinit var headerAssistedFactory: app.viewmodel2.NamedAction.NamedActionFactory
    
    @Inject lateinit var firebaseAnalyticsHelper: app.analytics2.AnalyticsLogger

    /**
     * The arguments are a fixed label string, the cancel string from resources, an empty string
     * and true; ToolbarLeftRightButtonViewModelFactory decides what each one means.
     */
    private val toolbarViewModel by viewModels<TitleInputViewModel> {
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            "\u8ffd\u52a0",
            getString(R.string.toolbar_cancel),
            "",
            true,
        )
    }

    /**
     * A missing or wrongly typed playlist detail falls back to MyPlaylistDetail.Default.EMPTY,
     * while the album and playlist to add stay null when absent; newInstance sets neither of those
     * two keys, so on that path both are null.
     */
    val addMusicViewModel by viewModels<MyPlaylistDetailViewModel3> {
        AddMusicMyPlaylistViewModelFactory(
            assistedFactory,
            arguments
                ?.getSerializable("my_playlist_detail") as? MyPlaylistDetail.Default
                ?: MyPlaylistDetail.Default.EMPTY,
            arguments?.getSerializable("add_item_album") as? ItemAlbum,
            arguments?.getSerializable("add_item_playlist") as? ItemPlaylist,
        )
    }

    /**
     * Model for the action row shown above the list, built with a fixed label string.
     */
    val headerViewModel by viewModels<NamedAction> {
        HeaderMusicActionPlaylistViewModelFactory(
            headerAssistedFactory,
            "\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u3092\u65b0\u898f\u4f5c\u6210"
        )
    }

    val myPlaylistViewModel by viewModels<ItemMyPlaylistViewModel>()

    /**
     * Scoped to the activity, so the player-visibility flag is shared with the host rather than
     * owned by this fragment.
     */
    private val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * The result is set on the activity's fragment manager before the pop, and only when
     * requireFragmentResult is true; the return value is whatever NavigationHelper.popBackStack
     * reports for the given fragment.
     */
    fun finishWithResult(fragment: Fragment, bundle: Bundle): Boolean{
       if (requireFragmentResult){
            requireActivity().supportFragmentManager.setFragmentResult("req_add_my_playlist", bundle)
        }
        return NavigationHelper.popBackStack(fragment)
    }

    /**
     * Falls back to false only when there are no arguments, since Bundle.getBoolean already
     * returns false for a missing key.
     */
    private val requireFragmentResult: Boolean by lazy {
        arguments?.getBoolean("require_fragment_result") ?: false
    }

    companion object {
        /**
         * Used both as the back-stack name and as the fragment tag in newInstance.
         */
        private val TAG = AddMusicMyPlaylistFragment::class.java.simpleName

        /**
         * インスタンスを生成して表示する。
         *
         * @param fragment          AddMusicMyPlaylistFragment を起動した Fragmentクラス
         * @param myPlaylistDetail  表示プレイリスト詳細
         * @param requireFragmentResult  終了時に Fragment Result を返すなら true
         */
        @JvmStatic
        fun newInstance(
            fragment: Fragment,
            myPlaylistDetail: MyPlaylistDetail.Default,
            requireFragmentResult: Boolean
        ) {
            // Returns without navigating if the caller is not attached to an activity, so
            // requireActivity below is not reached in that case.
            if (fragment.activity == null) {
                return
            }
            val frag = AddMusicMyPlaylistFragment()
            val args = Bundle()
            args.putSerializable("my_playlist_detail", myPlaylistDetail)
            args.putBoolean("require_fragment_result", requireFragmentResult)
            frag.arguments = args
            // Replaces whatever sits in R.id.fragment_container and records the transaction on the
            // back stack, so popping returns to the caller's screen.
            fragment.requireActivity().supportFragmentManager
                .beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, frag, TAG)
                .commit()
        }

        /**
         * Sends result_ope set to "cancel" through target, while the pop acts on fragment; the
         * Boolean from finishWithResult is discarded.
         */
        fun sendCancelResult(target: AddMusicMyPlaylistFragment, fragment: Fragment){
            target.finishWithResult(
                fragment,
                bundleOf("result_ope" to "cancel")
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passes the analytics logger, a fixed screen name and the view lifecycle; the tracker
        // object itself is not stored.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u697d\u66f2\u8ffd\u52a0\u5148\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u9078\u629e\u753b\u9762",
            viewLifecycleOwner.lifecycle)
        val binding = DataBindingUtil.inflate<app.databinding.RecyclerListBinding2>(inflater, R.layout.fragment_add_music_my_playlist, container, false)
                .also { this.binding = it }

        // Lets LiveData-backed expressions in the layout follow the view lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.header) {
            setModel(toolbarViewModel)
        }

        with(binding.recyclerView) {
            // Built with the application context rather than the activity.
            layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)

            val headerItems = listOf(
                ListItem.HeaderActionMyPlaylistItem(
                    headerViewModel
                )
            )

            // Footer items are chosen once, from the current player visibility, and a null value
            // counts as hidden; later changes reach the ObserverDispatcher2 registered below.
            val footerItems = if(mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()

            adapter = MyPlaylistAdapter(
                viewLifecycleOwner,
                headerItems,
                initialFooter = footerItems
            )
        }

        // Every event stream is observed with viewLifecycleOwner, so the handlers stop receiving
        // events when the view is destroyed.
        toolbarViewModel.dialogEvents.observeEventNotNull(viewLifecycleOwner, DualActionHandler(this, this))

        addMusicViewModel.detail.observeEventNotNull(
            viewLifecycleOwner,
            AddPlaylistResultHandler(this, this)
        )

        headerViewModel.actionEventLive.observeEventNotNull(
            viewLifecycleOwner,
            ContentsRefreshHandler(this, this)
        )

        myPlaylistViewModel.myPlaylistEvent.observeEventNotNull(
            viewLifecycleOwner, LibraryFavoriteAction(this)
        )

        // Registered after the adapter exists, because the footer chosen above is only the initial
        // state.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner
            , ObserverDispatcher2(this, 1)
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses viewLifecycleOwner, which already exists here because onCreateView has returned.
        with(addMusicViewModel) {
            libraryList.observe(viewLifecycleOwner
                , DispatchingObserver(this@AddMusicMyPlaylistFragment, 3)
            )
        }

        with(binding) {
            addMusicViewModel.let {
                // Applies pending data-binding changes now rather than at the next frame.
                executePendingBindings()
            }
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true){
                // Enabled from the start and tied to the view lifecycle, so while the view exists,
                // back sends the cancel result and pops instead of the default handling; nothing
                // is registered if the activity is not a ComponentActivity.
                override fun handleOnBackPressed() {
                    sendCancelResult(this@AddMusicMyPlaylistFragment, this@AddMusicMyPlaylistFragment)
                }
            }
        )
    }

    /**
     * Request 100 with RESULT_OK closes the screen with a cancel result and then calls super.
     * Request 100 with any other result returns early and skips super. Other request codes go
     * straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        sendCancelResult(this, this)
                    }
                    else -> return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
