/*
 * Serialises the project's task links into filter-style storage, building the inverse of the
 * record layout that LinkRecordReader parses. For each link, writeFilters fills a resource record
 * pair and an empty mapping record pair, sized by the inherited offset getters. It then writes the
 * criteria, the resource index and the filter index, in that order. Any runtime failure during
 * this work surfaces as a TasksWritingException.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class LinkTableWriterBase extends FilterWriterBase {
    protected LinkTableWriterBase(Project project, StorageEntry attr) {
        super(project, attr);
    }

    /**
     * Subclasses can override this to move fields; the default matches the offsets
     * LinkRecordReader reads.
     */
    protected ItemValueMap createOffsetTable() {
        return new FieldOffsetDefaults();
    }

    @Override
    protected void writeFilterCriteria(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> fields) {
        // Fields are ignored beyond building the list table; only its index bytes reach the tail
        // reference storage.
        ListTableBuilder listBuilder = new ListTableBuilder(new byte[2], fields);
        getTailRefB().setData(listBuilder.getIndexBytes());
    }

    @Override
    void writeFilters() {
        try {
            // Both record lists are presized to the link count; index numbers the links from 1 in
            // iteration order.
            int linkCount = getProject().getTaskLinks().size();
            ItemList<KeyValuePair<byte[],byte[]>> resourceRecords = new ItemList(linkCount);
            ItemList<KeyValuePair<byte[],byte[]>> mappingRecords = new ItemList(linkCount);
            int index = 1;
            ItemValueMap fieldOffsets = createOffsetTable();
            Iterator iterator = getProject().getTaskLinks().iterator();
            try {
                while (iterator.hasNext()) {
                    TaskLink link = (TaskLink) iterator.next();
                    // Each record is four separate buffers: name and value sized headers, and
                    // criteria and list sized bodies.
                    byte[] resourceRec = new byte[getNameOffset()];
                    byte[] resourceRecData = new byte[getCriteriaOffset()];
                    byte[] mappingRec = new byte[getValueOffset()];
                    byte[] mappingRecData = new byte[getListOffset()];
                    // Offset 0 receives the 1-based position, not link.getLinkId(), so ids are
                    // renumbered on every write.
                    BinaryConverter.writeInt32(index, resourceRecData, 0);
                    // A link whose predecessor or successor task is null throws here, and the
                    // catch below turns that into a TasksWritingException.
                    BinaryConverter.writeInt32(link.getPredTask().get(Tsk.UID.Clone()), resourceRecData, fieldOffsets.getCount(121));
                    BinaryConverter.writeInt32(link.getSuccTask().get(Tsk.UID.Clone()), resourceRecData, fieldOffsets.getCount(122));
                    BinaryConverter.writeInt16(link.getLinkType(), resourceRecData, fieldOffsets.getCount(123));
                    // The lag format is translated through the map from createEmptyIntMap before
                    // being stored as 16 bits.
                    BinaryConverter.writeInt16(((Integer)createEmptyIntMap().get_Item((int) link.getLagFormat())).intValue(), resourceRecData, fieldOffsets.getCount(124));
                    BinaryConverter.writeInt32(link.getLinkLag(), resourceRecData, fieldOffsets.getCount(125));
                    applyLinkDefaults(resourceRec);
                    resourceRecords.addItem(new KeyValuePair(resourceRec, resourceRecData));
                    mappingRecords.addItem(new KeyValuePair(mappingRec, mappingRecData));
                    index++;
                }
            } finally {
                // Iterators that need releasing are disposed even when a record fails mid-loop.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // An empty dictionary is passed, so no per-link criteria fields are produced.
            writeFilterCriteria(new Dictionary());
            writeResourceFilterIndex((KeyValuePair[])resourceRecords.toArray(this.createKeyValueArray(0)));
            writeFilterIndex((KeyValuePair[])mappingRecords.toArray(this.createKeyValueArray(0)));
        } catch (RuntimeException e) {
            // Only the record writer's text is carried; the original exception is not attached as
            // a cause.
            throw new TasksWritingException(getRecordWriter().toString());
        }
    }

    /**
     * Marks every link header by setting byte 8 to -7; subclasses can override this.
     */
    protected void applyLinkDefaults(byte[] record) {
        record[8] = -7;
    }
}
