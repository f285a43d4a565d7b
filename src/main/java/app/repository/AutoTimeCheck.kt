/*
 * Reports whether the device clock is set automatically.
 */
package app.repository

interface AutoTimeCheck {
  fun isAutoTimeEnabled(): Boolean
}
