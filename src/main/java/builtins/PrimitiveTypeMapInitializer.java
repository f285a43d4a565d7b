/*
 * Builds the three primitive-type lookup tables of BuiltInsContainer in one pass over the
 * PrimitiveType values, resolving each type's class and array class by name through the container.
 * The result links a primitive to its array type, a class type to its array type, and an array
 * type back to its class type.
 */
package builtins;

import types.ClassType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PrimitiveTypeMapInitializer implements Function0 {

    public final BuiltInsContainer builtInsHolder;

    public PrimitiveTypeMapInitializer(BuiltInsContainer builtsInsContainer) {
        this.builtInsHolder = builtsInsContainer;
    }

    @Override
    public final Object invoke() {
        // The EnumMap keeps keys in PrimitiveType declaration order. The two HashMaps are
        // inverses: for the same primitive, result1[class] = array and result2[array] = class.
        Map newValueMap = new EnumMap(PrimitiveType.class);
        Map result1 = new HashMap();
        Map result2 = new HashMap();
        PrimitiveType[] enums = PrimitiveType.values();
        int length = enums.length;

        for (int i = 0; i < length; ++i) {
            PrimitiveType primitiveType = enums[i];
            // If two primitives resolved to the same type, the later put in the loop would replace
            // the earlier entry in the HashMaps.
            ClassType classId = BuiltInsContainer.getTypeByClassName(builtInsHolder, primitiveType.typeName.asString());
            ClassType arrayClassId = BuiltInsContainer.getTypeByClassName(builtInsHolder, primitiveType.arrayTypeName.asString());
            newValueMap.put(primitiveType, arrayClassId);
            result1.put(classId, arrayClassId);
            result2.put(arrayClassId, classId);
        }

        return new BuiltInsContainer.PrimitiveTypeMaps(newValueMap, result1, result2);
    }
}
