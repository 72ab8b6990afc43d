/*
 * Declares one two-argument boolean check, D, over i_2 values.
 */
package sa;

public interface o_2 {
    boolean D(i_2 first, i_2 second);
}
