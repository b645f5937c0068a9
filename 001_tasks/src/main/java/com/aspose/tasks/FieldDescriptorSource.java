/*
 * Supplies a block of field descriptors and a sorted map from integer keys to values.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


interface FieldDescriptorSource {
    ProjectDataBlock getFieldDescriptors();

    SortedList<Integer, Object> getValueMap();
}
