package app.playback

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.ShuffleOrder
import java.util.Random

/**
 * A random shuffle order that keeps one item at the front (and, if given, one at the end), so the
 * track the user picked plays first and the rest follow in random order. -1 means no such item.
 */
class RandomShuffleOrder(
    private val shuffled: IntArray,
    private val random: Random,
    private val firstIndex: Int,
    private val lastIndex: Int,
) : ShuffleOrder {

    private val indexInShuffled = IntArray(shuffled.size).also { positions ->
        for (i in shuffled.indices) {
            positions[shuffled[i]] = i
        }
    }

    override fun getLength(): Int = shuffled.size

    override fun getNextIndex(index: Int): Int {
        val next = indexInShuffled[index] + 1
        return if (next < shuffled.size) shuffled[next] else C.INDEX_UNSET
    }

    override fun getPreviousIndex(index: Int): Int {
        val previous = indexInShuffled[index] - 1
        return if (previous >= 0) shuffled[previous] else C.INDEX_UNSET
    }

    override fun getLastIndex(): Int = if (shuffled.isNotEmpty()) shuffled[shuffled.size - 1] else C.INDEX_UNSET

    override fun getFirstIndex(): Int = if (shuffled.isNotEmpty()) shuffled[0] else C.INDEX_UNSET

    override fun cloneAndInsert(insertionIndex: Int, insertionCount: Int): ShuffleOrder {
        // The new items go to random places; old indices at or after the insertion point move up.
        val insertionPoints = IntArray(insertionCount)
        val insertionValues = IntArray(insertionCount)
        for (i in 0 until insertionCount) {
            insertionPoints[i] = random.nextInt(shuffled.size + 1)
            val swapIndex = random.nextInt(i + 1)
            insertionValues[i] = insertionValues[swapIndex]
            insertionValues[swapIndex] = i + insertionIndex
        }
        insertionPoints.sort()
        val newShuffled = IntArray(shuffled.size + insertionCount)
        var indexInOld = 0
        var indexInInsertion = 0
        for (i in newShuffled.indices) {
            if (indexInInsertion < insertionCount && indexInOld == insertionPoints[indexInInsertion]) {
                newShuffled[i] = insertionValues[indexInInsertion++]
            } else {
                val value = shuffled[indexInOld++]
                newShuffled[i] = if (value >= insertionIndex) value + insertionCount else value
            }
        }
        return RandomShuffleOrder(pinEnds(newShuffled), Random(random.nextLong()), firstIndex, lastIndex)
    }

    override fun cloneAndRemove(indexFrom: Int, indexToExclusive: Int): ShuffleOrder {
        val removeCount = indexToExclusive - indexFrom
        val newShuffled = IntArray(shuffled.size - removeCount)
        var found = 0
        for (i in shuffled.indices) {
            val value = shuffled[i]
            if (value in indexFrom until indexToExclusive) {
                found++
            } else {
                newShuffled[i - found] = if (value >= indexFrom) value - removeCount else value
            }
        }
        return RandomShuffleOrder(newShuffled, Random(random.nextLong()), firstIndex, lastIndex)
    }

    override fun cloneAndClear(): ShuffleOrder =
        RandomShuffleOrder(IntArray(0), Random(random.nextLong()), firstIndex, lastIndex)

    /**
     * Moves firstIndex to the front and lastIndex to the end when they are in the order.
     */
    private fun pinEnds(order: IntArray): IntArray {
        val list = order.toMutableList()
        if (firstIndex >= 0 && list.remove(firstIndex)) {
            list.add(0, firstIndex)
        }
        if (lastIndex >= 0 && lastIndex != firstIndex && list.remove(lastIndex)) {
            list.add(lastIndex)
        }
        return list.toIntArray()
    }
}
