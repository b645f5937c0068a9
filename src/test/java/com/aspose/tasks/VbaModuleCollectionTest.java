/*
 * Checks that a module added to a project's module collection is the same object that comes back
 * at index 0.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The modules of a VBA project, as ProjectLoader4 adds those it reads. */
class VbaModuleCollectionTest {
    @Test
    void addKeepsTheModule() {
        VbaModuleCollection modules = new VbaProject().getModules();
        VbaModule module = VbaModule.createProceduralModule("Module1");

        modules.add(module);

        assertSame(module, modules.get(0));
    }
}
