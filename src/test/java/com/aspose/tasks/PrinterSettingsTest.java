/*
 * Checks that setting both a first and a last page changes getPrintRange to the page-restricted
 * value 2.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The print range PrintDocumentHelper reads to print only the pages from/to. */
class PrinterSettingsTest {
    @Test
    void settingThePagesRestrictsThePrintRange() {
        PrinterSettings settings = new PrinterSettings();
        settings.setFromPage(2);
        settings.setToPage(3);
        assertEquals(2, settings.getPrintRange());
    }
}
