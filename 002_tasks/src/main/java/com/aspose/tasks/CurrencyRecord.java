/*
 * Field container for one currency row, keyed by Integer and typed by CurrencyFieldRegistry.
 */
package com.aspose.tasks;

class CurrencyRecord extends FieldContainer<Integer, CurrencyRecord> {

    CurrencyRecord() {
        super(CurrencyFieldRegistry.class, CurrencyRecord.class);
    }
}
