/*
 * Reads embedded OLE object records out of a compound-storage tree and turns each one into an
 * OleObject. readAllObjects opens two child streams as a SortedTableReader and parses every value
 * buffer into an id, name and storage id, dropping records with an empty name. For each kept
 * record, readNestedStorage opens the object's own child storage. It takes label, class name and
 * format from a header-strings stream when that yields a label, then loads content either through
 * OlePackageReader or through the fallback streams. When no label was found, the header stream
 * under packageStorageKey is parsed by OleHeaderReader, and OleClassResolver fills class info and
 * the link path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.diagnostics.Validate;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class OleObjectReader {
	/**
	 * Name of the child stream holding the binary OLE header parsed by OleHeaderReader;
	 * loadNativeData also tells OlePackageReader whether this child exists.
	 */
	private static final String packageStorageKey;

	static {
		packageStorageKey = StringUtil.concat(new String[]{ "", StringDecoder.decode(new byte[]{}) });
	}

	/**
	 * Child stream names tried in array order by readFallbackData; the first one present supplies
	 * the object's content.
	 */
	private final String[] fallbackStreamKeys = {};

	/**
	 * A missing stream gives an empty array, so nothing is read and info keeps its content. The
	 * reader is disposed in finally so it is released even when read or copyTo throws.
	 */
	private void loadNativeData(final StorageEntry storage, final OleObject info) {
		final byte[] bytes = this.readStreamBytes(storage, OlePackageReader.EMPTY);
		if (bytes.length > 0) {
			final OlePackageReader reader = new OlePackageReader(bytes,
					storage.containsChild(OleObjectReader.packageStorageKey));
			try {
				reader.read();
				reader.copyTo(info);
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		}
	}

	/**
	 * Both children are cast and dereferenced without a null check, so both must exist in the
	 * given storage.
	 */
	private TableSource openStreamPair(final StorageEntry storage) {
		final byte[] data = ((DynamicByteBlob) storage.findChild(StringDecoder.decode(new byte[]{}))).getData();
		final byte[] otherData = ((DynamicByteBlob) storage.findChild(StringDecoder.decode(new byte[]{}))).getData();
		return new SortedTableReader(new MemoryStream(data, false), new MemoryStream(otherData, false), false);
	}

	/**
	 * Returns an empty array instead of null when the child is absent, so callers only need to
	 * test the length.
	 */
	private byte[] readStreamBytes(final StorageEntry storage, final String storageKey) {
		final DynamicByteBlob list = (DynamicByteBlob) storage.findChild(storageKey);
		if (list == null) {
			return new byte[0];
		}
		return list.getData();
	}

	/**
	 * Decides in applyObjectData between package parsing and the fallback streams.
	 */
	private boolean hasCompressedData(final StorageEntry storage) {
		return storage.containsChild(OlePackageReader.EMPTY);
	}

	/**
	 * Objects come out in the iteration order of the table's value collection. The iterator is
	 * disposed in finally when it is closable, so an exception from parseObject still releases it.
	 */
	public final AssignmentList<OleObject> readAllObjects(final StorageEntry attributeCollection) {
		final ItemList<OleObject> list = new ItemList<OleObject>();
		final Iterator<byte[]> iterator = this.openStreamPair(attributeCollection).getDataMap().getValues().iterator();
		try {
			while (iterator.hasNext()) {
				final byte[] buffer = iterator.next();
				final OleObject object = this.parseObject(attributeCollection, buffer);
				if (object != null) {
					list.addItem(object);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return list;
	}

	/**
	 * Needs both a CompObj child and a non-empty label; a true result tells readNestedStorage to
	 * skip binary header parsing. Note the mapping: description becomes the file format and name
	 * becomes the class name.
	 */
	private boolean readLinkInfo(final StorageEntry storage, final OleObject info) {
		if (storage.containsChild(CompObjHeader.COMPOBJ_NAME)) {
			final HeaderStringsReader stringsReader = new HeaderStringsReader(storage);
			if (!StringUtil.isNullOrEmpty(stringsReader.getLabel())) {
				info.setFileFormat(stringsReader.getDescription());
				info.setLabel(stringsReader.getLabel());
				info.setClassName(stringsReader.getName());
				return true;
			}
		}
		return false;
	}

	/**
	 * Only one content source is used per object, never both.
	 */
	private void applyObjectData(final StorageEntry storage, final OleObject info) {
		if (this.hasCompressedData(storage)) {
			this.loadNativeData(storage, info);
		} else {
			this.readFallbackData(storage, info);
		}
	}

	/**
	 * Fixed record layout: a 4-byte id at offset 0, a string from offset 4, and a 4-byte storage
	 * id at offset 120, so a buffer needs at least 124 bytes. A null or empty name returns null,
	 * which readAllObjects skips.
	 */
	private OleObject parseObject(final StorageEntry storage, final byte[] buffer) {
		final OleObject info = new OleObject();
		info.setId(BinaryConverter.readInt4At(buffer, 0));
		info.setName(BinaryConverter.decodeStringFrom(buffer, 4));
		info.setStorageId(BinaryConverter.readInt4At(buffer, 120));
		if (!StringUtil.isNullOrEmpty(info.getName())) {
			this.readNestedStorage(storage, info);
			return info;
		}
		return null;
	}

	/**
	 * If the object's storage is missing, info keeps only the record fields. Link info is read
	 * before content because applyClassInfo's non-extended branch inspects the content that
	 * applyObjectData set. The resolver may overwrite format, class and label.
	 */
	private void readNestedStorage(final StorageEntry parent, final OleObject info) {
		final StorageEntry collection = (StorageEntry) parent.findChild(info.getStorageName());
		if (collection != null) {
			final boolean readLinkInfo = this.readLinkInfo(collection, info);
			this.applyObjectData(collection, info);
			if (!readLinkInfo) {
				final byte[] bytes = this.readStreamBytes(collection, OleObjectReader.packageStorageKey);
				if (bytes.length > 0) {
					final OleClassResolver.OleHeaderReader oleHeaderReader = new OleClassResolver.OleHeaderReader(bytes);
					final OleClassResolver oleClassResolver = new OleClassResolver();
					oleClassResolver.applyClassInfo(oleHeaderReader, info);
					oleClassResolver.applyLinkName(oleHeaderReader, info);
				}
			}
		}
	}

	/**
	 * The loop stops at the first key present; an empty stream there sets content to null rather
	 * than an empty array.
	 */
	private void readFallbackData(final StorageEntry storage, final OleObject info) {
		final String[] keys = this.fallbackStreamKeys;
		for (int length = keys.length, i = 0; i < length; ++i) {
			final String storageKey = keys[i];
			if (storage.containsChild(storageKey)) {
				final byte[] bytes = this.readStreamBytes(storage, storageKey);
				info.setContent((bytes.length > 0) ? bytes : null);
				break;
			}
		}
	}

	/**
	 * Maps class GUIDs read from an OLE header to fixed class descriptions and applies them, or a
	 * default set, to an OleObject.
	 */
	private static class OleClassResolver {
		/**
		 * Parses a whole header buffer in its constructor; the getters then expose what was found.
		 */
		static class OleHeaderReader {
			private byte[] mContent;
			private long mDataSize;
			private CalendarUid mGuid = new CalendarUid();
			private int mKind;
			private long mLengthA;
			private long mLengthB;

			/**
			 * Layout: skip a uint32, then a kind word: 1 or 4097 mean extended, 0 or 4096 mean
			 * plain, and other values leave mKind at 0, that is plain. Two uint32s follow, then a
			 * block whose length prefix counts its own 4 bytes. Extended headers add a second such
			 * block, a data block kept as content, a uint32, a 16-byte class id, two uint32s and
			 * three 8-byte timestamps.
			 */
			public OleHeaderReader(final byte[] header) {
				MemoryStream stream = null;
				try {
					stream = new MemoryStream(header);
					BinaryReader reader = null;
					try {
						reader = new BinaryReader(stream);
						reader.readUInt32();
						switch ((int) reader.readUInt32()) {
						case 1:
						case 4097: {
							this.setKind(1);
							break;
						}
						case 0:
						case 4096: {
							this.setKind(0);
							break;
						}
						}
						reader.readUInt32();
						reader.readUInt32();
						final long lengthB = reader.readUInt32();
						// Masking treats the prefix as unsigned; a prefix of 10 skips 6 bytes, and
						// a prefix below 4 skips nothing.
						if ((lengthB & 0xFFFFFFFFL) >= 4L) {
							this.setLengthB((lengthB & 0xFFFFFFFFL) - 4L & 0xFFFFFFFFL);
							if ((this.getLengthB() & 0xFFFFFFFFL) > 0L) {
								reader.readBytes((int) this.getLengthB());
							}
						}
						if (this.isExtended()) {
							final long lengthA = reader.readUInt32();
							if ((lengthA & 0xFFFFFFFFL) >= 4L) {
								this.setLengthA((lengthA & 0xFFFFFFFFL) - 4L & 0xFFFFFFFFL);
								if ((this.getLengthA() & 0xFFFFFFFFL) > 0L) {
									reader.readBytes((int) this.getLengthA());
								}
							}
							final long dataSize = reader.readUInt32();
							if ((dataSize & 0xFFFFFFFFL) >= 4L) {
								this.setDataSize((dataSize & 0xFFFFFFFFL) - 4L & 0xFFFFFFFFL);
								if ((this.getDataSize() & 0xFFFFFFFFL) > 0L) {
									this.setContent(reader.readBytes((int) this.getDataSize()));
								}
							}
							reader.readUInt32();
							this.setClsid(new CalendarUid(reader.readBytes(16)));
							reader.readUInt32();
							reader.readUInt32();
							// The timestamps are read so the stream position advances to the end
							// for the final length check.
							final byte[] firstStamp = reader.readBytes(8);
							BinaryConverter.readDateTime(firstStamp, 0);
							final byte[] secondStamp = reader.readBytes(8);
							BinaryConverter.readDateTime(secondStamp, 0);
							final byte[] thirdStamp = reader.readBytes(8);
							BinaryConverter.readDateTime(thirdStamp, 0);
						}
						// Any trailing bytes left after the expected fields fail this validation,
						// and the constructor throws.
						Validate.isTrue(reader.getBaseStream().getPosition() == reader.getBaseStream().getLength(),
								StringDecoder.decode(new byte[]{}));
					} finally {
						if (reader != null) {
							reader.dispose();
						}
					}
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
			}

			final byte[] getContent() {
				return this.mContent;
			}

			private void setContent(final byte[] value) {
				this.mContent = value;
			}

			private long getDataSize() {
				return this.mDataSize;
			}

			private void setDataSize(final long value) {
				this.mDataSize = value;
			}

			/**
			 * Both the getter and the setter copy the GUID, so callers never share the stored
			 * instance.
			 */
			final CalendarUid getClsid() {
				return this.mGuid.copy();
			}

			private void setClsid(final CalendarUid value) {
				this.mGuid = value.copy();
			}

			private int getKind() {
				return this.mKind;
			}

			private void setKind(final int value) {
				this.mKind = value;
			}

			private long getLengthA() {
				return this.mLengthA;
			}

			private void setLengthA(final long value) {
				this.mLengthA = value;
			}

			private long getLengthB() {
				return this.mLengthB;
			}

			private void setLengthB(final long value) {
				this.mLengthB = value;
			}

			/**
			 * Only kind 1, set for words 1 and 4097, counts as extended.
			 */
			final boolean isExtended() {
				return this.getKind() == 1;
			}
		}

		/**
		 * Filled once in the constructor; each OleClassInfo is built as (file extension, prog id,
		 * display name), and several entries use an empty display name.
		 */
		private final Dictionary<CalendarUid, OleClassInfo> classMap;

		public OleClassResolver() {
			this.classMap = new Dictionary<CalendarUid, OleClassInfo>();
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{})));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringUtil.EMPTY));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringUtil.EMPTY));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{})));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringUtil.EMPTY));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{})));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringUtil.EMPTY));
			this.classMap.addItem(
					new CalendarUid(StringDecoder.decode(new byte[]{})),
					new OleClassInfo(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringUtil.EMPTY));
		}

		/**
		 * readStringField returns null on any truncated or invalid layout; in that case the
		 * existing link path is left unchanged.
		 */
		public final void applyLinkName(final OleHeaderReader reader, final OleObject target) {
			if (reader.isExtended()) {
				final String stringField = this.readStringField(reader.getContent());
				if (stringField != null) {
					target.setLinkPath(stringField);
				}
			}
		}

		/**
		 * Extended headers are looked up by class id, and an unknown id changes nothing. Plain
		 * headers fall back to checking the first five ASCII bytes of the object's content and, on
		 * a match, apply the defaults.
		 */
		public final void applyClassInfo(final OleHeaderReader reader, final OleObject target) {
			if (reader.isExtended()) {
				final OleClassInfo classInfo = this.findClassInfo(reader.getClsid().copy().copy());
				if (classInfo != null) {
					target.setFileFormat(classInfo.getFileExtension());
					target.setClassName(classInfo.getProgId());
					target.setLabel(classInfo.getDisplayName());
				}
			} else if (this.hasExpectedClass(target.getContent())) {
				this.applyDefaults(target);
			}
		}

		/**
		 * The caller must guarantee source holds at least length bytes; hasExpectedClass checks
		 * this before calling.
		 */
		private byte[] copyPrefix(final byte[] source, final int length) {
			final byte[] destination = new byte[length];
			ArrayHelper.copy(ArrayHelper.wrap(source), 0, ArrayHelper.wrap(destination), 0, length);
			return destination;
		}

		/**
		 * Returns null for a GUID with no entry, so callers only need a null check.
		 */
		private OleClassInfo findClassInfo(final CalendarUid guid) {
			final OleClassInfo[] found = { null };
			final boolean hasValue = this.classMap.tryGetValue(guid.copy(), found);
			final OleClassInfo classInfo = found[0];
			if (hasValue) {
				return classInfo;
			}
			return null;
		}

		/**
		 * Content shorter than five bytes can never match and returns false.
		 */
		private boolean hasExpectedClass(final byte[] bytes) {
			if (bytes == null || bytes.length < 5) {
				return false;
			}
			final String fromRawString = Encoding.getASCII().getString(this.copyPrefix(bytes, 5));
			return StringDecoder.decode(new byte[]{}).equals(fromRawString);
		}

		/**
		 * Layout: skip 18 bytes, read a 4-byte length L1, skip L1 bytes and 28 more, read a 4-byte
		 * byte count L2, skip 2, then decode L2 bytes with Encoding.getUnicode. With L1 = 10, L2
		 * is read at offset 60 and the string starts at 66. Each step requires bytes to remain
		 * past it, and non-positive lengths return null.
		 */
		private String readStringField(final byte[] content) {
			if (content == null || content.length <= 16) {
				return null;
			}
			int offset = 16;
			offset += 2;
			if (content.length <= offset + 4) {
				return null;
			}
			int length = BinaryConverter.readInt4At(content, offset);
			offset += 4;
			if (length <= 0 || content.length <= offset + length) {
				return null;
			}
			offset += length;
			offset += 28;
			if (content.length <= offset) {
				return null;
			}
			length = BinaryConverter.readInt4At(content, offset);
			offset += 4;
			offset += 2;
			if (length <= 0 || content.length <= offset + length) {
				return null;
			}
			return Encoding.getUnicode().getString(content, offset, length);
		}

		/**
		 * Overwrites all three descriptive fields, even when readLinkInfo set some of them
		 * earlier.
		 */
		private void applyDefaults(final OleObject target) {
			target.setLabel(StringDecoder.decode(new byte[]{}));
			target.setClassName(StringDecoder.decode(new byte[]{}));
			target.setFileFormat(StringDecoder.decode(new byte[]{}));
		}

		/**
		 * Fixed after construction because its setters are private. Note the constructor's order:
		 * extension, prog id, display name.
		 */
		private static class OleClassInfo {
			private String progId;
			private String displayName;
			private String fileExtension;

			public OleClassInfo(final String fileExtension, final String progId, final String displayName) {
				this.setFileExtension(fileExtension);
				this.setProgId(progId);
				this.setDisplayName(displayName);
			}

			final String getProgId() {
				return this.progId;
			}

			private void setProgId(final String value) {
				this.progId = value;
			}

			final String getDisplayName() {
				return this.displayName;
			}

			private void setDisplayName(final String value) {
				this.displayName = value;
			}

			final String getFileExtension() {
				return this.fileExtension;
			}

			private void setFileExtension(final String value) {
				this.fileExtension = value;
			}
		}
	}
}
