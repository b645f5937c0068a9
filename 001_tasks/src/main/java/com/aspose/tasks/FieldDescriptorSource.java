package com.aspose.tasks;

import com.aspose.tasks.private_.collection.OrderedKeyValueMap;

interface FieldDescriptorSource {
    ProjectDataBlock getFieldDescriptors();

    OrderedKeyValueMap<Integer, Object> getValueMap();
}
