package common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate whose value is handed out once: reading it returns the stored value and
 * puts the initial value back.
 */
class ConsumableProperty<T>(private val initialValue: T) : ReadWriteProperty<Any?, T> {

    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val current = value
        value = initialValue
        return current
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
