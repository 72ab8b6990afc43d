package app.tasks;

import o2.q_2;

/**
 * Its a() does nothing when invoked.
 */
public final class EmptyCallback implements q_2.a_2 {
    @Override
    public final void a() {

    }
}
