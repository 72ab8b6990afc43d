/*
 * Marker interface extending l with no members of its own.
 */
package sa;

public interface p_2 extends l {
}
