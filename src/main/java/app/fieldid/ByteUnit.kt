/*
 * Byte size units, each with its step count above bytes, from B=0 to TB=4.
 */
package app.fieldid

enum class ByteUnit(val power: Int) {
    B(0), KB(1), MB(2), GB(3), TB(4)
}
