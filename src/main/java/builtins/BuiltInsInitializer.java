/*
 * Installs module into the built-ins container once. The first run sets it and returns null. A run
 * with a module already present throws an AssertionError naming the current module and the one it
 * tried to set, and leaves the first in place.
 */
package builtins;

import descriptorimpl.ModuleImpl;
import kotlin.jvm.functions.Function0;
import jvmbuiltins.JvmBuiltInsContainer;

public final class BuiltInsInitializer implements Function0 {

    public final BuiltInsContainer builtInsHolder;
    public final ModuleImpl module;

    /**
     * Takes a JvmBuiltInsContainer but keeps it as its BuiltInsContainer base type; only its
     * module field is used.
     */
    public BuiltInsInitializer(JvmBuiltInsContainer builtInsHolder, ModuleImpl module) {
        this.builtInsHolder = builtInsHolder;
        this.module = module;
    }

    @Override
    public final Object invoke() {

        if (this.builtInsHolder.module != null) {
            throw new AssertionError("Built-ins module is already set: " + this.builtInsHolder.module + " (attempting to reset to " + this.module + ")");
        } else {
            this.builtInsHolder.module = this.module;
            return null;
        }

    }
}
