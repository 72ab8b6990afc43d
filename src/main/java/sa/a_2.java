package sa;

import java.util.ArrayList;

/**
 * Lookups and remove treat any non-k_2 argument, null included, as not found, even if the list
 * holds nulls.
 */
public final class a_2 extends ArrayList<k_2> implements j_2 {
    public a_2(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof k_2 ? super.contains((k_2) obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof k_2 ? super.indexOf((k_2) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof k_2 ? super.lastIndexOf((k_2) obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof k_2 ? super.remove((k_2) obj) : false;
    }
}
