/*
 * ArrayList of k_2 that also implements j_2. Its contains, indexOf, lastIndexOf and remove
 * overrides return false or -1 at once for any non-k_2 argument, including null, without searching
 * the list.
 */
package sa;

import java.util.ArrayList;

public final class a_2 extends ArrayList<k_2> implements j_2 {
    public a_2(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof k_2 && super.contains(obj);
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof k_2 ? super.indexOf(obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof k_2 ? super.lastIndexOf(obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof k_2 && super.remove(obj);
    }
}
