/*
 * Maps a built-in class Name to its ClassDescriptor by looking it up in the built-ins package of
 * the container's module. It reads builtInsHolder.module at call time, so the module must already
 * be set, as BuiltInsInitializer does. A missing class, or a classifier that is not a class, ends
 * in an AssertionError rather than a null result.
 */
package builtins;

import descriptorimpl.ModuleImpl;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import kotlin.jvm.functions.Function1;
import names.Name;
import names.QualifiedName;
import scopes.MemberScope;
import support.LookupLocation;

public final class BuiltInClassDescriptorProvider implements Function1 {
    public final BuiltInsContainer builtInsHolder;
    public BuiltInClassDescriptorProvider(BuiltInsContainer builtsInsContainer) {
        this.builtInsHolder = builtsInsContainer;
    }
    @Override
    public final Object invoke(Object p1) {
        ClassifierDescriptor classDescriptor;
        Name builtinClassName = (Name) p1;
        ModuleImpl module = this.builtInsHolder.module;
        QualifiedName k = BuiltInNames.BUILT_INS_PACKAGE;
        MemberScope instance = module.getPackage(k).getMemberScope();
        // reportNull(10) reports the null scope, and throw null then raises a
        // NullPointerException, so no lookup is attempted.
        if (instance == null) {
            BuiltInsContainer.reportNull(10);
            throw null;
        }
        classDescriptor = instance.getContributedClassifier(builtinClassName, LookupLocation.FROM_BUILTINS);
        if (classDescriptor == null) {
            // The message gives the full name, formed by adding the class name as a child of the
            // built-ins package.
            throw new AssertionError("Built-in class " + k.child(builtinClassName) + " is not found");
        } else if (classDescriptor instanceof ClassDescriptor) {
            return (ClassDescriptor) classDescriptor;
        } else {
            throw new AssertionError("Must be a class descriptor " + builtinClassName + ", but was " + classDescriptor);
        }
    }
}
