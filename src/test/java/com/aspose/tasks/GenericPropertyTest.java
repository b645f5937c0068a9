/*
 * Checks that two GenericProperty instances with the same type and name are equal, share a hash
 * code and collapse to one entry in a HashSet.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.api.Test;

class GenericPropertyTest {
    @Test
    void equalPropertiesHashAlike() {
        GenericProperty<Integer> a = new GenericProperty<>(Integer.class, "n");
        GenericProperty<Integer> b = new GenericProperty<>(Integer.class, "n");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(1, new HashSet<>(List.of(a, b)).size());
    }
}
