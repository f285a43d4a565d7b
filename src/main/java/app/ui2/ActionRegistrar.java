package app.ui2;

/**
 * Callback that receives a MenuFragment.
 */
public interface ActionRegistrar {

    void register(MenuFragment target);
}
