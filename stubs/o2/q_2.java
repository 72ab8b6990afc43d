// Stand-in for the network answer's callbacks under their shrunk names.
package o2;

public final class q_2 {
    /** The request failed. */
    public interface a_2 {
        void a();
    }

    /** The request answered. */
    public interface b_2 {
        void a(Object response);
    }
}
