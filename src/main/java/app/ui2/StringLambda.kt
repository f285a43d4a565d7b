/*
 * Supplies the stored string unchanged on every call.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class StringLambda(
    val value: String
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = value.toString()
}
