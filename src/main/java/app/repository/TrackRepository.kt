package app.repository

/**
 * Getters without Internal or External in their name leave the choice of storage to the
 * implementation.
 */
interface TrackRepository {
    fun getExternalPriorityIndex(): n4.h_2
    fun getExternalDefaultIndex(): n4.h_2
    fun getInternalPriorityVideoIndex(): n4.h_2
    fun getInternalPriorityIndex(): n4.h_2
    fun getExternalVideoIndex(): n4.h_2
    fun getVideoIndex(): n4.h_2
    fun getInternalVideoIndex(): n4.h_2
    fun getInternalDefaultIndex(): n4.h_2
    fun getPriorityIndex(): n4.h_2
    fun getExternalPriorityVideoIndex(): n4.h_2
    fun getPriorityVideoIndex(): n4.h_2
    fun getDefaultIndex(): n4.h_2
}
