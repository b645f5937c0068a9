/*
 * Keeps an ordered list of delegates. addHandler appends one, removeHandler takes out a single
 * match by delegate id, and iteration walks the list in insertion order so the owner can call each
 * delegate in turn. The list is a public field, so anyone can also read or change it directly.
 */
package com.aspose.tasks.private_.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An event: the delegates added to it, in the order they were added. The owner raises it by
 * calling each of them in turn.
 */
public class Event<T extends ValueBase> implements Iterable<T> {
    public final List<T> handlers = new ArrayList<T>();

    @SuppressWarnings("unchecked")
    public void addHandler(ValueBase value) {
        // Null is ignored, so raising the event never meets a null entry. The cast is unchecked,
        // so a delegate of the wrong type only fails later, when a caller uses the element as T.
        if (value != null) {
            handlers.add((T) value);
        }
    }

    /**
     * Removes the last added delegate that has the same delegate id.
     */
    public void removeHandler(ValueBase value) {
        if (value == null) {
            return;
        }
        String id = value.getDelegateId();
        // Searching from the end removes only the most recent of duplicate registrations: after
        // adding A, B, A, removing A leaves A, B.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (id.equals(handlers.get(i).getDelegateId())) {
                handlers.remove(i);
                return;
            }
        }
    }

    @Override
    public Iterator<T> iterator() {
        return handlers.iterator();
    }
}
