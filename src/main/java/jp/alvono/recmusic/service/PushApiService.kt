/*
 * Handles push intents through the inherited onHandleIntent. The register action and the open
 * action each block the calling thread until the use case has requested its worker. Coroutines run
 * on Dispatchers.Default under a SupervisorJob that onDestroy cancels. Null or unknown actions are
 * ignored, and the companion builds the open-action intent.
 */
package jp.alvono.recmusic.service

import android.content.Context
import android.content.Intent
import base.LastPlayHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.usecase.PushRegistrationUseCase
import kotlin.coroutines.CoroutineContext

class PushApiService : LastPlayHost(), CoroutineScope {

    private val coroutineJob: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + coroutineJob

    lateinit var pushUseCase: PushRegistrationUseCase

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            "ACTION_PUSH_REGISTER" -> runBlocking(coroutineContext) {
                pushUseCase.requestPushRegisterWorker()
            }
            "ACTION_PUSH_OPEN" ->
                runBlocking(coroutineContext) {
                    val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")
                    // A missing extra, for example from create(context, null), skips the worker
                    // request.
                    messageId?.let {
                        pushUseCase.requestPushOpenWorker(it)
                    }
                }
            else -> {
                // NOP
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no child coroutine outlives the service.
        coroutineJob.cancel()
        super.onDestroy()
    }

    companion object PushOpenIntentFactory {
        fun create(
            context: Context?,
            messageId: String?
        ): Intent =
            Intent(context, PushApiService::class.java).apply {
                // Must match the "ACTION_PUSH_OPEN" branch in onHandleIntent.
                action = "ACTION_PUSH_OPEN"
                putExtra("EXTRA_MESSAGE_ID", messageId)
            }
    }
}
