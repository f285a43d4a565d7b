package app.ui2;

/**
 * Callback that receives a RegistrationTarget.
 */
public interface ActionRegistrar {

    void register(RegistrationTarget target);
}
