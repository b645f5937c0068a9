/*
 * Reads OLE objects from a storage directory. readOleObjects builds a CmapTable from two child
 * streams and turns each primary record into an OleObject with readObjectEntry. Each object that
 * has an internal name is then filled from its own sub-storage: package info from the
 * CompObjHeader stream, then content from the native stream or a keyed stream. When no package
 * description is found, an OleStreamHeader parsed from the ContentKey stream lets ClassIdTable set
 * the name, application and format from its class id, and also the full path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.io.MemoryStream;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class OleObjectLoader {
	private static final String ContentKey = StringUtil.concat(new String[] { "", StringDecoder.decode(new byte[] { }) });

	private final String[] ContentKeys = { };

	/**
	 * Does nothing when the native stream is missing or empty. The reader is told whether a
	 * ContentKey stream exists, and it is disposed even if read or populate throws.
	 */
	private void readEmbeddedData(DirectoryEntry ju, OleObject oleObject) {
		byte[] bytes = readStreamBytes(ju, OleObjectReader.EMPTY_TEXT);

		if (bytes.length > 0) {
			OleObjectReader oleObjectReader = new OleObjectReader(bytes, ju.containsName(ContentKey));

			try {
				oleObjectReader.read();
				oleObjectReader.populate(oleObject);
			}
			finally {
				if (oleObjectReader != null) {
					oleObjectReader.dispose();
				}
			}
		}
	}

	/**
	 * The two child streams are combined into one table; its primary values are the per-object
	 * records that readOleObjects iterates.
	 */
	private AbstractBinaryTable createStreamReader(DirectoryEntry ju) {
		byte[] bytes = ((CachedBytes)ju.findChild(StringDecoder.decode(new byte[] { }))).getData();

		byte[] bytes1 = ((CachedBytes)ju.findChild(StringDecoder.decode(new byte[] { }))).getData();

		return new CmapTable(bytes, bytes1, false);
	}

	/**
	 * A missing stream gives an empty array, so callers test the length instead of checking for
	 * null.
	 */
	private byte[] readStreamBytes(DirectoryEntry ju, String s) {
		CachedBytes cachedBytes = (CachedBytes) (ju.findChild(s));

		return (cachedBytes == null) ? ArrayUtils.emptyBytes() : cachedBytes.getData();
	}

	private boolean hasNativeData(DirectoryEntry ju) {
		return ju.containsName(OleObjectReader.EMPTY_TEXT);
	}

	/**
	 * Records for which readObjectEntry returns null are skipped. The iterator is disposed
	 * afterwards when it is closable.
	 */
	public final com.aspose.tasks.private_.collection.AssignmentList<OleObject> readOleObjects(DirectoryEntry ju) {
		final com.aspose.tasks.private_.collections.ItemList<OleObject> oleObjects = new com.aspose.tasks.private_.collections.ItemList<OleObject> ();

		AbstractBinaryTable abstractBinaryTable = createStreamReader(ju);

		{
			final Iterator<ByteSlice> iterator = abstractBinaryTable.getPrimary().getValues().iterator();
			try {
				while (iterator.hasNext()) {
					OleObject oleObject = readObjectEntry(ju, iterator.next().copy());
					if (oleObject != null) {
						oleObjects.addItem(oleObject);
					}
				}
			}
			finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}
			}
		}

		return oleObjects;
	}

	/**
	 * Returns true only when the CompObjHeader stream exists and the parser gives a non-empty
	 * description. A true result makes readEmbeddedPackage skip the class-id fallback.
	 */
	private boolean readPackageInfo(DirectoryEntry ju, OleObject oleObject) {
		if (ju.containsName(CompObjHeader.StreamName)) {
			ByteHeaderParser byteHeaderParser = new ByteHeaderParser(ju);
			if (!StringUtil.isNullOrEmpty(byteHeaderParser.getDescription())) {
				oleObject.setName(byteHeaderParser.getName());

				oleObject.setFileFormat(byteHeaderParser.getDescription());

				oleObject.setApplicationName(byteHeaderParser.getKeywords());

				return true;
			}
		}

		return false;
	}

	/**
	 * A native-data stream takes precedence; keyed content is tried only when it is absent.
	 */
	private void readObjectContent(DirectoryEntry ju, OleObject oleObject) {
		if (hasNativeData(ju)) {
			readEmbeddedData(ju, oleObject);
		}
		else {
			readContentByKey(ju, oleObject);
		}
	}

	/**
	 * Record layout: id at offset 0, internal name from offset 4, flags byte at 116 and storage
	 * index at 120. A record with an empty internal name yields null, and readOleObjects drops it.
	 */
	private OleObject readObjectEntry(DirectoryEntry ju, ByteSlice rba1) {
		OleObject oleObject = new OleObject();

		oleObject.setId(ByteWriter.readInt32At(rba1.copy(), 0));

		oleObject.setInternalName(ByteWriter.readStringToEnd(rba1.copy(), 4));

		oleObject.setStorageIndex(ByteWriter.readInt32At(rba1.copy(), 120));

		// Bit 0x04 of the flags byte marks display-as-icon.
		oleObject.setDisplayAsIcon(((rba1.byteAt(116) & 0xFF) & 0x0004) == 0x0004);
		if (!StringUtil.isNullOrEmpty(oleObject.getInternalName())) {
			readEmbeddedPackage(ju, oleObject);
			return oleObject;
		}

		return null;
	}

	/**
	 * Content is read before the fallback on purpose, because applyClassInfo's non-storage branch
	 * inspects the content that readObjectContent sets. Objects whose sub-storage is not found
	 * keep only the fields read from their record.
	 */
	private void readEmbeddedPackage(DirectoryEntry ju, OleObject oleObject) {
		DirectoryEntry directoryEntry = (DirectoryEntry) (ju.findChild(oleObject.getStorageName()));

		if (directoryEntry != null) {
			boolean flag = readPackageInfo(directoryEntry, oleObject);

			readObjectContent(directoryEntry, oleObject);

			if (!flag) {
				byte[] bytes = readStreamBytes(directoryEntry, ContentKey);
				if (bytes.length > 0) {
					ClassIdTable.OleStreamHeader oleStreamHeader = new ClassIdTable.OleStreamHeader(bytes);

					ClassIdTable classIdTable = new ClassIdTable();

					classIdTable.applyClassInfo(oleStreamHeader, oleObject);

					classIdTable.applyFullPath(oleStreamHeader, oleObject);
				}
			}
		}
	}

	/**
	 * The first key whose stream exists wins; an empty stream sets the content to null instead of
	 * an empty array.
	 */
	private void readContentByKey(DirectoryEntry ju, OleObject oleObject) {
		for (String s : this.ContentKeys) {
			if (ju.containsName(s)) {
				byte[] bytes = readStreamBytes(ju, s);

				oleObject.setContent((bytes.length > 0) ? bytes : null);

				break;
			}
		}
	}

	/**
	 * Maps class ids to ClassInfo values; the constructor adds eight entries.
	 */
	private static final class ClassIdTable {
		private final com.aspose.tasks.private_.collections.Dictionary<CalendarUid, ClassInfo> entries = new com.aspose.tasks.private_.collections.Dictionary<CalendarUid, ClassInfo> ();

		public ClassIdTable() {
			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringUtil.EMPTY));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringUtil.EMPTY));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringUtil.EMPTY));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringUtil.EMPTY));
			}

			{
				this.entries.addItem(new CalendarUid(StringDecoder.decode(new byte[] { })), new ClassInfo(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringUtil.EMPTY));
			}
		}

		/**
		 * Only storage-kind headers are considered; when no path can be parsed, the object's
		 * FullPath is left unchanged.
		 */
		public final void applyFullPath(OleStreamHeader oleStreamHeader, OleObject oleObject) {
			if (oleStreamHeader.isStorage()) {
				String text = readFullPath(oleStreamHeader.getData());

				if (text != null)
					oleObject.setFullPath(text);
			}
		}

		/**
		 * For storage headers, the class id selects a ClassInfo, and an unknown id leaves the
		 * object untouched. For other headers, the object's content must start with the marker
		 * checked by hasValidMarker before applyDefaults is used.
		 */
		public final void applyClassInfo(OleStreamHeader oleStreamHeader, OleObject oleObject) {
			if (oleStreamHeader.isStorage()) {
				CalendarUid calendarUid = oleStreamHeader.getClassId().copy();

				ClassInfo classInfo = DictionaryHelper.get(this.entries, calendarUid.copy());
				if (classInfo != null) {
					oleObject.setName(classInfo.getName());

					oleObject.setApplicationName(classInfo.getApplicationName());

					oleObject.setFileFormat(classInfo.getFileFormat());
				}
			}
			else if (hasValidMarker(oleObject.getContent())) {
				applyDefaults(oleObject);
			}
		}

		/**
		 * Copies the first n bytes; callers must ensure bytes holds at least n, as hasValidMarker
		 * does with its length check of 5.
		 */
		private byte[] truncateBytes(byte[] bytes, int n) {
			byte[] arrayOfByte = new byte[n];

			com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(bytes), 0, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(arrayOfByte), 0, n);

			return arrayOfByte;
		}

		/**
		 * Decodes the first five bytes as ASCII and compares them with a fixed marker; null or
		 * shorter content never matches.
		 */
		private boolean hasValidMarker(byte[] bytes) {
			if (bytes != null && bytes.length >= 5) {
				String x = Encoding.getASCII().getString(truncateBytes(bytes, 5));

				return StringDecoder.decode(new byte[] { }).equals(x);
			}

			return false;
		}

		// Walks two length-prefixed blocks of the stream data; the second one holds the path text.
		private String readFullPath(byte[] bytes) {
			// Trace: offset 16 + 2 gives n = 18, and the first length is read there (n becomes
			// 22). If that length is 10, n = 22 + 10 + 28 = 60, and the second length is read at
			// 60 (n becomes 66). The text is then decoded as UTF-16 from 66, but only if
			// bytes.length > 66 + length; every failed bound returns null.
			if (bytes != null && bytes.length > 16) {
				int n = 16;n += 2;
				if (bytes.length > n + 4) {
					int n1 = ByteWriter.readInt32FromBytes(bytes, n);

					n += 4;
					if (n1 > 0 && bytes.length > n + n1) {
						n += n1;n += 28;
						if (bytes.length > n) {
							n1 = ByteWriter.readInt32FromBytes(bytes, n);

							n += 4;n += 2;
							if (n1 > 0 && bytes.length > n + n1)
								return Encoding.getUnicode().getString(bytes, n, n1);
						}

					}

				}

				return null;
			}

			return null;
		}

		private void applyDefaults(OleObject oleObject) {
			oleObject.setFileFormat(StringDecoder.decode(new byte[] { }));

			oleObject.setApplicationName(StringDecoder.decode(new byte[] { }));

			oleObject.setName(StringDecoder.decode(new byte[] { }));
		}

		/**
		 * Parses the header fields in order from the stream bytes, keeping only the kind, the
		 * class id and the third block's bytes.
		 */
		static final class OleStreamHeader {
			private byte[] data;
			private long offset;
			private CalendarUid classId = new CalendarUid();
			private int kind;
			private long length;
			private long size;

			public OleStreamHeader(byte[] data) {
				MemoryStream bms = new MemoryStream(data);

				try {
					com.aspose.tasks.private_.io.BinaryReader oBinaryReader = new com.aspose.tasks.private_.io.BinaryReader(bms);

					try {
						oBinaryReader.readUInt32();

						long l = (int) oBinaryReader.readUInt32();

						// Values 0 and 4096 mean kind 0, and 1 and 4097 mean kind 1 (storage). Any
						// other value leaves kind at its default of 0, so the header is treated as
						// non-storage.
						switch ((int) l) {
							case 0:
							case 4096:
								setKind(0);

								break;
							case 1:
							case 4097:
								setKind(1);

								break;
						}

						oBinaryReader.readUInt32();

						oBinaryReader.readUInt32();

						l = oBinaryReader.readUInt32();

						// Each block length counts its own four bytes, so the payload is the value
						// minus 4: a value of 12 reads 8 bytes, and values below 4 read nothing.
						// The masks keep the arithmetic unsigned 32-bit.
						if ((l & 4294967295L) >= 4L) {
							setSize((l & 4294967295L) - 4L & 4294967295L);

							if ((getSize() & 4294967295L) > 0L)
								oBinaryReader.readBytes((int) getSize());

						}

						if (isStorage()) {
							l = oBinaryReader.readUInt32();

							if ((l & 4294967295L) >= 4L) {
								setLength((l & 4294967295L) - 4L & 4294967295L);

								if ((getLength() & 4294967295L) > 0L)
									oBinaryReader.readBytes((int) getLength());

							}

							l = oBinaryReader.readUInt32();

							if ((l & 4294967295L) >= 4L) {
								setOffset((l & 4294967295L) - 4L & 4294967295L);

								// Only this third block is kept; readFullPath later parses it.
								if ((getOffset() & 4294967295L) > 0L)
									setData(oBinaryReader.readBytes((int) getOffset()));

							}

							oBinaryReader.readUInt32();

							// The 16 bytes read here become the class id that applyClassInfo looks
							// up.
							setClassId(new CalendarUid(oBinaryReader.readBytes(16)));

							oBinaryReader.readUInt32();

							oBinaryReader.readUInt32();

							// These three 8-byte date values are read only to advance the stream
							// and are discarded.
							ByteWriter.readDateFromBytes(oBinaryReader.readBytes(8), 0);

							ByteWriter.readDateFromBytes(oBinaryReader.readBytes(8), 0);

							ByteWriter.readDateFromBytes(oBinaryReader.readBytes(8), 0);

						}

						// Asserts that the parse used the whole buffer, so any extra or missing
						// bytes are reported.
						Check.isTrue((oBinaryReader.getBaseStream().getPosition() == oBinaryReader.getBaseStream().getLength()), StringDecoder.decode(new byte[] { }));

					} finally {
						if (oBinaryReader != null) {
							oBinaryReader.dispose();
						}
					}

				} finally {
					if (bms != null)
						bms.dispose();
				}
			}

			final byte[] getData() {
				return this.data;
			}

			private void setData(byte[] value) {
				this.data = value;
			}

			private long getOffset() {
				return this.offset;
			}

			private void setOffset(long value) {
				this.offset = value;
			}

			final CalendarUid getClassId() {
				return this.classId.copy();
			}

			private void setClassId(CalendarUid value) {
				this.classId = value.copy();
			}

			private int getKind() {
				return this.kind;
			}

			private void setKind(int value) {
				this.kind = value;
			}

			private long getLength() {
				return this.length;
			}

			private void setLength(long value) {
				this.length = value;
			}

			private long getSize() {
				return this.size;
			}

			private void setSize(long value) {
				this.size = value;
			}

			final boolean isStorage() {
				return (getKind() == 1);
			}
		}


		/**
		 * Holds the name, application name and file format that applyClassInfo copies onto an
		 * object; the constructor takes them in that order.
		 */
		private static final class ClassInfo {
			private String applicationName, fileFormat, name;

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

	}
}
