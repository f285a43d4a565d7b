/*
 * One day in milliseconds, 86,400,000, computed through TimeUnit as a Long.
 */
package app.fieldid

import java.util.concurrent.TimeUnit

object TimeConstants {
    val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
}
