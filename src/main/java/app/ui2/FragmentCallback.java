/*
 * Single-method callback that receives a SplashFragment through onFragmentEvent.
 */
package app.ui2;

public interface FragmentCallback {
    void onFragmentEvent(SplashFragment fragment);
}
