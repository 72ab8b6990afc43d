/*
 * Tests the static helpers of n_2.a_2 against a dynamic proxy of n_2. The proxy records each call
 * and answers with whatever the test put under the method's name. Each test fills answers, calls
 * one helper, and then checks the result, lastArgs or calls to see which proxy methods the helper
 * used and with what. The last test checks a_2's own lookups on its own, without the proxy.
 */
package sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Plays the caller that hands in its own n_2: each of its methods answers what the test put under its name.
 */
public class TypeArgumentsTest {
    private final Map<String, Object> answers = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private Object[] lastArgs;
    /**
     * A method with no answer gets null; when its return type is primitive, the proxy throws
     * NullPointerException instead, as java.lang.reflect.Proxy does.
     */
    private final n_2 context = (n_2) Proxy.newProxyInstance(n_2.class.getClassLoader(), new Class<?>[] {n_2.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                // Only the latest call's arguments are kept, so a check of lastArgs must come
                // right after the call it is about.
                lastArgs = args;
                return answers.get(method.getName());
            });

    @Test
    public void argumentAtAnIndexAndArgumentCountForBothKindsOfList() {
        i_2 simple = new i_2() {};
        k_2 argument = new k_2() {};
        answers.put("t", argument);
        answers.put("x", 3);
        assertSame(argument, n_2.a_2.a(context, simple, 2));
        // The index reaches the proxy as the second argument of t.
        assertEquals(2, lastArgs[1]);
        assertEquals(3, n_2.a_2.d(context, simple));

        a_2 list = new a_2(2);
        list.add(null);
        list.add(argument);
        // With an a_2, the answer comes from the list itself: x still answers 3, yet d gives the
        // size, 2.
        assertSame(argument, n_2.a_2.a(context, list, 1));
        // The null element stored at index 0 makes a throw NullPointerException rather than return
        // null.
        assertThrows(NullPointerException.class, () -> n_2.a_2.a(context, list, 0));
        assertEquals(2, n_2.a_2.d(context, list));

        j_2 other = new j_2() {};
        // Any list that is neither an i_2 nor an a_2 is refused with this message prefix, by both
        // a and d.
        assertTrue(assertThrows(IllegalStateException.class, () -> n_2.a_2.a(context, other, 0))
                .getMessage().startsWith("unknown type argument list type: "));
        assertThrows(IllegalStateException.class, () -> n_2.a_2.d(context, other));
    }

    @Test
    public void cAndFFallBackToBWithoutAFlexibleTypeAndOtherwiseTakeUAndE() {
        h_2 receiver = new h_2() {};
        // With nothing under "b", c throws NullPointerException.
        assertThrows(NullPointerException.class, () -> n_2.a_2.c(context, receiver));
        i_2 simple = new i_2() {};
        answers.put("b", simple);
        // With no answer under "j", c and f both give back b's answer.
        assertSame(simple, n_2.a_2.c(context, receiver));
        assertSame(simple, n_2.a_2.f(context, receiver));

        i_2 viaU = new i_2() {};
        i_2 viaE = new i_2() {};
        answers.put("j", new f_2() {});
        answers.put("u", viaU);
        answers.put("E", viaE);
        // Once "j" answers an f_2, c gives u's answer and f gives E's answer, and b's answer is
        // ignored.
        assertSame(viaU, n_2.a_2.c(context, receiver));
        assertSame(viaE, n_2.a_2.f(context, receiver));
    }

    @Test
    public void bHoldsOnlyForAnI2ForWhichSHolds() {
        assertFalse(n_2.a_2.b(context, new h_2() {}));
        // For a value that is not an i_2, the result is false without ever asking s.
        assertFalse(calls.contains("s"));
        answers.put("s", true);
        assertTrue(n_2.a_2.b(context, new i_2() {}));
        answers.put("s", false);
        assertFalse(n_2.a_2.b(context, new i_2() {}));
    }

    @Test
    public void eTakesTheBoundFromHOnlyWhenBGivesNull() {
        l type = new l() {};
        answers.put("F", type);
        i_2 simple = new i_2() {};
        answers.put("b", simple);
        // e returns F's answer and passes it b's result; h is not asked while b answers.
        assertSame(type, n_2.a_2.e(context, new h_2() {}));
        assertSame(simple, lastArgs[0]);
        assertFalse(calls.contains("h"));

        i_2 bound = new i_2() {};
        answers.put("b", null);
        answers.put("h", bound);
        // Once b gives null, h's answer is the one passed on to F.
        n_2.a_2.e(context, new h_2() {});
        assertSame(bound, lastArgs[0]);
    }

    @Test
    public void theListsLookupsTreatANonK2AsAbsent() {
        a_2 list = new a_2(2);
        list.add(null);
        // The null stored at index 0 counts as absent for contains, indexOf and remove, and the
        // size stays 1.
        assertFalse(list.contains(null));
        assertEquals(-1, list.indexOf(null));
        // A value that is not a k_2, such as a String, is not found either.
        assertEquals(-1, list.lastIndexOf("x"));
        assertFalse(list.remove(null));
        assertEquals(1, list.size());

        k_2 argument = new k_2() {};
        list.add(argument);
        assertTrue(list.contains(argument));
        // A k_2 is found at its real index, 1, after the null.
        assertEquals(1, list.lastIndexOf(argument));
        assertTrue(list.remove(argument));
    }
}
