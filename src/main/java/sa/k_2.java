/*
 * Declares an empty interface with no methods or constants.
 */
package sa;

public interface k_2 {
}
