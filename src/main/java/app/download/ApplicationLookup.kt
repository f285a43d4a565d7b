/*
 * Returns the app's dependency component on each invoke by casting the application context to
 * AppComponentProvider.
 */
package app.download

import android.content.Context
import app.di.AppComponentProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ApplicationLookup(private val context: Context) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        (context.applicationContext as AppComponentProvider).appComponent()
}
