package sa;

/**
 * Both a receiver (h_2) and an argument list (j_2), as n_2.a_2 treats it.
 */
public interface i_2 extends h_2, j_2 {
}
