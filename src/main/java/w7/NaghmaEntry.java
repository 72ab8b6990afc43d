/*
 * Plain holder; NaghmaAdapter shows name and size, and fetches or streams url.
 */
package w7;

/**
 * One entry of the list server's answer.
 */
public final class NaghmaEntry {
    public String name;
    public String url;
    public String size;
}
