/*
 * Placement reader that differs from OlePlacementReader only in the record type it reports, the
 * constant 574619665.
 */
package com.aspose.tasks;

class TypeIdProvider extends OlePlacementReader {
    @Override
    protected int getRecordType() {
        return 574619665;
    }
}
