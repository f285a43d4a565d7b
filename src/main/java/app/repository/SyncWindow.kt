/*
 * Mutable start and end time pair, both zero until assigned.
 */
package app.repository

class SyncWindow {
    var startTime: Long = 0L
    var endTime: Long = 0L
}
