package app.viewmodel2

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import javax.inject.Provider
import jp.alvono.recmusic.R

/**
 * What Dagger generates for [TitleHeaderViewModel.TitleHeaderViewModelFactory]: builds TitleHeaderViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleHeaderViewModel_TitleHeaderViewModelFactory_Impl() : TitleHeaderViewModel.TitleHeaderViewModelFactory {
    override fun create(leftIconRes: Int, rightIconRes: Int, title: String): TitleHeaderViewModel = TitleHeaderViewModel(title, leftIconRes, rightIconRes)
}
