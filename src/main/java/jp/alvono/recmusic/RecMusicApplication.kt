package jp.alvono.recmusic

import android.app.Application
import app.webclient.NetworkChecker

/**
 * The application's own base: it holds what the whole process shares. AppContext (the injecting
 * base of ReleaseApplication) extends it, and the component fills the fields before onCreate.
 */
abstract class RecMusicApplication : Application() {

    /**
     * Time of the last accepted click, shared by every debounced view.
     */
    var lastClickTime: Long = 0L

    lateinit var applicationLifecycleHelper: ApplicationLifecycleHelper

    lateinit var connectivityHelper: NetworkChecker

}
