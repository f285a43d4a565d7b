/*
 * Declares one source of an Int value, read through getNumber.
 */
package app.util2

interface NumberProvider {
    fun getNumber(): Int
}
