package app.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the scheme transitions a screen was opened with and hands them out as a property
 * delegate; [value] is the list itself, which a holder may replace once the transitions ran.
 */
class SchemeTransitionList<T>(var value: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
