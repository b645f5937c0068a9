/*
 * Turns a storage entry into a list of OleObject values. readObjects takes fixed-layout records
 * from a table that CmapTableReader builds out of two child streams. readObject reads the id,
 * name, view uid and icon flag from each record. For each named object, readEmbedded opens the
 * child storage named by the object and takes descriptive strings from its header stream. It then
 * loads the object's payload from either a native stream or the first matching content stream.
 * When those strings are missing, OleTypeResolver parses a package header from the embedded stream
 * to fill in class information and the full path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class OleObjectLoader {
    /**
     * Name of the package stream that readEmbedded parses. readNative also checks for its presence
     * and passes the result to OleObjectReader.
     */
    private static final String embeddedStreamName = StringUtil.concat(new String[]{"", StringDecoder.decode(new byte[]{})});
    /**
     * Candidate stream names for raw content, tried in array order by readRawContent.
     */
    private final String[] contentStreamNames = new String[]{};

    /**
     * Copies the header strings only when the secondary string is non-empty: tertiary becomes the
     * name, secondary the file format and primary the application name. It returns true only in
     * that case, which tells readEmbedded to skip the package-header fallback.
     */
    private boolean applyOleInfo(StorageEntry storageEntry, OleObject oleObject) {
        if (storageEntry.containsChild(CompObjHeader.streamName)) {
            HeaderStrings headerStrings = new HeaderStrings(storageEntry);
            if (!StringUtil.isNullOrEmpty(headerStrings.getSecondary())) {
                oleObject.setName(headerStrings.getTertiary());
                oleObject.setFileFormat(headerStrings.getSecondary());
                oleObject.setApplicationName(headerStrings.getPrimary());
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the raw data of two named child streams and hands both to CmapTableReader, whose table
     * values are the object records.
     */
    private KeyedCacheBase createCipher(StorageEntry storageEntry) {
        byte[] bytes = ((DynamicByteBlob) storageEntry.findChild(StringDecoder.decode(new byte[]{}))).getData();
        byte[] bytes2 = ((DynamicByteBlob) storageEntry.findChild(StringDecoder.decode(new byte[]{}))).getData();
        return new CmapTableReader(bytes, bytes2, false);
    }

    private boolean hasNative(StorageEntry storageEntry) {
        return storageEntry.containsChild(OleObjectReader.EMPTY_TEXT);
    }

    /**
     * A missing child gives an empty array rather than null, so callers only need to test the
     * length.
     */
    private byte[] readStream(StorageEntry storageEntry, String streamName) {
        DynamicByteBlob iStgCacheLoaderChild = (DynamicByteBlob) storageEntry.findChild(streamName);
        return iStgCacheLoaderChild == null ? ArrayUtils.emptyBytes() : iStgCacheLoaderChild.getData();
    }

    /**
     * An empty native stream leaves the object untouched. Otherwise OleObjectReader parses the
     * stream and copies what it found into the object, and it is disposed even when reading fails.
     */
    private void readNative(StorageEntry storageEntry, OleObject oleObject) {
        byte[] readStream = readStream(storageEntry, OleObjectReader.EMPTY_TEXT);
        if (readStream.length > 0) {
            OleObjectReader oleObjectReader = new OleObjectReader(readStream, storageEntry.containsChild(embeddedStreamName));
            try {
                oleObjectReader.read();
                oleObjectReader.populate(oleObject);
            } finally {
                if (oleObjectReader != null) {
                    oleObjectReader.dispose();
                }
            }
        }
    }

    /**
     * A native stream, when present, takes priority. Raw content streams are tried only when it is
     * absent.
     */
    private void readPayload(StorageEntry storageEntry, OleObject oleObject) {
        if (hasNative(storageEntry)) {
            readNative(storageEntry, oleObject);
        } else {
            readRawContent(storageEntry, oleObject);
        }
    }

    /**
     * Nothing happens when the object's storage is not a child of this entry. The payload is
     * always read, but the package stream is parsed only when applyOleInfo found no header
     * strings.
     */
    private void readEmbedded(StorageEntry storageEntry, OleObject oleObject) {
        StorageEntry oleStorageEntry = (StorageEntry) storageEntry.findChild(oleObject.getStorageName());
        if (oleStorageEntry != null) {
            boolean applyOleInfo = applyOleInfo(oleStorageEntry, oleObject);
            readPayload(oleStorageEntry, oleObject);
            if (!applyOleInfo) {
                byte[] readStream = readStream(oleStorageEntry, embeddedStreamName);
                if (readStream.length > 0) {
                    // applyClassInfo runs before applyFullPath, and both do nothing unless the
                    // header marks the package as embedded. The one exception is applyClassInfo on
                    // a non-embedded header, which may apply default info from the content
                    // signature.
                    OleTypeResolver.PackageHeader packageHeader = new OleTypeResolver.PackageHeader(readStream);
                    OleTypeResolver oleTypeResolver = new OleTypeResolver();
                    oleTypeResolver.applyClassInfo(packageHeader, oleObject);
                    oleTypeResolver.applyFullPath(packageHeader, oleObject);
                }
            }
        }
    }

    /**
     * Stops at the first listed stream that exists. An existing but empty stream sets the content
     * to null instead of an empty array, and if no name matches the content is left unchanged.
     */
    private void readRawContent(StorageEntry storageEntry, OleObject oleObject) {
        for (String streamName : this.contentStreamNames) {
            if (storageEntry.containsChild(streamName)) {
                byte[] readStream = readStream(storageEntry, streamName);
                oleObject.setContent(readStream.length > 0 ? readStream : null);
                return;
            }
        }
    }

    /**
     * Each record has a fixed layout: the id is an int32 at offset 0 and the object name is text
     * from offset 4 to the end. The view uid is an int32 at offset 120, and bit value 4 of byte
     * 116 sets display-as-icon; for example, byte 0x05 gives true. A fresh copy of the slice is
     * passed to each reader call.
     */
    private OleObject readObject(StorageEntry storageEntry, ByteSlice byteSegment) {
        OleObject oleObject = new OleObject();
        oleObject.setId(BinaryConverter.readInt32Reader(byteSegment.copy(), 0));
        oleObject.setObjectName(BinaryConverter.readStringToEnd(byteSegment.copy(), 4));
        oleObject.setViewUid(BinaryConverter.readInt32Reader(byteSegment.copy(), 120));
        oleObject.setDisplayAsIcon((byteSegment.byteAt(116) & 255 & 4) == 4);
        // Records with a null or empty name give null, so readObjects drops them and they get no
        // storage lookup.
        if (!StringUtil.isNullOrEmpty(oleObject.getObjectName())) {
            readEmbedded(storageEntry, oleObject);
            return oleObject;
        }
        return null;
    }

    public final AssignmentList<OleObject> readObjects(StorageEntry storageEntry) {
        ItemList objects = new ItemList<>();
        // The iterator is disposed in the finally block when it is closable, even if parsing a
        // record throws.
        Iterator it = createCipher(storageEntry).getTable().getValues().iterator();
        try {
            while (it.hasNext()) {
                // Records come out in table value order, and each is copied before parsing.
                OleObject readObject = readObject(storageEntry, ((ByteSlice) it.next()).copy());
                if (readObject != null) {
                    objects.addItem(readObject);
                }
            }
            return objects;
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private static final class OleTypeResolver {
        /**
         * Maps known class ids to the name, application name and file format that applyClassInfo
         * copies onto an embedded object. The constructor fills it and nothing changes it
         * afterwards.
         */
        private final Dictionary<CalendarUid, ClassInfo> clsidMap = new Dictionary<>();

        public OleTypeResolver() {
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
            this.clsidMap.addItem(new CalendarUid(StringDecoder.decode(new byte[]{})), new ClassInfo(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
        }

        /**
         * Returns a new array holding the first i bytes of data; isValidStream uses it to read a
         * five-byte signature.
         */
        private byte[] decodeBytes(byte[] data, int i) {
            byte[] prefix = new byte[i];
            ArrayHelper.copy(ArrayHelper.wrap(data), 0, ArrayHelper.wrap(prefix), 0, i);
            return prefix;
        }

        /**
         * Sets the full path only for embedded packages whose path data parses. A null parse
         * result leaves the existing full path unchanged.
         */
        public final void applyFullPath(PackageHeader packageHeader, OleObject oleObject) {
            if (packageHeader.isEmbedded()) {
                String readFullPath = readFullPath(packageHeader.getData());
                if (readFullPath != null) {
                    oleObject.setFullPath(readFullPath);
                    return;
                }
                return;
            }
        }

        /**
         * For embedded packages the class id is looked up, and an unknown id leaves the object
         * unchanged. For other packages, default info is applied only when the content starts with
         * the expected signature.
         */
        public final void applyClassInfo(PackageHeader packageHeader, OleObject oleObject) {
            if (packageHeader.isEmbedded()) {
                CalendarUid classId = packageHeader.getClassId().copy();
                ClassInfo classInfo = DictionaryHelper.get(this.clsidMap, classId.copy());
                if (classInfo != null) {
                    oleObject.setName(classInfo.getName());
                    oleObject.setApplicationName(classInfo.getApplicationName());
                    oleObject.setFileFormat(classInfo.getFileFormat());
                    return;
                }
                return;
            } else if (isValidStream(oleObject.getContent())) {
                applyDefaultInfo(oleObject);
                return;
            } else {
                return;
            }
        }

        private boolean isValidStream(byte[] data) {
            // Content that is null or shorter than five bytes fails at once. Otherwise the first
            // five bytes, read as ASCII, must equal the decoded signature exactly.
            if (data == null || data.length < 5 || !StringDecoder.decode(new byte[]{}).equals(Encoding.getASCII().getString(decodeBytes(data, 5)))) {
                return false;
            }
            return true;
        }

        // Walks the length-prefixed fields of the package data to reach the path text.
        private String readFullPath(byte[] data) {
            // Every bounds check below returns null instead of throwing, so truncated or malformed
            // data simply gives no path.
            if (data == null || data.length <= 16) {
                return null;
            }
            // The first length field sits two bytes after the 16-byte prefix.
            int offset = 16 + 2;
            if (data.length <= offset + 4) {
                return null;
            }
            int firstLength = ByteWriter.readInt32FromBytes(data, offset);
            int afterFirstLength = offset + 4;
            if (firstLength <= 0 || data.length <= afterFirstLength + firstLength) {
                return null;
            }
            int afterFirstField = afterFirstLength + firstLength;
            // A fixed 28 bytes lie between the end of the first field and the path length. For
            // example, a first length of 10 puts the first field's end at 32, the path length at
            // 60 and the path text at 66. The data then has to be longer than 66 plus the path
            // length.
            int pathLengthOffset = afterFirstField + 28;
            if (data.length <= pathLengthOffset) {
                return null;
            }
            int pathLength = ByteWriter.readInt32FromBytes(data, pathLengthOffset);
            int afterPathLength = pathLengthOffset + 4;
            int pathOffset = afterPathLength + 2;
            if (pathLength <= 0 || data.length <= pathOffset + pathLength) {
                return null;
            }
            // pathLength is a byte count passed to the Unicode decoder, not a character count.
            return Encoding.getUnicode().getString(data, pathOffset, pathLength);
        }

        /**
         * Used when a non-embedded package's content carries the expected signature. It sets the
         * file format, application name and name to fixed decoded strings.
         */
        private void applyDefaultInfo(OleObject oleObject) {
            oleObject.setFileFormat(StringDecoder.decode(new byte[]{}));
            oleObject.setApplicationName(StringDecoder.decode(new byte[]{}));
            oleObject.setName(StringDecoder.decode(new byte[]{}));
        }

        private static final class ClassInfo {
            private String applicationName;
            private String fileFormat;
            private String name;

            public ClassInfo(String name, String applicationName, String fileFormat) {
                setName(name);
                setApplicationName(applicationName);
                setFileFormat(fileFormat);
            }

            final String getApplicationName() {
                return this.applicationName;
            }

            private void setApplicationName(String value) {
                this.applicationName = value;
            }

            final String getFileFormat() {
                return this.fileFormat;
            }

            private void setFileFormat(String value) {
                this.fileFormat = value;
            }

            final String getName() {
                return this.name;
            }

            private void setName(String value) {
                this.name = value;
            }
        }

        /**
         * Parses the whole package stream in one pass in the constructor, skipping fields it does
         * not keep. It keeps the storage type, the class id and, for embedded packages, the
         * temp-path bytes that readFullPath later parses.
         */
        static final class PackageHeader {
            private long tempPathSize;
            private byte[] data;
            private int storageType;
            private CalendarUid classId = new CalendarUid();
            private long nativeDataSize;
            private long packageSize;

            public PackageHeader(byte[] bytes) {
                MemoryStream buffer = new MemoryStream(bytes);
                try {
                    BinaryReader reader = new BinaryReader(buffer);
                    try {
                        reader.readUInt32();
                        // Codes 0 and 4096 map to storage type 0, and 1 and 4097 map to 1. Any
                        // other code leaves the default of 0, so the package is treated as not
                        // embedded.
                        switch ((int) reader.readUInt32()) {
                            case 0:
                            case 4096:
                                setStorageType(0);
                                break;
                            case 1:
                            case 4097:
                                setStorageType(1);
                                break;
                        }
                        reader.readUInt32();
                        reader.readUInt32();
                        long packageSizeField = reader.readUInt32();
                        // Each size field counts its own four bytes, so four is subtracted before
                        // skipping; a field of 10 skips 6 bytes. A field below 4 skips nothing and
                        // leaves the size at 0.
                        if ((packageSizeField & 4294967295L) >= 4) {
                            setPackageSize((packageSizeField & 4294967295L) - 4 & 4294967295L);
                            if ((getPackageSize() & 4294967295L) > 0) {
                                reader.readBytes((int) getPackageSize());
                            }
                        }
                        if (isEmbedded()) {
                            long nativeDataSizeField = reader.readUInt32();
                            if ((nativeDataSizeField & 4294967295L) >= 4) {
                                setNativeDataSize((nativeDataSizeField & 4294967295L) - 4 & 4294967295L);
                                if ((getNativeDataSize() & 4294967295L) > 0) {
                                    reader.readBytes((int) getNativeDataSize());
                                }
                            }
                            // Only this sized field is kept: its bytes become the data that
                            // applyFullPath reads. When the size works out to zero, data stays
                            // null.
                            long tempPathSizeField = reader.readUInt32();
                            if ((tempPathSizeField & 4294967295L) >= 4) {
                                setTempPathSize((tempPathSizeField & 4294967295L) - 4 & 4294967295L);
                                if ((getTempPathSize() & 4294967295L) > 0) {
                                    setData(reader.readBytes((int) getTempPathSize()));
                                }
                            }
                            reader.readUInt32();
                            // The 16-byte class id follows one skipped uint32. The three 8-byte
                            // date records after it are parsed and their values thrown away.
                            setClassId(new CalendarUid(reader.readBytes(16)));
                            reader.readUInt32();
                            reader.readUInt32();
                            BinaryConverter.readDateRecord(reader.readBytes(8), 0);
                            BinaryConverter.readDateRecord(reader.readBytes(8), 0);
                            BinaryConverter.readDateRecord(reader.readBytes(8), 0);
                        }
                        // The check requires every byte of the stream to have been consumed. Extra
                        // trailing bytes, or a layout that reads past its end, fail here or in the
                        // reader.
                        Check.isTrue(reader.getBaseStream().getPosition() == reader.getBaseStream().getLength(), StringDecoder.decode(new byte[]{}));
                    } finally {
                        if (reader != null) {
                            reader.dispose();
                        }
                    }
                } finally {
                    if (buffer != null) {
                        buffer.dispose();
                    }
                }
            }

            final boolean isEmbedded() {
                return getStorageType() == 1;
            }

            final byte[] getData() {
                return this.data;
            }

            private void setData(byte[] value) {
                this.data = value;
            }

            private int getStorageType() {
                return this.storageType;
            }

            private void setStorageType(int value) {
                this.storageType = value;
            }

            private long getNativeDataSize() {
                return this.nativeDataSize;
            }

            private void setNativeDataSize(long value) {
                this.nativeDataSize = value;
            }

            private long getTempPathSize() {
                return this.tempPathSize;
            }

            private void setTempPathSize(long value) {
                this.tempPathSize = value;
            }

            private long getPackageSize() {
                return this.packageSize;
            }

            private void setPackageSize(long value) {
                this.packageSize = value;
            }

            /**
             * Both the getter and the setter copy the id, so callers and this header never share
             * one instance.
             */
            final CalendarUid getClassId() {
                return this.classId.copy();
            }

            private void setClassId(CalendarUid outRef) {
                this.classId = outRef.copy();
            }
        }
    }
}
