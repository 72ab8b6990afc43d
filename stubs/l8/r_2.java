// Stand-in for the runtime's class look-up under its shrunk name; hands on to Kotlin's Reflection.
package l8;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class r_2 {
    public static KClass<?> a(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
