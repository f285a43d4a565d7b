/*
 * Class wrapper whose invoke just runs the given lambda.
 */
package app.ui.compose

internal class ForwardAction(
    val action: () -> Unit
): () -> Unit {
    override fun invoke() {
        action()
    }
}
