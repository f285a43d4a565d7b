package app.ui2;

/**
 * Performs injection into a ShareFragment instance.
 */
public interface FragmentInjector2 {

    void injectFragment(ShareFragment fragment);
}
