/*
 * Returns the module's package views for the built-ins, collections, ranges and annotation
 * packages, in that order, as a fixed-size list from Arrays.asList. Each call fetches them again
 * from builtsInsContainer.module, which must already be set.
 */
package builtins;

import java.util.Arrays;

import descriptors.PackageView;
import kotlin.jvm.functions.Function0;

public final class BuiltInClassListProvider implements Function0 {
    public final BuiltInsContainer builtsInsContainer;
    public BuiltInClassListProvider(BuiltInsContainer builtsInsContainer) {
        this.builtsInsContainer = builtsInsContainer;
    }
    @Override
    public final Object invoke() {
        return Arrays.asList(new PackageView[]{builtsInsContainer.module.getPackage(BuiltInNames.BUILT_INS_PACKAGE), builtsInsContainer.module.getPackage(BuiltInNames.COLLECTIONS_PACKAGE), builtsInsContainer.module.getPackage(BuiltInNames.RANGES_PACKAGE), builtsInsContainer.module.getPackage(BuiltInNames.ANNOTATION_PACKAGE)});
    }
}
