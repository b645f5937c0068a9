package com.aspose.tasks;

import com.aspose.tasks.TaskKey;

final class FixedKeyTable extends ResourceFieldSet {
    private final CustomFieldInfo table = new CustomFieldInfo(1, 65532, 574619695, StringDecoder.decode(new byte[] {}));
    
    FixedKeyTable(int config, int id1, int id2, TaskKey mappedResources) {
        super(config, id1, id2, mappedResources.getValue());
    }
    
    @Override
    CustomFieldInfo readItem(int id) {
        return (574619695 == id) ? table : super.readItem(id);
    }
}
