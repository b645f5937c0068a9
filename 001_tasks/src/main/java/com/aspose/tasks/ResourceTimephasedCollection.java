package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemCollection;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceTimephasedCollection
        extends TimephasedDataCollection {

    private Resource resource;

    ResourceTimephasedCollection(Resource resource, ItemCollection<TimephasedData> list) {
        super(list);
        setResource(resource);
    }

    ResourceTimephasedCollection(Resource resource) {
        this(resource, new ItemList());
    }

    @Override
    void insert(TimephasedData obj, boolean toMpp) {
        if (obj == null) {
            throw new ArgumentNullException(qc0.a(new byte[]{}), qc0.a(new byte[]{}));
        }

        obj.setUid((Integer) resource.getValue(Integer.class, Rsc.UID.Clone()));

        super.insert(obj, toMpp);
    }

    private void setResource(Resource value) {
        if (value == null) {
            throw new ArgumentNullException(qc0.a(new byte[]{}));
        }

        resource = value;
    }
}
