/*
 * isNotTrm is true until exactly "trm" is set, including before any value.
 */
package app.repository

class TrmStateImpl : TrmState {
  private var trmValue: String? = null

  override val isNotTrm: Boolean
    get() = trmValue != "trm"

  override fun setTrmValue(value: String) {
    trmValue = value
  }
}
