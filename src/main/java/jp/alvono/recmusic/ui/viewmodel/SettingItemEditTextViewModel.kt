/*
 * Prepares a settings row that edits a text value. init asks the URL policy for its blocked URLs
 * and reads a normalized name from the shop use case's player service. It keeps that name in
 * dialogUrl only if it is usable, and copies the settings use case's enabled flag into db. Input
 * and error reach the view as one-shot Event values carrying strings.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.result.Result
import app.usecase.SettingsUseCase
import app.usecase.ShopUseCase
import app.usecase.UrlPolicy

class SettingItemEditTextViewModel constructor(
    private val developSettingUseCase: SettingsUseCase,
    webViewUseCase: UrlPolicy,
    shopUseCase: ShopUseCase
) : ViewModel() {
    // URL
    val url = ObservableField<String?>("https://music.tower.jp")

    private val db = ObservableField<Boolean>(false)

    private val dialogUrl = ObservableField<String>("")

    val inputEvent = EventFactory.createLiveData<Event<String>>()

    val errorEvent = EventFactory.createLiveData<Event<String>>()

    private val sharedEvent = EventFactory.createLiveData<Event<Unit>>()
    private val updateEvent = EventFactory.createLiveData<Event<Unit>>()

    init {
        webViewUseCase.blockedUrlRepository.getBlockedUrls()
        // 現在のURLを取得
        var name = shopUseCase.playerService.getNormalizedBssid()
        // A null or empty name, or one containing the fixed string, becomes empty, so dialogUrl
        // never holds null.
        name = name?.takeIf { it.isNotEmpty() && !it.contains("c248c629af1fe0a8c46b95668064c1d2952a9e91d207bc0cc3c5d584c2f7553a") } ?: ""
        dialogUrl.set(name)
        // db stays false unless isEnabled succeeds with true: Failure sets false, and any other
        // case keeps the initial false.
        val developDbResult = developSettingUseCase.isEnabled()
        if (developDbResult is Result.Success) {
            db.set(developDbResult.value)
        } else if (developDbResult is Result.Failure) {
            db.set(false)
        }
    }
}
