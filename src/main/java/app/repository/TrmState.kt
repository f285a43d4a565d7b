/*
 * Exposes whether the stored value differs from "trm".
 */
package app.repository

interface TrmState {
  val isNotTrm: Boolean
  fun setTrmValue(value: String)
}
