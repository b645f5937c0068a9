/*
 * A timephased-data collection tied to one resource. Each item added through insert is given that
 * resource's UID attribute before the base class stores it.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceTimephasedCollection
        extends TimephasedDataCollection {

    private Resource resource;

    ResourceTimephasedCollection(Resource resource, Collection2<TimephasedData> list) {
        super(list);
        setResource(resource);
    }

    ResourceTimephasedCollection(Resource resource) {
        this(resource, new ItemList());
    }

    @Override
    void insert(TimephasedData obj, boolean toMpp) {
        if (obj == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // This overwrites any UID the item already had, so an item inserted here always carries
        // this resource's UID.
        obj.setUid((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));

        super.insert(obj, toMpp);
    }

    private void setResource(Resource value) {
        // The constructors reject a null resource, and insert relies on that when it reads the
        // UID.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        resource = value;
    }
}
