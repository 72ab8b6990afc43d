/*
 * Declares an empty interface with no methods; i_2 extends it alongside h_2.
 */
package sa;

public interface j_2 {
}
