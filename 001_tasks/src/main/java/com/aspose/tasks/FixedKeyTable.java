/*
 * Resource field set that answers one fixed id with its own CustomFieldInfo and hands every other
 * id to the base class, passing it a copy of the mapped resources.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

final class FixedKeyTable extends ResourceFieldSet {
    private final CustomFieldInfo table = new CustomFieldInfo(1, 65532, 574619695, StringDecoder.decode(new byte[] {}));
    
    FixedKeyTable(int config, int id1, int id2, CalendarUid mappedResources) {
        super(config, id1, id2, mappedResources.copy());
    }
    
    @Override
    CustomFieldInfo readItem(int id) {
        return (574619695 == id) ? table : super.readItem(id);
    }
}
