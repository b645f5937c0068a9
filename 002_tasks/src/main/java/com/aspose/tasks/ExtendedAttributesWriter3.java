/*
 * Serialises extended attribute definitions into a binary block. prepare fills the header with one
 * fixed 0x58-byte record per item: ids, up to three GUIDs, a roll-down flag and a pair of type
 * codes chosen by the definition's cf type. finish then builds the output from a leading
 * length-prefixed block, the flags, the trailer, and the item count with header length followed by
 * the header. prepare must run first, because finish copies the header that prepare sized and
 * filled. createWriter makes another writer of this kind for a different section id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExtendedAttributesWriter3 extends ExtendedAttributeWriter4 {
    ExtendedAttributesWriter3(Project project) {
        super(project);
    }

    ExtendedAttributesWriter3(Project project, int sectionId) {
        super(project, sectionId);
    }

    @Override
    protected void prepare() {
        // The header holds one 0x58-byte record per item, so 3 items need 264 bytes and an empty
        // item list gives an empty header.
        setHeader(new byte[getItems().size() * 0x58]);

        int destinationIndex = 0;
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeWriter4.AttributeItem item = (ExtendedAttributeWriter4.AttributeItem) iterator.next();
                int id = item.getPrimaryId();
                // In version 4, an item whose secondary id is not -1 takes its definition's
                // secondary GUID; every other item takes the main GUID.
                String guid = (((getVersion() == 4) && (item.getSecondaryId() != -1))
                        ? item.getDefinition().getSecondaryGuid()
                        : item.getDefinition().getGuid());

                // Record layout: primary id at offset 0, type code at 4, secondary id at 8, second
                // type code at 12, GUID at 0x14, lookup uid at 0x24, default GUID at 0x34 and a
                // flag byte at 0x54.
                ByteWriter.writeInt32(id, getHeader(), destinationIndex);
                ByteWriter.writeInt32(item.getSecondaryId(), getHeader(), (destinationIndex + 8));

                // A blank GUID is replaced by one generated from the primary id, so the check
                // below fails only if that generated GUID also formats as blank.
                if (StringUtil.isNullOrWhiteSpace(guid)) {
                    guid = GuidUtil.formatGuid(IntHelper.createGuid(id).copy());
                }
                if (!StringUtil.isNullOrWhiteSpace(guid)) {
                    ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), getHeader(), (destinationIndex + 0x14));
                }

                ExtendedAttributeDefinition definition = item.getDefinition();

                // The lookup and default GUID slots are written only when those values are
                // non-blank; otherwise they keep the zeros of the new array.
                if (!StringUtil.isNullOrWhiteSpace(definition.getLookupUid())) {
                    ByteWriter.copyBytes(new CalendarUid(definition.getLookupUid()).toByteArray(), getHeader(),
                            (destinationIndex + 0x24));
                }
                if (!StringUtil.isNullOrWhiteSpace(definition.getDefaultGuid())) {
                    ByteWriter.copyBytes(new CalendarUid(definition.getDefaultGuid()).toByteArray(), getHeader(),
                            (destinationIndex + 0x34));
                }
                if (definition.getAutoRollDown()) {
                    // Auto roll-down sets bit 0x02 of the flag byte and leaves its other bits as
                    // they are.
                    getHeader()[destinationIndex + 0x54] = (byte) (getHeader()[destinationIndex + 0x54] | 0x02);
                }

                writeAttribute(definition.getCfType(), destinationIndex);
                // The next record starts 0x58 bytes later, so item i sits at i * 0x58.
                destinationIndex += 0x58;
            }
        } finally {
            // The iterator is disposed even if writing a record throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected ExtendedAttributeWriter4 createWriter(int sectionId) {
        return new ExtendedAttributesWriter3(getProject(), sectionId);
    }

    @Override
    protected String getAttributeName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void finish() {
        // The length of this block chooses the layout. One of 20 bytes gives num2 = 20, which is
        // over 12, so it is copied in with its length. One of 10 or 5 bytes gives num2 = 10 or 12,
        // so the else branch runs.
        byte[] buffer1 = buildAliasBlock();

        int num2 = (buffer1.length > 8) ? buffer1.length : 12;
        // num3 is the header length, or 0 when there are no items, which is also the header length
        // prepare gives an empty list.
        int num3 = (getItems().size() > 0) ? (getHeader()).length : 0;
        int index = 0;
        if (num2 > 12) {
            // 4 bytes for the block's length and num2 bytes of block, then 0x20 bytes of fixed
            // sections and num3 bytes of header.
            setOutput(new byte[(num2 + 4) + (num3 + 0x20)]);
            ByteWriter.writeInt32(num2, getOutput(), index);
            ArrayHelper.copy(ArrayHelper.wrap(buffer1), 0, ArrayHelper.wrap(getOutput()), index + 4, num2);
            index += 4 + num2;
        } else {
            // In this branch only the flags' length is written at the start, and index then skips
            // that many bytes without copying the flags there.
            setOutput(new byte[12 + 24 + 8 + num3]);
            ByteWriter.writeInt32(8, getFlags(), 0);
            ByteWriter.writeInt32(getFlags().length, getOutput(), index);
            index += 4 + getFlags().length;
        }

        // The first int of both flags and trailer is set to 8 before they are copied out,
        // whichever branch ran.
        ByteWriter.writeInt32(8, getFlags(), 0);
        ByteWriter.writeInt32(8, getTrailer(), 0);

        ByteWriter.writeInt32(getFlags().length, getOutput(), index);
        ArrayHelper.copy(ArrayHelper.wrap(getFlags()), 0, ArrayHelper.wrap(getOutput()),
                4 + index, getFlags().length);
        index += 4 + getFlags().length;

        ByteWriter.writeInt32(getTrailer().length, getOutput(), index);
        ArrayHelper.copy(ArrayHelper.wrap(getTrailer()), 0, ArrayHelper.wrap(getOutput()),
                4 + index, getTrailer().length);
        index += 4 + getTrailer().length;

        // The item count and the header byte length precede the header bytes.
        ByteWriter.writeInt32(getItems().size(), getOutput(), index);
        ByteWriter.writeInt32(num3, getOutput(), index + 4);
        ArrayHelper.copy(ArrayHelper.wrap(getHeader()), 0, ArrayHelper.wrap(getOutput()),
                8 + index, num3);
    }

    private void writeAttribute(int cftype, int destinationIndex) {
        // For cf types 1 to 8, the code at offset 12 is the type minus one: type 5 writes 11 at
        // offset 4 and 4 at offset 12. Any other type writes the same pair as type 8 and also
        // writes 1 at offset 16.
        switch (cftype) {
            case 1:
                setVersion(destinationIndex);
                break;
            case 2:
                writeKind2(destinationIndex);
                break;
            case 3:
                writeKind3(destinationIndex);
                break;
            case 4:
                writeKind4(destinationIndex);
                break;
            case 5:
                writeKind5(destinationIndex);
                break;
            case 6:
                writeKind6(destinationIndex);
                break;
            case 7:
                writeKind7(destinationIndex);
                break;
            case 8:
                writeKind8(destinationIndex);
                break;
            default:
                ByteWriter.writeInt32(8, getHeader(), destinationIndex + 4);
                ByteWriter.writeInt32(7, getHeader(), destinationIndex + 12);
                ByteWriter.writeInt32(1, getHeader(), destinationIndex + 16);
                break;
        }
    }

    protected void setVersion(int destinationIndex) {
        // Type 1 writes 5 at offset 4 and 0 at offset 12.
        ByteWriter.writeInt32(5, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(0, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind2(int destinationIndex) {
        // Type 2 writes 19 and 1.
        ByteWriter.writeInt32(19, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(1, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind3(int destinationIndex) {
        // Type 3 writes 3 and 2.
        ByteWriter.writeInt32(3, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(2, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind4(int destinationIndex) {
        // Type 4 writes 19 and 3.
        ByteWriter.writeInt32(19, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(3, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind5(int destinationIndex) {
        // Type 5 writes 11 and 4.
        ByteWriter.writeInt32(11, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(4, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind6(int destinationIndex) {
        // Type 6 writes 5 and 5.
        ByteWriter.writeInt32(5, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(5, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind7(int destinationIndex) {
        // Type 7 writes 19 and 6.
        ByteWriter.writeInt32(19, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(6, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }

    private void writeKind8(int destinationIndex) {
        // Type 8 writes 8 and 7, the same pair the default case uses.
        ByteWriter.writeInt32(8, getHeader(), destinationIndex + 4);
        ByteWriter.writeInt32(7, getHeader(), destinationIndex + 12);
        ByteWriter.copyBytes(new byte[]{}, getHeader(), destinationIndex + 16);
    }
}
