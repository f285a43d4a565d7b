/*
 * Declares injectHomeFragment, which receives a HomeFragment to fill its members.
 */
package app.ui2;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
