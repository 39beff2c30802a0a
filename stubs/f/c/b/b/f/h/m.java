// Stand-in for the billing library's internal immutable list (called f.c.b.b.f.h.m by the
// project's copies in src/main/java/f/b/a/a), because those internals are not served.
package f.c.b.b.f.h;

import java.util.AbstractList;

public class m<E> extends AbstractList<E> {
    private final Object[] items;

    public m(Object[] items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
