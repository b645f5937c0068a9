/*
 * Rebuilds the property section of a serialized property set so it carries the project's current
 * document fields. writeSummaryInfo parses the blob for its code page and stored values and builds
 * a fresh key-to-bytes table from project fields. It then lays out a new array: the original
 * 48-byte header, a size and count, an id/offset table and the packed values. The result goes back
 * into the same blob.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Map;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectSummaryWriter {
    final void writeSummaryInfo(Project project, DynamicByteBlob bb) {
        ItemListLoader loader = new ItemListLoader();
        byte[] bytes = bb.getData();
        loader.load(bytes);
        // Only the first parsed record is used, and its code page sets the encoding for every
        // string written below.
        PropertySetParser record = (PropertySetParser) loader.getItems().get(0);
        int codePage = record.getCodePage();
        Encoding encoding = Encoding.getEncoding(codePage);
        Map properties = record.getProperties();
        final Dictionary<Integer, byte[]> newProperties;
        newProperties = new Dictionary<Integer, byte[]>();
        newProperties.addItem(Integer.valueOf(1), ByteWriter.toBytesTagged2(codePage));
        newProperties.addItem(Integer.valueOf(18),
            ByteWriter.stringToEncodedBytes(StringDecoder.decode(new byte[]{}), encoding));
        byte[] bs;
        // Text fields whose conversion returns null are left out of the table rather than written
        // empty.
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.TITLE.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(2), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.SUBJECT.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(3), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.AUTHOR.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(4), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.KEYWORDS.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(5), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.COMMENTS.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(6), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.LAST_AUTHOR.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(8), bs);
        }
        if ((bs = ByteWriter.stringToEncodedBytes(project.get(Prj.TEMPLATE.Clone()), encoding)) != null) {
            newProperties.addItem(Integer.valueOf(7), bs);
        }
        // Revision is always written, formatted as text.
        bs = ByteWriter.stringToEncodedBytes(IntParser.format(project.get(Prj.REVISION.Clone()).intValue()), encoding);
        newProperties.addItem(Integer.valueOf(9), bs);
        if ((bs = ByteWriter.dateToBytes(project.getDateValue(Prj.LAST_PRINTED).copy().copy())) != null) {
            newProperties.addItem(Integer.valueOf(11), bs);
        }
        if ((bs = ByteWriter.dateToBytes(project.getDateValue(Prj.CREATION_DATE).copy().copy())) != null) {
            newProperties.addItem(Integer.valueOf(12), bs);
        }
        // A missing last-saved date falls back to the current time, so key 13 is always present.
        if ((bs = ByteWriter.dateToBytes(project.getDateValue(Prj.LAST_SAVED).copy())) == null) {
            bs = ByteWriter.dateToBytes(DateTimeValue.now().copy());
        }

        newProperties.addItem(Integer.valueOf(13), bs);
        // Key 19 keeps the value read from the original blob, or 0 when it had none.
        if (properties.containsKey(Integer.valueOf(19))) {
            int internalEdition = TypeUtil.cast(properties.get(Integer.valueOf(19)), Integer.TYPE).intValue();
            bs = ByteWriter.toBytesTagged19(internalEdition);
        } else {
            bs = ByteWriter.toBytesTagged19(0);
        }

        newProperties.addItem(Integer.valueOf(19), bs);
        int totalLength = 0;

        for (int idx = 0; idx < newProperties.size(); ++idx) {
            totalLength += ((byte[]) newProperties.getValues().get(idx)).length;
        }

        // The array holds the 48-byte header, an 8-byte size/count pair, one 8-byte id/offset
        // entry per property and all value bytes. For example, values of 8 and 12 bytes give 48 +
        // 8 + 16 + 20 = 92.
        byte[] result = new byte[48 + totalLength + 8 + 8 * newProperties.size()];
        ArrayHelper.copy(ArrayHelper.wrap(bytes), ArrayHelper.wrap(result), 48);
        // The section size leaves out the 48-byte header, so in the example it is 20 + 8 + 16 =
        // 44.
        ByteWriter.writeInt32(totalLength + 8 + 8 * newProperties.size(), result, 48);
        ByteWriter.writeInt32(newProperties.size(), result, 52);
        int recordListOffset = 56 + 8 * newProperties.size();
        int pendingOffset = 56;

        for (int i = 0; i < newProperties.size(); ++i) {
            byte[] propertyValue = (byte[]) newProperties.getValues().get(i);
            int propertyKey = ((Integer) newProperties.getKeys().get(i)).intValue();
            int recordLength = propertyValue.length;
            ByteWriter.writeInt32(propertyKey, result, pendingOffset);
            // Offsets are relative to the section start at 48, so in the example the first value
            // lands at 72 and is recorded as 24, and the second lands at 80 and is recorded as 32.
            // Keys and values are read at the same index, so the table depends on the dictionary
            // keeping them aligned.
            ByteWriter.writeInt32(recordListOffset - 48, result, pendingOffset + 4);
            ArrayHelper.copy(ArrayHelper.wrap(propertyValue), 0, ArrayHelper.wrap(result), recordListOffset, recordLength);
            pendingOffset += 8;
            recordListOffset += recordLength;
        }

        bb.setData(result);
    }
}
