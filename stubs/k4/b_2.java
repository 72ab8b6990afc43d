// Stand-in for the runtime's null checks under their shrunk names; hands on to Kotlin's Intrinsics.
package k4;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    public static void o(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void k(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
