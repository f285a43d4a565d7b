/*
 * Holds one Listener reference in a final field set at construction.
 */
package app.holder;

public final class ListenerHolder {
	public final Listener listener;
	
	public ListenerHolder(final Listener listener) {
		this.listener = listener;
	}
}
