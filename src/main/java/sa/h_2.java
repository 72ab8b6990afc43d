/*
 * Declares an empty interface with no methods; i_2 extends it alongside j_2.
 */
package sa;

public interface h_2 {
}
