/*
 * Exception with a fixed message, or wrapping an IllegalAccessException cause.
 */
package s8;

public final class a_2 extends Exception {
    public a_2() {
        super("A Koin Application has already been started");
    }

    public a_2(IllegalAccessException cause) {
        super(cause);
    }
}
