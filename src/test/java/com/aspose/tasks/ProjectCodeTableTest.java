/*
 * Checks that index 0 converted to a byte by ProjectCodeTable and back again returns 0.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProjectCodeTableTest {
    @Test
    void indexZeroSurvivesTheRoundTrip() {
        assertEquals(0, ProjectCodeTable.byteToIndex(ProjectCodeTable.indexToByte(0)));
    }
}
