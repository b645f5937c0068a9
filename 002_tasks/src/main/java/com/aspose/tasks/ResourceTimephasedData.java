/*
 * Keeps the timephased data of one required resource. Each item added through insert is given that
 * resource's UID before the base collection stores it. Items passed to the constructor are stored
 * as given.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceTimephasedData extends TimephasedDataCollection {
    private Resource resource;

    ResourceTimephasedData(Resource resource, Collection2<TimephasedData> items) {
        super(items);
        this.setResource(resource);
    }

    ResourceTimephasedData(Resource resource) {
        // Starts with an empty ItemList.
        this(resource, new ItemList());
    }

    @Override
    void insert(TimephasedData data, boolean changeset) {
        // Null data is rejected before the resource is read.
        if (data == null) {
            throw new ArgumentNullException(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        } else {
            // Any UID the item already had is overwritten with the owning resource's.
            data.setUid((Integer) this.resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));
            super.insert(data, changeset);
        }
    }

    private void setResource(Resource resource) {
        // Because a null resource is refused here, insert can always read its UID.
        if (resource == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else {
            this.resource = resource;
        }
    }
}
