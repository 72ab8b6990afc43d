/*
 * Interface extending o_2 that declares single-letter operations over the sa types, plus a nested
 * class of static helpers built from those operations. Each helper takes the interface instance as
 * its context and only composes the abstract methods, keeping no state. The argument-list helpers
 * branch on whether the list is an i_2 or an sa.a_2. The h_2 helpers first ask j for an f_2 and
 * fall back to b when it is null.
 */
package sa;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public interface n_2 extends o_2 {
    k_2 A(b_2 receiver);

    boolean C(l first, l second);

    i_2 E(f_2 receiver);

    l F(i_2 receiver);

    boolean H(m_2 receiver, l other);

    i_2 b(h_2 receiver);

    m_2 c(l receiver, int index);

    h_2 d(k_2 receiver);

    d_2 g(i_2 receiver);

    i_2 h(h_2 receiver);

    int i(c_2 receiver);

    f_2 j(h_2 receiver);

    m_2 k(p_2 receiver);

    boolean p(k_2 receiver);

    i_2 r(i_2 receiver);

    boolean s(i_2 receiver);

    k_2 t(h_2 receiver, int index);

    i_2 u(f_2 receiver);

    l w(h_2 receiver);

    int x(h_2 receiver);

    int y(k_2 receiver);

    b_2 z(c_2 receiver);

    final class a_2 {
        /**
         * Returns the argument at {@code index} of the given argument list.
         */
        public static k_2 a(n_2 context, j_2 argumentList, int index) {
            k_2 argument;
            Intrinsics.checkNotNullParameter(context, "this");
            // An i_2 list is read through t after a cast to h_2, so an i_2 passed here must also
            // be an h_2.
            if (argumentList instanceof i_2) {
                argument = context.t((h_2) argumentList, index);
            } else if (argumentList instanceof sa.a_2) {
                argument = ((sa.a_2) argumentList).get(index);
                Intrinsics.checkNotNullExpressionValue(argument, "get(index)");
            } else {
                // Any other j_2 type ends here; a null list instead throws NullPointerException
                // from getClass.
                throw new IllegalStateException("unknown type argument list type: " + argumentList + ", "
                        + Reflection.getOrCreateKotlinClass(argumentList.getClass()));
            }
            return argument;
        }

        public static i_2 c(n_2 context, h_2 receiver) {
            i_2 result;
            Intrinsics.checkNotNullParameter(context, "this");
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            f_2 flexible = context.j(receiver);
            // When j gives no f_2, b must return non-null or checkNotNull throws; otherwise u maps
            // the f_2.
            if (flexible == null) {
                result = context.b(receiver);
                Intrinsics.checkNotNull(result);
            } else {
                result = context.u(flexible);
            }
            return result;
        }

        public static boolean b(n_2 context, h_2 receiver) {
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            // Only an i_2 receiver can return true; any other h_2 gives false without calling s.
            return receiver instanceof i_2 && context.s((i_2) receiver);
        }

        /**
         * Returns the number of arguments in the given argument list.
         */
        public static int d(n_2 context, j_2 argumentList) {
            Intrinsics.checkNotNullParameter(context, "this");
            if (argumentList instanceof i_2) {
                return context.x((h_2) argumentList);
            }
            if (argumentList instanceof sa.a_2) {
                return ((sa.a_2) argumentList).size();
            }
            throw new IllegalStateException("unknown type argument list type: " + argumentList + ", "
                    + Reflection.getOrCreateKotlinClass(argumentList.getClass()));
        }

        public static i_2 f(n_2 context, h_2 receiver) {
            i_2 result;
            Intrinsics.checkNotNullParameter(context, "this");
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            f_2 flexible = context.j(receiver);
            // Same fallback as c, but a non-null f_2 goes through E instead of u.
            if (flexible == null) {
                result = context.b(receiver);
                Intrinsics.checkNotNull(result);
            } else {
                result = context.E(flexible);
            }
            return result;
        }

        public static l e(n_2 context, h_2 receiver) {
            i_2 bound;
            Intrinsics.checkNotNullParameter(context, "this");
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            i_2 simple = context.b(receiver);
            // A null from b falls back to h, and the resulting i_2 is passed to F.
            if (simple == null) {
                bound = context.h(receiver);
            } else {
                bound = simple;
            }
            return context.F(bound);
        }
    }
}
