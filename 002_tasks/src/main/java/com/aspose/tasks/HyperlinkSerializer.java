/*
 * Converts the three hyperlink strings of a holder to and from one binary block of UTF-16 text,
 * with each string behind a 12-byte header. serializeHyperlink lays the strings out in the order
 * hyperlink, address, sub-address after a leading total length. parseHyperlink walks the same
 * order, skipping the headers and using each decoded string's length to find the next one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.IndexOutOfRangeException;

class HyperlinkSerializer {
    private static byte[] encodeString(String s) {
        return !StringUtil.isNullOrEmpty(s) ? ByteWriter.stringToUtf16Bytes(s) : ArrayUtils.emptyBytes();
    }

    static byte[] serializeHyperlink(HyperlinkHolder hyperlinkData) {
        byte[] hyperlinkBytes = encodeString(hyperlinkData.getHyperlink());
        byte[] addressBytes = encodeString(hyperlinkData.getHyperlinkAddress());
        byte[] subAddressBytes = encodeString(hyperlinkData.getHyperlinkSubAddress());
        int hyperlinkLength = hyperlinkBytes.length;
        int addressLength = addressBytes.length;
        int subAddressLength = subAddressBytes.length;
        int totalLength = hyperlinkLength + addressLength + subAddressLength;
        // When all three strings are null or empty, the result is an empty array rather than a
        // block of bare headers.
        if (totalLength == 0) {
            return ArrayUtils.emptyBytes();
        } else {
            // Each block is preceded by its length, its index and the block header size.
            byte[] buffer = new byte[totalLength + 64];
            // Fixed part: the total buffer size goes at 0, and the first header from 8 holds 4,
            // the hyperlink length and 12, with the hyperlink text from 24. Copying the empty
            // array at 4 writes nothing.
            ByteWriter.writeInt32(buffer.length, buffer, 0);
            ByteWriter.copyBytes(new byte[0], buffer, 4);
            ByteWriter.writeInt32(4, buffer, 8);
            ByteWriter.writeInt32(hyperlinkLength, buffer, 12);
            ByteWriter.writeInt32(12, buffer, 20);
            ByteWriter.copyBytes(hyperlinkBytes, buffer, 24);
            byte headerSize = 24;
            int offset = headerSize + hyperlinkLength;
            ByteWriter.writeInt32(addressLength, buffer, offset);
            ByteWriter.writeInt32(1, buffer, offset + 4);
            ByteWriter.writeInt32(12, buffer, offset + 8);
            headerSize = 12;
            offset += headerSize;
            ByteWriter.copyBytes(addressBytes, buffer, offset);
            offset += addressLength;
            // The sub-address slot is reserved as at least 2 bytes even when it is empty. The
            // offset advances by the same amount, so the closing 2, 3, 12 header lands after it.
            ByteWriter.writeInt32(Math.max(subAddressLength, 2), buffer, offset);
            ByteWriter.writeInt32(2, buffer, offset + 4);
            ByteWriter.writeInt32(12, buffer, offset + 8);
            headerSize = 12;
            offset += headerSize;
            ByteWriter.copyBytes(subAddressBytes, buffer, offset);
            offset += Math.max(subAddressLength, 2);
            ByteWriter.writeInt32(2, buffer, offset);
            ByteWriter.writeInt32(3, buffer, offset + 4);
            ByteWriter.writeInt32(12, buffer, offset + 8);
            return buffer;
        }
    }

    static void parseHyperlink(HyperlinkHolder holder, ByteSlice data) {
        if (data.isNotEmpty()) {
            byte headerSize = 12;
            int offset = headerSize + 12;
            String hyperlink;
            try {
                // Each read starts at the offset and is bounded by the data length. The offset
                // then skips the characters plus a 2-byte terminator, so "ab" moves it by 6. A
                // read that throws leaves that field null and the offset unchanged.
                hyperlink = BinaryConverter.readStringRange(data.copy(), offset, data.getLength());
                offset += (hyperlink.length() + 1) * 2;
            } catch (IndexOutOfRangeException e) {
                hyperlink = null;
            }

            offset += 12;

            String address;
            try {
                String value = BinaryConverter.readStringRange(data.copy(), offset, data.getLength());
                if (value == null) {
                    value = StringUtil.EMPTY;
                }

                address = value;
                offset += (address.length() + 1) * 2;
            } catch (IndexOutOfRangeException e) {
                address = null;
            }

            offset += 12;

            String subAddress;
            try {
                subAddress = BinaryConverter.readStringRange(data.copy(), offset, data.getLength());
            } catch (IndexOutOfRangeException e) {
                subAddress = null;
            }

            holder.setHyperlink(hyperlink);
            holder.setHyperlinkAddress(address);
            holder.setHyperlinkSubAddress(subAddress);
        }
    }
}
