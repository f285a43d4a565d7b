/*
 * Declares Callback, an action with no arguments and no result, nested in an interface.
 */
package app.callback;

public interface Listeners {
    public interface Callback {
        void run();
    }
}
