/*
 * Supplies the app's dependency component on each call by casting the application context to
 * RecMusicApplication.
 */
package app.download

import android.content.Context
import app.di.AppComponent
import jp.alvono.recmusic.RecMusicApplication

class AppComponentProvider(private val context: Context) : () -> AppComponent {
    override fun invoke() = (context.applicationContext as RecMusicApplication).component
}
