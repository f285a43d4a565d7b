/*
 * Holds the text of a title input dialog for data binding: a title, left and right words and the
 * right word's visibility, each an ObservableField seeded from the factory arguments. It also
 * carries event LiveData for dialogs and toasts and a loading flag.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * タイトルの入力
 */
class TitleInputViewModel @AssistedInject constructor(
    @Assisted("title") _title: String,
    @Assisted("leftWord") _leftWord: String,
    @Assisted("rightWord") _rightWord: String,
    @Assisted("rightWordVisible") _rightWordVisible: Boolean,
): ViewModel() {

    val title = ObservableField<String>(_title)
    val leftWord = ObservableField<String>(_leftWord)
    val rightWord = ObservableField<String>(_rightWord)
    val rightWordVisible = ObservableField<Boolean>(_rightWordVisible)

    @AssistedFactory
    interface TitleInputViewModelFactory {
        // The three String parameters need distinct @Assisted identifiers matching the
        // constructor's, or Dagger cannot tell them apart.
        fun create(@Assisted("title") _title: String,
                   @Assisted("leftWord") _leftWord: String,
                   @Assisted("rightWord") _rightWord: String,
                   @Assisted("rightWordVisible") _rightWordVisible: Boolean): TitleInputViewModel
    }

    //////////////////////////////////////////////////////////
    // ダイアログ関連
    private val _dialogEventChannel = EventFactory.createEventLiveData<Event<Unit>>()
    val dialogEvents = _dialogEventChannel

    //////////////////////////////////////////////////////////
    // トースト
    private val _toastEventChannel = EventFactory.createEventLiveData<Event<Unit>>()
    val toastEvents = _toastEventChannel

    //////////////////////////////////////////////////////////
    // ローディング
    private val _loadingState = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Starts as true, so an observer sees loading until something sets it false.
     */
    val loading = _loadingState

    //////////////////////////////////////////////////////////
    // 右側ワードの表示切替
    fun setRightWordVisible(b: Boolean) {
        // ObservableField.set notifies bound views only when the new value differs from the
        // current one.
        rightWordVisible.set(b)
    }
}
