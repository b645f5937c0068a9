/*
 * Adds one filter to a FilterCollection and removes it through a plain Collection reference,
 * expecting remove to report true and the size to drop to zero.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import org.junit.jupiter.api.Test;

/** A project's filters, edited through the collection interface. */
class FilterCollectionTest {

    @Test
    void removeThroughTheCollectionInterfaceTakesTheFilterOut() {
        FilterCollection filters = new FilterCollection();
        Filter filter = new Filter();
        filters.add(filter);

        // The static type Collection makes the call bind to Collection.remove(Object) rather than
        // to any overload FilterCollection declares.
        Collection<Filter> collection = filters;
        assertTrue(collection.remove(filter));
        assertEquals(0, filters.size());
    }
}
