/*
 * Declares a write-only setter for one nullable Long stored value.
 */
package app.repository

interface StoredValueSetter {
    fun setStoredValue(value: Long?)
}
