/*
 * Drives the home screen from one Home value. homeLiveData fans out through MediatorLiveData into
 * a stream per section, and each new Home also re-reads the login, isGuest and shop-user flags.
 * Those flags feed the derived booleans hasAnyData, hasContent and isEmpty behind the button and
 * spacing visibility. init launches InitHomeCoroutine and fills noticeList once from stored app
 * info, while reload sets loading and launches FetchHomeContinuation. Most event streams come from
 * EventFactory and are exposed again under a read-only LiveData name. Dagger builds the class,
 * with only the scheme transition list passed at creation.
 */
package app.viewmodel2

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.SchemeTransitionList
import app.event.Event
import app.common.EventFactory
import app.usecase.FavoriteUseCase
import app.usecase.HistoryUseCase
import app.usecase.HomeLoader
import app.usecase.HomeNewsMapper
import app.usecase.InformationUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Home
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.launch

class HomeViewModel @AssistedInject constructor(
    val homeUseCase: HomeLoader,
    val historyUseCase: HistoryUseCase,
    val shopUseCase: ShopUseCase,
    informationUseCase: InformationUseCase,
    val loginUseCase: LoginUseCase,
    val newsUseCase: HomeNewsMapper,
    val favoriteUseCase: FavoriteUseCase,
    val apiErrorHandler: ApiErrorHandler,
    @Assisted _schemeTransitionList: List<SchemeTransition>,
) : ViewModel() {

    /**
     * Reads and writes go through the SchemeTransitionList delegate, seeded with the assisted
     * list.
     */
    var schemeTransitionList: List<SchemeTransition> by SchemeTransitionList(_schemeTransitionList)

    /**
     * A section mediator below recomputes from this only while that mediator has an active
     * observer of its own.
     */
    val homeLiveData = MutableLiveData<Home>()
    val features = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) {
            value = if (it.homeFeatureBanner.itemBanners.isNotEmpty()) it.homeFeatureBanner.itemBanners else emptyList()
        }
    }
    val newReleases = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeNewReleaseAlbum.itemAlbums }
    }
    /**
     * Has no source: its value is set once in init, and hasContent reads it without observing it,
     * so a later change here does not by itself recompute hasContent.
     */
    val noticeList = MediatorLiveData<List<*>>()
    val rankings = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeRanking.itemMusics }
    }
    val recommendTopItems = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeRecommend.itemRecommend }
    }
    val recommendAlbums = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeRecommendAlbum.itemAlbums }
    }
    val themePlaylists = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeThemePlaylist.itemPlaylists }
    }
    val newsItems = MediatorLiveData<Any?>().apply {
        addSource(homeLiveData) { value = it.homeNewsList.newsList }
    }

    // Derived in two steps: first from the home data, then from that intermediate source
    val pickups = MediatorLiveData<List<*>>().apply {
        // homePickups is not exposed, so it becomes active only while pickups is observed.
        val homePickups = MediatorLiveData<List<*>>().apply {
            addSource(homeLiveData) { value = it.homeTopicsLink.itemTopics }
        }
        addSource(homePickups) { value = it }
    }
    val artistPlaylists = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeArtistPlaylist.itemPlaylists }
    }
    val towerRecordsPlaylists = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeTowerRecordsPlaylist.itemPlaylists }
    }
    val videos = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeVideo.itemVideos }
    }
    val favorites = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homeFavoriteList.favoriteSlotList }
    }

    val slots = MediatorLiveData<Any?>().apply {
        addSource(homeLiveData) { value = it.homeSlot.slotList }
    }
    val maintenanceList = MediatorLiveData<Any?>().apply {
        addSource(homeLiveData) { value = it.homeMaintenanceList }
    }
    /**
     * Starts with the session's login flag so hasAnyData has a value before the first Home
     * arrives; each Home re-reads it (homeItems and shopItems likewise).
     */
    val loginState = MediatorLiveData<Any?>().apply {
        value = loginUseCase.isLoggedIn()
        addSource(homeLiveData) { value = loginUseCase.isLoggedIn() }
    }
    val playbackHistories = MediatorLiveData<List<*>>().apply {
        addSource(homeLiveData) { value = it.homePlaybackHistory.itemMusics }
    }
    val homeItems = MediatorLiveData<Any?>().apply {
        value = homeUseCase.isGuest
        addSource(homeLiveData) { value = homeUseCase.isGuest }
    }
    val informationItems = MediatorLiveData<Any?>().apply {
        addSource(homeLiveData) { value = it.homeNoticeList }
    }
    val shopItems = MediatorLiveData<Any?>().apply {
        value = shopUseCase.isShopUser()
        addSource(homeLiveData) { value = shopUseCase.isShopUser() }
    }
    /**
     * The register and login buttons: shown to a user who is neither logged in nor a shop user.
     */
    val isPrimaryButtonVisible = MediatorLiveData<Boolean>().apply {
        addSource(loginState, EmptyStateObserver(this, this@HomeViewModel, 0))
        addSource(shopItems, EmptyStateObserver(this, this@HomeViewModel, 0))
    }
    /**
     * The same object as the primary flag, so the two buttons always show and hide together.
     */
    val isSecondaryButtonVisible: LiveData<Boolean> = isPrimaryButtonVisible
    /**
     * The payment-info button: shown to a logged-in member without a contract who is not a shop
     * user, the same users checkPaymentInfoRedirect sends to "/payment-info".
     */
    val isTertiaryButtonVisible = MediatorLiveData<Boolean>().apply {
        // Each source reads the other's current value, where null counts as false. With homeItems
        // true and shopItems unset the result is true, and shopItems then turning true makes it
        // false.
        addSource(homeItems) { value = it == true && shopItems.value != true }
        addSource(shopItems) { value = homeItems.value == true && it != true }
    }

    val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading
    val hasContent: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Kotlin runs initializers in order, so at this point homeLiveData has no Home and
            // init has not yet set noticeList; all three values are null and the seed is false.
            value = listOf(
                features,
                newReleases,
                noticeList
            ).any { (it.value as? Collection<*>?)?.isNotEmpty() == true }
            addSource(features) { value = hasAnySection() }
            addSource(newReleases) { value = hasAnySection() }
        }

    /**
     * True for a user who is logged out, a member without a contract, or a shop user.
     */
    val hasAnyData = MediatorLiveData<Boolean>().apply {
        // Example: loginState false makes this true whatever the other two flags hold, while true,
        // false, false gives false.
        addSource(loginState) { value = isAnyDataLoaded() }
        addSource(homeItems) { value = isAnyDataLoaded() }
        addSource(shopItems) { value = isAnyDataLoaded() }
    }

    val isEmpty = MediatorLiveData<Boolean>().apply {
        // Null counts as false: hasAnyData false with hasContent unset gives isEmpty true.
        addSource(hasAnyData) { value = emptyCheck() }
        addSource(hasContent) { value = emptyCheck() }
    }
    /**
     * The same object as isEmpty, so the top space hides exactly when the screen counts as empty.
     */
    val isTopSpaceHidden: LiveData<Boolean> = isEmpty
    val isTopSpaceExpanded = MediatorLiveData<Boolean>().apply {
        addSource(hasAnyData, EmptyStateObserver(this, this@HomeViewModel, 1))
        addSource(hasContent, EmptyStateObserver(this, this@HomeViewModel, 1))
    }
    val isNewReleaseMarginExpanded: LiveData<Boolean> = hasAnyData

    val newReleaseMoreEvent = EventFactory.create<Unit>()
    /**
     * Each pair here names one LiveData twice, so a value posted through the first name reaches
     * observers of the second.
     */
    val refreshEventExposed: LiveData<Event<Unit>> = newReleaseMoreEvent

    val videoMoreEvent = EventFactory.create<Unit>()
    val errorEventExposed: LiveData<Event<Unit>> = videoMoreEvent

    val recommendMoreEvent = EventFactory.create<Unit>()
    val navigateEventExposed: LiveData<Event<Unit>> = recommendMoreEvent

    val playbackHistoryMoreEvent = EventFactory.create<Unit>()
    val dialogEventExposed: LiveData<Event<Unit>> = playbackHistoryMoreEvent

    val towerRecordsPlaylistMoreEvent = EventFactory.create<Unit>()
    val shareEventExposed: LiveData<Event<Unit>> = towerRecordsPlaylistMoreEvent

    private val scrollEvent = EventFactory.create<Unit>()
    /**
     * The getter hands out the private mutable event, so a caller can post the click while
     * observers use scrollEventExposed.
     */
    val primaryButtonClickEvent get() = scrollEvent
    val scrollEventExposed: LiveData<Event<Unit>> = scrollEvent

    val rankingMoreEvent = EventFactory.create<Unit>()
    /**
     * rankingMoreEvent has no read-only alias and is observed directly.
     */
    val themePlaylistMoreEvent = EventFactory.create<Unit>()
    val snackbarEventExposed: LiveData<Event<Unit>> = themePlaylistMoreEvent

    val recommendAlbumMoreEvent = EventFactory.create<Unit>()
    val loginEventExposed: LiveData<Event<Unit>> = recommendAlbumMoreEvent

    val artistPlaylistMoreEvent = EventFactory.create<Unit>()
    val purchaseEventExposed: LiveData<Event<Unit>> = artistPlaylistMoreEvent

    private val subscribeEvent = EventFactory.create<Unit>()
    val secondaryButtonClickEvent get() = subscribeEvent
    val subscribeEventExposed: LiveData<Event<Unit>> = subscribeEvent

    private val paymentInfoEvent = EventFactory.create<Unit>()
    val paymentInfoEventExposed: LiveData<Event<Unit>> = paymentInfoEvent

    private val logoutEvent = EventFactory.create<Unit>()
    val tertiaryButtonClickEvent get() = logoutEvent
    val logoutEventExposed: LiveData<Event<Unit>> = logoutEvent

    val openUrlEvent = EventFactory.create<Unit>()
    val openUrlEventExposed: LiveData<Event<Unit>> = openUrlEvent

    val finishEvent = EventFactory.create<Unit>()
    val finishEventExposed: LiveData<Event<Unit>> = finishEvent

    /**
     * Only an explicit false counts for loginState, and the other two flags need an explicit true.
     */
    private fun isAnyDataLoaded(): Boolean {
        return loginState.value == false
                || homeItems.value == true
                || shopItems.value == true
    }

    /**
     * A value that is null or not a Collection counts as empty.
     */
    private fun hasAnySection(): Boolean =
        listOf(features, newReleases, noticeList).any { (it.value as? Collection<*>?)?.isNotEmpty() == true }

    private fun emptyCheck(): Boolean {
        return !(hasAnyData.value == true || hasContent.value == true)
    }

    /**
     * Fetches the home contents again, as a refresh does; loading stays on until the fetch ends.
     */
    fun reload() {
        loading.value = true
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch { FetchHomeContinuation().also { it.viewModel = this@HomeViewModel }() }
    }

    fun checkPaymentInfoRedirect() {
        // All three must hold: the history lacks "/payment-info", isGuest is true and the user is
        // not a shop user. An entry already in the history suppresses the event.
        val shouldRedirect =
            !homeUseCase.dataSource.getHistory()
                .contains("/payment-info")
                    && homeUseCase.isGuest
                    && !shopUseCase.isShopUser()
        if (shouldRedirect) {
            paymentInfoEvent.value = Event(Unit)
        }
    }

    init {
        // Placed after every property initializer, so all mediators exist before InitHomeCoroutine
        // runs.
        viewModelScope.launch { InitHomeCoroutine(this@HomeViewModel)() }
        // Notices are only shown when the device is below the app's lowest supported API level
        val appInfo = informationUseCase.informationRepository.getAppInfo()
        noticeList.value = when {
            appInfo == null -> emptyList<Any>()
            // Example: lowestApiLevel 30 on a device with SDK_INT 28 gives appInfo.noticeList, or
            // an empty list when that is null; on SDK 30 or higher the list is empty.
            appInfo.lowestApiLevel > Build.VERSION.SDK_INT -> appInfo.noticeList ?: emptyList<Any>()
            else -> emptyList<Any>()
        }
    }

    /**
     * Dagger generates this factory. Callers pass only the scheme transitions, and every other
     * constructor argument is injected.
     */
    @AssistedFactory
    interface HomeViewModelFactory {
        fun create(schemeTransitionList: List<SchemeTransition>): HomeViewModel
    }

    /**
     * An empty companion lets extensions be declared on HomeViewModel.Companion.
     */
    companion object;
}
