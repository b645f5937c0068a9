/*
 * Reads an embedded OLE package from a byte array, either in a bare length-prefixed layout or in a
 * full layout with names and paths, then hands the results to an OleObject. Call read before
 * copyTo; fields the chosen layout does not fill stay null, so the simple layout passes only
 * content. dispose closes the underlying reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class OlePackageReader implements ClosableIterator {
    public static final String EMPTY = StringUtil.concat(new String[]{"",
            StringDecoder.decode(new byte[]{})});
    private final boolean simpleFormat;
    private final BinaryReader reader;
    private final int dataLength;
    private String displayName;
    private String className;
    private byte[] data;
    private String tempPath;

    public OlePackageReader(byte[] data, boolean simpleFormat) {
        this.simpleFormat = simpleFormat;
        this.dataLength = data.length;
        reader = new BinaryReader(new MemoryStream(data));
    }

    @Override
    public final void dispose() {
        if (reader != null) {
            reader.dispose();
        }
    }

    public final void copyTo(OleObject oleObject) {
        oleObject.setContent(this.data);
        oleObject.setLabel(this.displayName);
        oleObject.setFullPath(this.className);
        oleObject.setTemporaryFile(this.tempPath);
    }

    public final void read() {
        if (simpleFormat) readSimple();
        else readFull();
    }

    private void readSimple() {
        int packageSize = reader.readInt32();
        // The size prefix counts its own 4 bytes; with a prefix of 100 in a 60-byte array, min(96,
        // 60) gives 60 bytes.
        this.data = readBoundedBytes(packageSize - 4);
    }

    private void readFull() {
        reader.readInt32();
        reader.readUInt16();
        this.displayName = readCString();
        this.className = readCString();
        reader.readUInt16();
        int pkgType = reader.readUInt16();
        readPackageBody(pkgType);
    }

    private void readPackageBody(int pkgType) {
        // Type 1 carries only a path and no embedded bytes, leaving data null.
        if (pkgType == 0x0001) {
            reader.readUInt16();
            this.tempPath = readCString();
        } else {
            reader.readUInt16();
            // Zero bytes before the path are padding and are stepped over.
            skipPadding();
            this.tempPath = readCString();
            int embeddedLen = reader.readInt32();
            this.data = readBoundedBytes(embeddedLen);
        }
    }

    // Reads a zero-terminated single-byte string
    private String readCString() {
        TextBuilder tb = new TextBuilder();
        byte b;
        while ((b = reader.readByte()) != 0x00)
            tb.append((char) (b & 0xFF));
        return tb.toString();
    }

    private void skipPadding() {
        while (reader.peekByte() == 0x00)
            reader.skip(1);
    }

    // A declared length can never exceed the size of the package itself
    private byte[] readBoundedBytes(int count) {
        return reader.readBytes(Math.min(count, dataLength));
    }
}
