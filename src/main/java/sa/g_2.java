/*
 * Marker interface extending l that adds no methods of its own.
 */
package sa;

public interface g_2 extends l {
}
