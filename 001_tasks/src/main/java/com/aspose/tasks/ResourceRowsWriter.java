/*
 * Supplies the resource hooks for an outline attribute mapper: table type 3, the resource table
 * from the field registry, a GUID key per resource, extra attribute blocks from the resource's
 * outline code, and a root item block. Each added record gets a running number, and summary
 * resources get adjusted values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class ResourceRowsWriter extends OutlineAttributeMapper<Resource> {
    /**
     * Starts at 1 and grows with each record on this instance across all calls, so the first
     * record gets 1.0 and the second 2.0.
     */
    private int counter = 1;

    @Override
    protected void afterRecordAdded(PropertyBlock rs, Resource resource) {
        super.afterRecordAdded(rs, resource);
        if (resource.isSummary()) {
            rs.getValueMap().set_Item(205521624, Resource.emptyString.copy());
            rs.getValueMap().set_Item(205520923, 0);
            rs.getValueMap().removeItemByKey(205520896);
        }

        rs.getValueMap().addItem(Integer.valueOf(205521632), Boolean.valueOf(true));
        rs.getValueMap().addItem(Integer.valueOf(205521626), Double.valueOf(this.counter++));
    }

    @Override
    protected int getTableType() {
        return 3;
    }

    @Override
    protected CalendarUid getEntityKey(Resource resource) {
        String guid = resource.get(Rsc.GUID.Clone());
        // A nil GUID is replaced by a fresh one that is also written back onto the resource, so
        // later calls for that resource return the same key.
        if (GuidUtil.isNilGuid(guid)) {
            CalendarUid newGuid = CalendarUid.newGuid().copy();
            resource.set(Rsc.GUID.Clone(), GuidUtil.formatGuid(newGuid.copy()));
            return newGuid;
        } else {
            return new CalendarUid(guid);
        }
    }

    @Override
    protected ItemMap getSource() {
        return FieldRegistry.getInstance().getResourceTable();
    }

    @Override
    protected void writeExtras(ItemList<PropertyBlock> bl, Resource resource) {
        this.writeAttributes(bl, resource, resource.getOutlineCode());
    }

    private void writeItem(ItemList<PropertyBlock> bl, int outlineCode, CalendarUid uid) {
        SortedList item = new SortedList<>();
        item.set_Item(205520923, outlineCode);
        item.set_Item(205521624, uid.copy());
        item.set_Item(205521626, 0.0D);
        // The outline code goes in as a 32-bit integer at byte 0 and the UID bytes from byte 16,
        // so bytes 4 to 15 stay zero.
        byte[] data = new byte[32];
        ByteWriter.writeInt32(outlineCode, data, 0);
        ByteWriter.copyBytes(uid.toByteArray(), data, 16);
        PropertyBlock resourceBlock = PropertyBlock.createWithMap(this.getTableType(), item);
        item.set_Item(205521628, data);
        bl.addItem(resourceBlock);
    }

    final void writeRootItem(ItemList<PropertyBlock> bl) {
        this.writeItem(bl, -65535, Resource.guidSource.copy());
    }
}
