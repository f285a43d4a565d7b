package app.ui2;

/**
 * Performs injection into a PlayerFragment instance.
 */
public interface FragmentInjector2 {

    void injectFragment(PlayerFragment fragment);
}
