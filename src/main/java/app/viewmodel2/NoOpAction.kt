/*
 * A shared no-argument action whose invoke does nothing, for places that need a callback.
 */
package app.viewmodel2

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
