/*
 * Marker interface extending l that declares no members of its own.
 */
package sa;

public interface b_2 extends l {
}
