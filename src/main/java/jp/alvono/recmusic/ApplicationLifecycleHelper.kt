/*
 * Tracks whether an app session is active by watching the process-wide lifecycle between
 * startObserving and stopObserving. startObserving sets isActive and registers with
 * ProcessLifecycleOwner. ON_RESUME sets it active again and clears isStopped, while ON_STOP only
 * sets isStopped, so isActive stays true until stopObserving clears it. stopObserving(false) ends
 * the session only after an ON_STOP since the last resume, and stopObserving(true) ends it in
 * every case. finishedByBack is only a flag that other code reads and writes.
 */
package jp.alvono.recmusic

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * アプリのライフサイクルイベントをハンドルするヘルパー
 */
@StabilityInferred(parameters = 0)
class ApplicationLifecycleHelper(context: Context) : LifecycleObserver {

    /**
     * アクティブ状態
     */
    var isActive = false

    /**
     * アプリが停止状態か
     */
    private var isStopped = false

    /**
     * 戻る操作でアクティビティが終了したか
     */
    var finishedByBack = false

    /**
     * アクティブ状態を停止する
     *
     * @param force trueにするとisStoppedの値に影響を受けず、強制的にアクティブ状態を
     * 破棄する。
     *
     * falseの時はisStoppedがtrueの時のみアクティブ状態を停止する。
     */
    fun stopObserving(force: Boolean) {
        // If the call is not forced and no ON_STOP has arrived since the last resume, nothing
        // changes and the observer stays registered.
        if (force || isStopped) {
            isActive = false
            // Reset so that a later startObserving begins without a stale stopped flag.
            isStopped = false
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    /**
     * アクティブ状態を開始する。
     *
     * @see stopObserving
     */
    fun startObserving() {
        isActive = true
        // A newly added observer is brought up to the current lifecycle state, so onResume fires
        // at once if the process is already resumed.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isActive = true
        isStopped = false
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // isActive is left true here, and only stopObserving clears it.
        isStopped = true
    }

}
