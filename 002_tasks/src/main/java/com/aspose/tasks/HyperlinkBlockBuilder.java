/*
 * Packs the hyperlink, address and sub-address strings of a task or a resource into one byte
 * block. A 24-byte header holds the block size and the hyperlink length, followed by the hyperlink
 * bytes. Next come the address and the sub-address, each after a 12-byte record of three ints, and
 * a closing 12-byte record ends the block. When all three strings give no bytes, both methods
 * return an empty array and no header is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class HyperlinkBlockBuilder {
    /**
     * For a task, null or empty strings stay as empty arrays. Example: with a 5-byte hyperlink and
     * no address or sub-address, total is 5 and the buffer is 69 bytes. The address record then
     * sits at 29, the sub-address record at 41, two padding bytes follow at 53, and the trailer
     * fills 55 to 66.
     */
    final byte[] buildTaskHyperlinks(Task task) {
        byte[] hyperlink = ArrayUtils.emptyBytes();
        byte[] hyperlinkAddress = ArrayUtils.emptyBytes();
        byte[] hyperlinkSubAddress = ArrayUtils.emptyBytes();

        if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.HYPERLINK.Clone())))
            hyperlink = BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.HYPERLINK.Clone()));

        if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.HYPERLINK_ADDRESS.Clone())))
            hyperlinkAddress = BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.HYPERLINK_ADDRESS.Clone()));

        if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.HYPERLINK_SUB_ADDRESS.Clone())))
            hyperlinkSubAddress = BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));

        int hyperlinkLength = (hyperlink == null) ? 0 : hyperlink.length;
        int hyperlinkAddressLength = (hyperlinkAddress == null) ? 0 : hyperlinkAddress.length;
        int hyperlinkSubAddressLength = (hyperlinkSubAddress == null) ? 0 : hyperlinkSubAddress.length;

        int total = hyperlinkLength + hyperlinkAddressLength + hyperlinkSubAddressLength;
        // Returning early keeps callers from receiving a 64-byte block with no content.
        if (total == 0) return ArrayUtils.emptyBytes();

        int offset;
        // The 64 spare bytes cover 60 bytes of fixed headers and records plus at most 2 bytes of
        // sub-address padding.
        byte[] result = new byte[total + 64];
        /*block size*/
        BinaryConverter.writeInt32(0 + total + 64, result, 0);
        BinaryConverter.copyBytes(new byte[]{}, result, 4);
        BinaryConverter.writeInt32(4, result, 8);
        /*block length*/
        BinaryConverter.writeInt32(0 + hyperlinkLength, result, 12);
        BinaryConverter.writeInt32(12, result, 20);
        /*array hyperlink*/
        BinaryConverter.copyBytes(hyperlink, result, 24);
        offset = 24;
        offset += 0 + hyperlinkLength;
        /*block size*/
        BinaryConverter.writeInt32(0 + hyperlinkAddressLength, result, offset);
        BinaryConverter.writeInt32(1, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        offset += 12;
        /*array hyperlinkAddress*/
        BinaryConverter.copyBytes(hyperlinkAddress, result, offset);
        offset += 0 + hyperlinkAddressLength;
        // the sub-address block takes at least 2 bytes
        int subAddressBlockLength = hyperlinkSubAddressLength;
        if (subAddressBlockLength < 2) subAddressBlockLength = 2;
        /*block size*/
        BinaryConverter.writeInt32(0 + subAddressBlockLength, result, offset);
        BinaryConverter.writeInt32(2, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        offset += 12;
        /*array hyperlinkSubAddress*/
        BinaryConverter.copyBytes(hyperlinkSubAddress, result, offset);
        // Advancing by the padded length leaves unused padding as zero bytes, because a new Java
        // array is zero-filled.
        offset += 0 + subAddressBlockLength;
        // Closing record of three ints, written after the sub-address data.
        BinaryConverter.writeInt32(2, result, offset);
        BinaryConverter.writeInt32(3, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        return result;

    }

    /**
     * For a resource, only null strings are skipped and the sub-address is not padded. Bytes 4 to
     * 5 get a 16-bit value instead of an empty copy, and the closing record starts 4 bytes past
     * offset.
     */
    final byte[] buildResourceHyperlinks(Resource resource) {
        byte[] hyperlink = ArrayUtils.emptyBytes();
        byte[] hyperlinkAddress = ArrayUtils.emptyBytes();
        byte[] hyperlinkSubAddress = ArrayUtils.emptyBytes();

        if (resource.getStringValue(Rsc.HYPERLINK.Clone()) != null) {
            byte[] tempVar = BinaryConverter.encodeDefaultString(resource.getStringValue(Rsc.HYPERLINK.Clone()));
            byte[][] tempArray0 = new byte[][]{tempVar};
            // The encoded bytes pass through ListUtils.resize with their own length and are read
            // back from slot 0 of the wrapper array.
            ListUtils.resize(tempArray0, tempArray0[0].length);
            hyperlink = tempArray0[0];

        }

        if (resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone()) != null) {
            byte[] tempVar2 = BinaryConverter.encodeDefaultString(resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone()));
            byte[][] tempArray2 = new byte[][]{tempVar2};
            ListUtils.resize(tempArray2, tempArray2[0].length);
            hyperlinkAddress = tempArray2[0];

        }

        if (resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone()) != null) {
            byte[] tempVar4 = BinaryConverter.encodeDefaultString(resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
            byte[][] tempArray4 = new byte[][]{tempVar4};
            ListUtils.resize(tempArray4, tempArray4[0].length);
            hyperlinkSubAddress = tempArray4[0];

        }

        if ((hyperlink.length + hyperlinkAddress.length + hyperlinkSubAddress.length) == 0) return new byte[0];

        int offset;
        // Space used is 60 bytes plus the three lengths, so the 64 extra bytes hold every record.
        byte[] result = new byte[(hyperlink.length + hyperlinkAddress.length + hyperlinkSubAddress.length) + 64];
        /*block size*/
        BinaryConverter.writeInt32(0 + (hyperlink.length + hyperlinkAddress.length + hyperlinkSubAddress.length) + 64, result, 0);
        BinaryConverter.writeInt16(34, result, 4);
        BinaryConverter.writeInt32(4, result, 8);
        /*block length*/
        BinaryConverter.writeInt32(0 + hyperlink.length, result, 12);
        BinaryConverter.writeInt32(12, result, 20);
        /*array hyperlink*/
        BinaryConverter.copyBytes(hyperlink, result, 24);
        offset = 24;
        offset += 0 + hyperlink.length;
        /*block size*/
        BinaryConverter.writeInt32(0 + hyperlinkAddress.length, result, offset);
        BinaryConverter.writeInt32(1, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        offset += 12;
        /*array hyperlinkAddress*/
        BinaryConverter.copyBytes(hyperlinkAddress, result, offset);
        offset += 0 + hyperlinkAddress.length;
        /*block size*/
        BinaryConverter.writeInt32(0 + hyperlinkSubAddress.length, result, offset);
        BinaryConverter.writeInt32(2, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        offset += 12;
        /*array hyperlinkSubAddress*/
        BinaryConverter.copyBytes(hyperlinkSubAddress, result, offset);
        offset += 0 + hyperlinkSubAddress.length;
        // The two closing ints go at offset + 4 and offset + 8, and the int at offset is left as
        // zero.
        BinaryConverter.writeInt32(2, result, offset + 4);
        BinaryConverter.writeInt32(12, result, offset + 8);
        return result;

    }
}
