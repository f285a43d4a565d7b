/*
 * One-method callback that passes a PlayerQueueDialogFragment to its onResult implementation.
 */
package app.ui2;

public interface PlayerQueueDialogCallback {
    void onResult(PlayerQueueDialogFragment playerQueueDialogFragment);
}
