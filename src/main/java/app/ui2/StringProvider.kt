/*
 * Returns the string it was constructed with on every call.
 */
package app.ui2

import kotlin.Function0

class StringProvider(private val value: String) : Function0<String> {
    override fun invoke(): String = value
}
