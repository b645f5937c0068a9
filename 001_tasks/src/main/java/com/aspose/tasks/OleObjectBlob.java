package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextStyleRef;
import com.aspose.tasks.private_.runtime.ArrayUtil2;
import com.aspose.tasks.private_.runtime.StringUtil;

final class OleObjectBlob {
    private OleObject oleObject;

    private byte[] encodeLabelAndPath() {
        byte[] encodedLabel = TextStyleRef.getInstance().getBytes(oleObject.getLabel());
        byte[] encodedPath = TextStyleRef.getInstance().getBytes(oleObject.getFullPath());
        byte[] blob = new byte[encodedLabel.length + encodedPath.length + 8];
        ByteWriter.writeInt16ToBytes(2, blob, 4);
        int offset = 6;
        ArrayUtil2.copy(ArrayUtil2.wrap(encodedLabel),
                     0, ArrayUtil2.wrap(blob), offset, encodedLabel.length);
        // a zero byte is left after the label
        offset += encodedLabel.length + 1;
        ArrayUtil2.copy(ArrayUtil2.wrap(encodedPath), 0, ArrayUtil2.wrap(blob), offset, encodedPath.length);
        return blob;
    }

    private byte[] encodeTemporaryFile() {
        String tempFile = oleObject.getTemporaryFile();
        byte[] encodedTempFile = TextStyleRef.getInstance().getBytes(tempFile != null ? tempFile : StringUtil.EMPTY);
        byte[] temporaryFileBlob = new byte[6 + encodedTempFile.length + 1];
        ByteWriter.writeInt16ToBytes(1, temporaryFileBlob, 2);
        ByteWriter.writeInt16ToBytes(1, temporaryFileBlob, 4);
        ByteWriter.copyBytes(encodedTempFile, temporaryFileBlob, 6);
        return temporaryFileBlob;
    }

    private byte[] concatBlocks(byte[] first, byte[] second) {
        byte[] blob = new byte[first.length + second.length];
        ArrayUtil2.copy(ArrayUtil2.wrap(first),
                     0, ArrayUtil2.wrap(blob), 0, first.length);
        ArrayUtil2.copy(ArrayUtil2.wrap(second), 0, ArrayUtil2.wrap(blob), first.length, second.length);
        // the leading four bytes hold the size of the rest
        ByteWriter.writeInt32ToBytes(blob.length - 4, blob, 0);
        return blob;
    }

    public final byte[] serialize(final OleObject obj) {
        oleObject = obj;
        return concatBlocks(encodeLabelAndPath(), encodeTemporaryFile());
    }
}
