/*
 * Reads the field lists of the resource and task usage views from one data-map entry, key
 * 574619694. The entry's first byte is a field count n, and bytes 1 to n are field ids. Every byte
 * is read as unsigned. The ids are wrapped in the matching view's field collection. The two
 * methods parse the same entry in the same way and differ only in which view receives the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class UsageViewFieldsReader extends UsageDataReader {

    /** 
     Read resource usage.
     */
    @Override
    protected void readResourceUsage() {
        ByteSlice da = DictionaryHelper.getOrDefault(getDataMap(), 574619694, ByteSlice.EMPTY.copy()).copy();
        // A missing key yields the empty slice, and the method returns without changing the view's
        // fields.
        if (!da.isNotEmpty()) {
            return;
        }

        // The mask makes bytes unsigned, so 0xC8 reads as 200 and not -56. The count can therefore
        // be at most 255.
        int numberOfFields = (int) da.byteAt(0) & 0xFF;
        Collection2<Integer> fields = new ItemList<Integer>(numberOfFields);

        for (int counter = 0; counter < numberOfFields; counter++) {
            fields.addItem((int) da.byteAt(counter + 1) & 0xFF);
        }

        getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(fields));

    }

    /** 
     Read task usage.
     */
    @Override
    protected void readTaskUsage() {
        ByteSlice da = DictionaryHelper.getOrDefault(getDataMap(), 574619694, ByteSlice.EMPTY.copy()).copy();
        // As for resource usage, a missing or empty entry leaves the task usage view untouched.
        if (!da.isNotEmpty()) {
            return;
        }

        int numberOfFields = (int) da.byteAt(0) & 0xFF;
        Collection2<Integer> fields = new ItemList<Integer>(numberOfFields);

        for (int counter = 0; counter < numberOfFields; counter++) {
            fields.addItem((int) da.byteAt(counter + 1) & 0xFF);
        }

        getTaskUsageView().setFields(new TaskUsageViewFieldCollection(fields));

    }
}
