/*
 * Checks that CellFormula.setAddress turns a row and column number into a label, with column 26
 * giving Z and column 27 rolling over to AA.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The cell of a spreadsheet view export. */
class CellFormulaTest {
    @Test
    void setAddressNamesColumnsWithLettersAToZThenTwoLetters() {
        CellFormula cell = new CellFormula();
        cell.setAddress(3, 26);
        assertEquals("Z3", cell.getLabel());
        cell.setAddress(3, 27);
        assertEquals("AA3", cell.getLabel());
    }
}
