package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary2;
import com.aspose.tasks.private_.lang.Operators;
import com.aspose.tasks.private_.ms.System.Text.TextEncoding;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.IntegerBoxing;
import com.aspose.tasks.private_.system.TagDefaults;

import java.util.Map;

class ProjectSummaryWriter {
    final void writeSummaryInfo(Project project, DynamicByteBlob bb) {
        ItemListLoader loader = new ItemListLoader();
        byte[] bytes = bb.getData();
        loader.load(bytes);
        SummaryRecord record = (SummaryRecord) loader.getItems().get_Item(0);
        int codePage = record.getCodePage();
        TextEncoding encoding = TextEncoding.forCodePage(codePage);
        Map properties = record.getProperties();
        final Dictionary2<Integer, byte[]> newProperties;
        newProperties = new Dictionary2<Integer, byte[]>();
        newProperties.addItem(Integer.valueOf(1), ByteWriter.encodeIntRecordOfType2(codePage));
        newProperties.addItem(Integer.valueOf(18),
            ByteWriter.encodeStringWithEncoding(StringDecoder.decode(new byte[]{}), encoding));
        byte[] bs;
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.TITLE.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(2), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.SUBJECT.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(3), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.AUTHOR.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(4), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.KEYWORDS.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(5), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.COMMENTS.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(6), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.LAST_AUTHOR.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(8), bs);
        }
        if ((bs = ByteWriter.encodeStringWithEncoding(project.get(Prj.TEMPLATE.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(7), bs);
        }
        bs = ByteWriter.encodeStringWithEncoding(IntegerBoxing.toString(project.get(Prj.REVISION.Clone()).intValue()), encoding);
        newProperties.addItem(Integer.valueOf(9), bs);
        if ((bs = ByteWriter.encodeDateRecord(project.getDateTime(Prj.LAST_PRINTED).copy().copy())) != null) {
            newProperties.addItem(Integer.valueOf(11), bs);
        }
        if ((bs = ByteWriter.encodeDateRecord(project.getDateTime(Prj.CREATION_DATE).copy().copy())) != null) {
            newProperties.addItem(Integer.valueOf(12), bs);
        }
        if ((bs = ByteWriter.encodeDateRecord(project.getDateTime(Prj.LAST_SAVED).copy())) == null) {
            bs = ByteWriter.encodeDateRecord(DateValue.now().copy());
        }

        newProperties.addItem(Integer.valueOf(13), bs);
        if (properties.containsKey(Integer.valueOf(19))) {
            int internalEdition = Operators.unboxTo(properties.get(Integer.valueOf(19)), Integer.TYPE).intValue();
            bs = ByteWriter.encodeIntRecord(internalEdition);
        } else {
            bs = ByteWriter.encodeIntRecord(0);
        }

        newProperties.addItem(Integer.valueOf(19), bs);
        int totalLength = 0;

        for (int idx = 0; idx < newProperties.size(); ++idx) {
            totalLength += ((byte[]) newProperties.values().get(idx)).length;
        }

        byte[] result = new byte[48 + totalLength + 8 + 8 * newProperties.size()];
        TagDefaults.copyBytes(TagDefaults.wrap(bytes), TagDefaults.wrap(result), 48);
        ByteWriter.writeInt32(totalLength + 8 + 8 * newProperties.size(), result, 48);
        ByteWriter.writeInt32(newProperties.size(), result, 52);
        int recordListOffset = 56 + 8 * newProperties.size();
        int pendingOffset = 56;

        for (int i = 0; i < newProperties.size(); ++i) {
            byte[] propertyValue = (byte[]) newProperties.values().get(i);
            int propertyKey = ((Integer) newProperties.keys().get(i)).intValue();
            int recordLength = propertyValue.length;
            ByteWriter.writeInt32(propertyKey, result, pendingOffset);
            ByteWriter.writeInt32(recordListOffset - 48, result, pendingOffset + 4);
            TagDefaults.copyBytes(TagDefaults.wrap(propertyValue), 0, TagDefaults.wrap(result), recordListOffset, recordLength);
            pendingOffset += 8;
            recordListOffset += recordLength;
        }

        bb.setData(result);
    }
}
