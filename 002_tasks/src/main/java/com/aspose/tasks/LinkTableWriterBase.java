package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;

import java.util.Iterator;

abstract class LinkTableWriterBase extends FilterWriterBase {
    protected LinkTableWriterBase(Project project, AttributeCollection attr) {
        super(project, attr);
    }

    protected FieldFormulaTable createOffsetTable() {
        return new FieldOffsetDefaults();
    }

    @Override
    protected void writeFilterCriteria(IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> fields) {
        ListTableBuilder listBuilder = new ListTableBuilder(new byte[2], fields);
        getTailRefB().write(listBuilder.getIndexBytes());
    }

    @Override
    void writeFilters() {
        try {
            int linkCount = getProject().getTaskLinks().size();
            List<KeyValuePair<byte[],byte[]>> resourceRecords = new List(linkCount);
            List<KeyValuePair<byte[],byte[]>> mappingRecords = new List(linkCount);
            int index = 1;
            FieldFormulaTable fieldOffsets = createOffsetTable();
            Iterator iterator = getProject().getTaskLinks().iterator();
            try {
                while (iterator.hasNext()) {
                    TaskLink link = (TaskLink) iterator.next();
                    byte[] resourceRec = new byte[getNameOffset()];
                    byte[] resourceRecData = new byte[getCriteriaOffset()];
                    byte[] mappingRec = new byte[getValueOffset()];
                    byte[] mappingRecData = new byte[getListOffset()];
                    BinaryConverter.writeInt4(index, resourceRecData, 0);
                    BinaryConverter.writeInt4(link.getPredTask().get(Tsk.UID.Clone()), resourceRecData, fieldOffsets.getFieldType(121));
                    BinaryConverter.writeInt4(link.getSuccTask().get(Tsk.UID.Clone()), resourceRecData, fieldOffsets.getFieldType(122));
                    BinaryConverter.writeUInt16(link.getLinkType(), resourceRecData, fieldOffsets.getFieldType(123));
                    BinaryConverter.writeUInt16(((Integer)createEmptyIntMap().get_Item(link.getLagFormat())).intValue(), resourceRecData, fieldOffsets.getFieldType(124));
                    BinaryConverter.writeInt4(link.getLinkLag(), resourceRecData, fieldOffsets.getFieldType(125));
                    applyLinkDefaults(resourceRec);
                    resourceRecords.addItem(new KeyValuePair(resourceRec, resourceRecData));
                    mappingRecords.addItem(new KeyValuePair(mappingRec, mappingRecData));
                    index++;
                }
            } finally {
                if (com.aspose.tasks.private_.runtime.BitOps.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            writeFilterCriteria(new Dictionary());
            writeResourceFilterIndex((KeyValuePair[])resourceRecords.toArray(this.createKeyValueArray(0)));
            writeFilterIndex((KeyValuePair[])mappingRecords.toArray(this.createKeyValueArray(0)));
        } catch (RuntimeException e) {
            throw new TasksWritingException(getLog().toString());
        }
    }

    protected void applyLinkDefaults(byte[] record) {
        record[8] = -7;
    }
}
