/*
 * Round-trips a project name through storage: VbaProjectBuilder writes the VBA storage under a
 * fresh root, and ProjectLoader4 reads it back from the child found under
 * ProjectSchemaBase.vbaEntryKey.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The VBA storage a save creates, laid out where the MPP reader (ProjectLoader4) looks for it. */
class VbaProjectBuilderTest {
    @Test
    void theReaderFindsTheDirStreamOfTheBuiltStorage() {
        VbaProject written = new VbaProject();
        written.setName("Plan");
        StorageEntry root = new StorageEntry();
        new VbaProjectBuilder(root, written).build();

        VbaProject read = new VbaProject();
        // The cast requires the child at that key to be a StorageEntry, and the name comes back
        // only if the builder wrote the project there.
        new ProjectLoader4((StorageEntry) root.findChild(ProjectSchemaBase.vbaEntryKey), read).load();

        assertEquals("Plan", read.getName());
    }
}
