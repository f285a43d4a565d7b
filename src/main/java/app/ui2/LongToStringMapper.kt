package app.ui2

/**
 * Returns the id as decimal text, for example 42 gives "42".
 */
internal class LongToStringMapper(private val id: Long) : () -> String {
    override fun invoke(): String {
        return id.toString()
    }
}
