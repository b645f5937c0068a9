package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary2;

interface ResourceRow {
  public ExtendedDataBlock getFieldData();

  public Dictionary2<Integer, Object> getExtendedValues();
}
