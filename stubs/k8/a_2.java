// Stand-in for the runtime's no-argument callback under its shrunk name.
package k8;

public interface a_2 {
    Object b();
}
