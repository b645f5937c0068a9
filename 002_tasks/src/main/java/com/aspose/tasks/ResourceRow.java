/*
 * Gives access to a resource row's field data block and integer-keyed extended values.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


interface ResourceRow {
  public ProjectDataBlock getFieldData();

  public Dictionary<Integer, Object> getExtendedValues();
}
