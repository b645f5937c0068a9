/*
 * Sets pages-in-width on a new view's page info and checks that PageSetupWriter stores it as a
 * 16-bit value at byte offset 34.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A view's page setup, as the view writers store it. */
class ViewTest {
    @Test
    void pageSetupOfANewViewIsWritten() {
        View view = new View();
        view.getPageInfo().getPageSettings().setPagesInWidth(3);

        byte[] data = new PageSetupWriter().serialize(view.getPageInfo());
        assertEquals(3, ByteWriter.readUInt16FromBytes(data, 34));
    }
}
