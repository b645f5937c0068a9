/*
 * Serialises an OleObject into one byte array: a label-and-path block followed by a temporary-file
 * block. The first four bytes are then overwritten with the length of everything after them.
 * serialize stores the object in a field before the encoders run, because both encoders read it
 * from there. Strings use the platform default encoding.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class OleObjectBlob {
    private OleObject oleObject;

    private byte[] encodeLabelAndPath() {
        byte[] encodedLabel = Encoding.getDefault().getBytes(oleObject.getLabel());
        byte[] encodedPath = Encoding.getDefault().getBytes(oleObject.getFullPath());
        // Eight extra bytes cover four for the size, two for the value 2 at offset 4, one zero
        // after the label and one trailing zero. For example, a 3-byte label and a 5-byte path
        // give 16 bytes.
        byte[] blob = new byte[encodedLabel.length + encodedPath.length + 8];
        ByteWriter.writeInt16(2, blob, 4);
        int offset = 6;
        ArrayHelper.copy(ArrayHelper.wrap(encodedLabel),
                     0, ArrayHelper.wrap(blob), offset, encodedLabel.length);
        // a zero byte is left after the label
        offset += encodedLabel.length + 1;
        ArrayHelper.copy(ArrayHelper.wrap(encodedPath), 0, ArrayHelper.wrap(blob), offset, encodedPath.length);
        return blob;
    }

    private byte[] encodeTemporaryFile() {
        String tempFile = oleObject.getTemporaryFile();
        // A null temporary file is encoded as an empty string, which gives a 7-byte block.
        byte[] encodedTempFile = Encoding.getDefault().getBytes(tempFile != null ? tempFile : StringUtil.EMPTY);
        // Bytes 0-1 stay zero, bytes 2-3 and 4-5 hold 1, the name starts at 6, and a final zero
        // byte closes it.
        byte[] temporaryFileBlob = new byte[6 + encodedTempFile.length + 1];
        ByteWriter.writeInt16(1, temporaryFileBlob, 2);
        ByteWriter.writeInt16(1, temporaryFileBlob, 4);
        ByteWriter.copyBytes(encodedTempFile, temporaryFileBlob, 6);
        return temporaryFileBlob;
    }

    private byte[] concatBlocks(byte[] first, byte[] second) {
        byte[] blob = new byte[first.length + second.length];
        ArrayHelper.copy(ArrayHelper.wrap(first),
                     0, ArrayHelper.wrap(blob), 0, first.length);
        ArrayHelper.copy(ArrayHelper.wrap(second), 0, ArrayHelper.wrap(blob), first.length, second.length);
        // the leading four bytes hold the size of the rest
        ByteWriter.writeInt32(blob.length - 4, blob, 0);
        return blob;
    }

    public final byte[] serialize(final OleObject obj) {
        oleObject = obj;
        return concatBlocks(encodeLabelAndPath(), encodeTemporaryFile());
    }
}
