/*
 * Checks that a fresh TypedKeyStore for task keys reads unset fields as zero work, a false
 * milestone flag and priority 0, while the text field NAME reads as null.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** A field never written reads as its type's empty value: value types are never null. */
class TypedKeyStoreTest {
    @Test
    void unsetFieldsReadTheirTypesEmptyValue() {
        TypedKeyStore<Byte> store = new TypedKeyStore<>(TaskKey.class);
        // Work is read as a value object, not as null, so getTimeSpan can be called on a field
        // that was never written.
        assertEquals(0.0, store.get(Tsk.WORK).getTimeSpan());
        assertFalse(store.get(Tsk.IS_MILESTONE).getValue());
        assertEquals(0, store.get(Tsk.PRIORITY).intValue());
        assertNull(store.get(Tsk.NAME));
    }
}
