/*
 * Holds small static helpers: building and appending strings in a fixed order, checking groups of
 * named values, calling into composition code with defaults chosen by a bit mask, and throwing
 * null-pointer exceptions. The class also implements n_2.a_2, and its invoke casts the listener to
 * p_2 and calls g0 on it. The constructor ignores both of its arguments.
 */
package app.clicks;

import j8.p_2;

import l0.h_2;

import p1.c0_2;

import w.d_2$j;
import w.q_2;

import x.i0_2;
import x.j0_2;

import xv.l_2;

import y9.n_2;

import yv.k_2;

public final class ComposeCallHelpers implements n_2.a_2 {
    public ComposeCallHelpers(p_2.a_2 source, int flags) {
    }

    /**
     * Appends in argument order, so ("a", 3, "b", "c", "d") gives "a3bcd".
     */
    public static StringBuilder buildString(String text, int number, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(number);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    public static void callWithDefaults(j0_2 scope, int count, l_2 key, s0.a_2 content, int mask) {
        // Bit 2 of mask drops key to null and bit 4 passes i0_2.w in place of null; for example
        // mask 6 gives (count, null, i0_2.w, content) and mask 0 gives (count, key, null,
        // content).
        scope.b(count, (mask & 2) != 0 ? null : key, (mask & 4) != 0 ? i0_2.w : null, content);
    }

    public static c0_2 createComposition(h_2 composer, int startKey, d_2$j arrangement, w0.b_2.a_2 alignment, h_2 innerComposer, int endKey) {
        // The result of q_2.a is computed between the e(startKey) and e(endKey) calls, in that
        // order.
        composer.e(startKey);
        c0_2 policy = q_2.a(arrangement, alignment, innerComposer);
        composer.e(endKey);
        return policy;
    }

    public static void throwNull(Object value, int first, int second, int third) {
        // Throwing null always raises a NullPointerException, whatever the arguments are.
        throw null;
    }

    public static void checkNotNullPairs(String first, String firstName, String second, String secondName, String third, String thirdName) {
        k_2.f(first, firstName);
        k_2.f(second, secondName);
        k_2.f(third, thirdName);
    }

    public static void appendAll(StringBuilder sb, String first, String second, int number, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(number);
        sb.append(third);
    }

    @Override
    public void invoke(Object listener) {
        ((p_2) listener).g0();
    }

    public static void checkNotNullWithMessage(int flag, String name) {
        // Only a zero flag throws; the exception is passed to k_2.j with k_2's class name before
        // it is thrown.
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException(k_2.i(name));
            k_2.j(k_2.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }
}
