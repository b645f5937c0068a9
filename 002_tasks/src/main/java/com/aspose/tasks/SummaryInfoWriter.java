/*
 * Rebuilds the property section of a stored summary-information stream from a project's metadata.
 * writeSummaryInfo parses the blob, reads the code page and existing properties of its first item,
 * and encodes title, subject, author, keywords, comments, template, last author, revision and
 * three dates into a list sorted by property id. It then writes a new byte array holding the first
 * 48 source bytes, a size and count header, an id/offset table and the encoded values. The blob's
 * data is replaced with that array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Map;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class SummaryInfoWriter {
    final void writeSummaryInfo(Project p, DynamicByteBlob parsed) {
        ItemListParser ss = new ItemListParser();
        byte[] sourceBytes = parsed.getData();
        ss.loadItems(sourceBytes);

        // Only the first parsed item is used; its code page selects the Encoding for every string
        // property below.
        TiffPropertyParser s = (TiffPropertyParser) ss.getItems().getItem(0);
        int codePage = s.getCodePage();
        Encoding textEncoding = Encoding.getEncoding(codePage);

        Map<Integer, Object> oldProps = s.getProperties();
        // The SortedList keeps properties in ascending id order whatever the insertion order, so
        // template (7) still comes before last author (8) in the output table.
        SortedList<Integer, byte[]> newProps = new SortedList<Integer, byte[]>();

        newProps.addItem(1, BinaryConverter.encodeIntRecord2(codePage));
        newProps.addItem(18, BinaryConverter.encodeStringWithEncoding(StringDecoder.decode(new byte[]{}), textEncoding));
        byte[] encoded;

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.TITLE.Clone()), textEncoding);
        // A null encoding leaves the property out of the section; the same rule applies to the
        // other optional strings and to the last-printed and creation dates.
        if (encoded != null) {
            newProps.addItem(2, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.SUBJECT.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(3, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.AUTHOR.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(4, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.KEYWORDS.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(5, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.COMMENTS.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(6, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.LAST_AUTHOR.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(8, encoded);
        }

        encoded = BinaryConverter.encodeStringWithEncoding(p.get(Prj.TEMPLATE.Clone()), textEncoding);
        if (encoded != null) {
            newProps.addItem(7, encoded);
        }

        // Revision is always written, as its decimal text in the section's encoding.
        encoded = BinaryConverter.encodeStringWithEncoding(IntParser.format(p.get(Prj.REVISION.Clone()).intValue()), textEncoding);
        newProps.addItem(9, encoded);

        encoded = BinaryConverter.encodeDateTime(p.getDate(Prj.LAST_PRINTED).copy().copy());
        if (encoded != null) {
            newProps.addItem(11, encoded);
        }

        encoded = BinaryConverter.encodeDateTime(p.getDate(Prj.CREATION_DATE).copy().copy());
        if (encoded != null) {
            newProps.addItem(12, encoded);
        }

        // Last-saved is always present: when the project's date gives no encoding, the current
        // time is used instead.
        encoded = BinaryConverter.encodeDateTime(p.getDate(Prj.LAST_SAVED).copy());
        if (encoded == null) {
            encoded = BinaryConverter.encodeDateTime(DateTimeValue.now().copy());
        }
        newProps.addItem(13, encoded);

        // Property 19 keeps its previous value, cast to int, when the source had one, and is 0
        // otherwise.
        newProps.addItem(19, oldProps.containsKey(19)
                ? BinaryConverter.encodeIntRecord19(TypeUtil.cast(oldProps.get(19), int.class).intValue())
                : BinaryConverter.encodeIntRecord19(0));
        int totalLength = 0;
        for (int i = 0; i < newProps.size(); i++) {
            totalLength += newProps.values().getItem(i).length;
        }

        // the first 48 bytes of the source are kept, followed by the section size,
        // the property count, the id/offset table and the property values
        int strLen = totalLength + 48 + 8 + 8 * newProps.size();
        byte[] result = new byte[strLen];
        ArrayHelper.copy(ArrayHelper.wrap(sourceBytes), ArrayHelper.wrap(result), 48);
        // Example: three properties whose values total 40 bytes give propSetSize 40 + 8 + 24 = 72
        // and a 120-byte array; the first value starts at position 80, and its table offset is 80
        // - 48 = 32.
        int propSetSize = totalLength + 8 + 8 * newProps.size();
        BinaryConverter.writeInt4(propSetSize, result, 48);
        BinaryConverter.writeInt4(newProps.size(), result, 52);

        int position = 56 + 8 * newProps.size();
        int p2 = 56;
        for (int i = 0; i < newProps.size(); i++) {

            byte[] bytes = newProps.values().getItem(i);
            int id = newProps.keys().getItem(i);
            int elemSize = bytes.length;

            BinaryConverter.writeInt4(id, result, p2);
            // Offsets are measured from byte 48, where the section size is stored, not from the
            // start of the array.
            BinaryConverter.writeInt4(position - 48, result, p2 + 4);

            ArrayHelper.copy(ArrayHelper.wrap(bytes), 0, ArrayHelper.wrap(result), position, elemSize);

            p2 += 8;
            // Values are packed back to back with no padding, each one starting where the previous
            // one ended.
            position += elemSize;
        }
        parsed.setData(result);
    }
}
