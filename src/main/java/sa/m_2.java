/*
 * Declares an empty interface with no methods or constants.
 */
package sa;

public interface m_2 {
}
