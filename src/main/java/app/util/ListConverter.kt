package app.util

/** Copies a list into an ArrayList, the serializable form a Bundle stores. */
object ListConverter {
    fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
}
