/*
 * Mirrors the model's queryText into this LiveData by collecting it as a flow in viewModelScope,
 * started the first time an observer becomes active.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.flow.emptyToNull
import app.flow.latestOnly
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 入力中テキストの LiveData
 */
internal class InputTextLiveData(
  private val model: SearchHistoryViewModel
) : MutableLiveData<String>() {
  private var job: Job? = null

  override fun onActive() {
    // Collection starts at most once. It is skipped when a value already exists or the earlier job
    // is still running.
    if (value != null || job?.isActive == true) return

    // Because the job lives in viewModelScope, it keeps running after onInactive until the
    // ViewModel is cleared.
    job = model.viewModelScope.launch {
      val flowQuery = model.queryText.asFlow().emptyToNull().latestOnly()
      flowQuery.collect { value = it }
    }
  }
}
