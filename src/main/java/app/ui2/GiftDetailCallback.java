/*
 * Single-method callback handing a GiftDetailFragment to whatever implements onResult.
 */
package app.ui2;

public interface GiftDetailCallback {
    void onResult(GiftDetailFragment giftDetailFragment);
}
