/*
 * Declares one callback that is handed a GiftListFragment instance.
 */
package app.ui2;

public interface ValueCallback {
    void onValue(GiftListFragment giftListFragment);
}
