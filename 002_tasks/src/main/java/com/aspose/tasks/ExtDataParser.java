/*
 * Parses a binary block container into UidKeyMaps that link task UIDs to name pairs. parseBlocks
 * splits the bytes into an id-to-bytes dictionary using a table of 16-bit offsets and ids.
 * readTaskBlocks then takes the entry count from block 0 and, for each entry, looks up blocks at
 * that entry's base id plus fixed offsets. read is the entry point because it creates the result
 * that readTaskBlocks fills, and the layout is the one TaskTableWriter produces.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ExtDataParser {
	/**
	 * Filled by readTaskBlocks and replaced by a new instance on every read call, so maps from an
	 * earlier call are never added to.
	 */
	private UidKeyMaps result;

	private void readTaskBlocks(byte[] data) {
		GenericDictionary<Integer, byte[]> blocks = parseBlocks(data);

		// Block 0 holds the 4-byte entry count; when it is absent or shorter than 4 bytes, the
		// result stays empty.
		if (!blocks.containsKey(0)) {
			return;
		}

		byte[] length = blocks.get_Item(0);

		if (length.length < 4) {
			return;
		}

		int taskEntryCount = BinaryConverter.readInt32FromBytes(length, 0);

		for (int i = 0; i < taskEntryCount; i++) {
			// Each entry owns 64 block ids: flag at +8, backup UID at +16, UID list at +24, name
			// at +32 and normalized name at +56, so entry 2 uses ids 136, 144, 152, 160 and 184.
			int prefix = i << 6;

			byte[] flagBlock = DictionaryHelper.get(blocks, prefix + 8);

			if (flagBlock == null || flagBlock.length < 20) {
				continue;
			}

			// The flag is the unsigned 16-bit value at byte 16; entries with flag 0 or with no
			// readable name are skipped.
			int flag = BinaryConverter.readInt16FromBytes(flagBlock, 16) & 0xFFFF;

			if (flag == 0) {
				continue;
			}

			NamePairKey key = readNamePair(blocks, prefix);

			if (key.getName() == null) {
				continue;
			}

			// Bit 1 reads only the first UID of the backup block, and the first entry to claim a
			// UID keeps it.
			if ((flag & 1) == 1) {
				byte[] backUpData = DictionaryHelper.get(blocks, prefix + 16);

				if (backUpData != null && backUpData.length >= 8) {
					int uid = BinaryConverter.readInt32FromBytes(backUpData, 0);

					if (!result.getUidToKeyBackup().containsKey(uid)) {
						result.getUidToKeyBackup().addItem(uid, key);
					}
				}
			}

			// Bit 8 reads every whole 4-byte UID and ignores a shorter tail, so a 10-byte list
			// yields the UIDs at 0 and 4; here too the first claim wins.
			if ((flag & 8) == 8) {
				byte[] uidList = DictionaryHelper.get(blocks, prefix + 24);

				if (uidList != null) {
					int len = uidList.length;

					for (int j = 0; j + 4 <= len; j += 4) {
						int uid = BinaryConverter.readInt32FromBytes(uidList, j);

						if (!result.getUidToKey().containsKey(uid)) {
							result.getUidToKey().addItem(uid, key);
						}
					}
				}
			}

			// Bit 2 keys the map by entry index, not UID; the map is created lazily, so it stays
			// null when no entry sets this bit.
			if ((flag & 2) == 2) {
				if (result.getUidToKeyOverride() == null) {
					result.setUidToKeyOverride(new Dictionary<Integer, NamePairKey>());
				}

				result.getUidToKeyOverride().set_Item(i, key);
			}
		}
	}

	/**
	 * Blocks under 22 bytes are read from byte 0; otherwise the string starts 56 bytes past the
	 * 16-bit value at 18, which for TaskTableWriter blocks is 0, giving 56, where the name bytes
	 * begin. Returns null if the block ends before that start.
	 */
	private static String readString(byte[] blockData) {
		if (blockData == null) {
			return null;
		}

		if (blockData.length < 22) {
			return ByteWriter.bytesToStringAt(blockData, 0);
		}

		int strLenStart = (BinaryConverter.readInt16FromBytes(blockData, 18) & 0xFFFF) + 22;
		int strStart = strLenStart + 34;

		if (blockData.length < strStart) {
			return null;
		}

		return ByteWriter.bytesToStringAt(blockData, strStart);
	}

	private static NamePairKey readNamePair(GenericDictionary<Integer, byte[]> blocks, int prefix) {
		int corName = prefix + 32;
		int normName = prefix + 56;

		String name = null;
		String normalizedName = null;

		// tryGetValue returns its value through the one-element array, which is reused for the
		// second lookup; each value is used only when its own lookup succeeded.
		byte[][] refByteArr = new byte[][]{null};
		boolean hasName = blocks.tryGetValue(corName, refByteArr);
		byte[] corNameData = refByteArr[0];

		if (hasName) {
			name = readString(corNameData);
		}

		refByteArr[0] = corNameData;
		boolean hasNorm = blocks.tryGetValue(normName, refByteArr);
		byte[] normNameData = refByteArr[0];

		if (hasNorm) {
			normalizedName = readString(normNameData);
		}

		return new NamePairKey(name, normalizedName);
	}

	public final UidKeyMaps read(byte[] extData) {
		this.result = new UidKeyMaps();
		readTaskBlocks(extData);
		return result;
	}

	/**
	 * Header: int32 total size at 0, int32 block count at 4, then 4-byte entries of 16-bit offset
	 * and 16-bit id from byte 8. Each block spans to the next entry's offset and the last one to
	 * the total size; a short buffer, negative length or out-of-range end returns the blocks
	 * parsed so far.
	 */
	private GenericDictionary<Integer, byte[]> parseBlocks(byte[] extData) {
		GenericDictionary<Integer, byte[]> result = new Dictionary<Integer, byte[]>();

		if (extData == null || extData.length < 12) {
			return result;
		}

		int totalSize = BinaryConverter.readInt32FromBytes(extData, 0);

		int pos = 4;

		int blockCount = BinaryConverter.readInt32FromBytes(extData, pos);

		pos += 4;

		int offset = BinaryConverter.readInt16FromBytes(extData, pos) & 0xFFFF;

		pos += 2;

		int id = BinaryConverter.readInt16FromBytes(extData, pos) & 0xFFFF;

		pos += 2;

		for (int i = 0; i < blockCount; i++) {
			byte[] blockData;

			if (i < blockCount - 1) {
				if (pos + 4 > extData.length) {
					return result;
				}

				int nextOffset = BinaryConverter.readInt16FromBytes(extData, pos) & 0xFFFF;

				pos += 2;

				int nextId = BinaryConverter.readInt16FromBytes(extData, pos) & 0xFFFF;

				pos += 2;

				int blockLength = nextOffset - offset;

				if (blockLength < 0 || nextOffset > extData.length) {
					return result;
				}

				blockData = new byte[nextOffset - offset];

				ArrayHelper.copy(ArrayHelper.wrap(extData), offset, ArrayHelper.wrap(blockData), 0, nextOffset - offset);

				result.addItem(id, blockData);

				offset = nextOffset;
				id = nextId;
			} else {
				if (totalSize < offset || totalSize > extData.length) {
					return result;
				}

				blockData = new byte[totalSize - offset];

				ArrayHelper.copy(ArrayHelper.wrap(extData), offset, ArrayHelper.wrap(blockData), 0, totalSize - offset);

				result.addItem(id, blockData);
			}
		}

		return result;
	}
}
