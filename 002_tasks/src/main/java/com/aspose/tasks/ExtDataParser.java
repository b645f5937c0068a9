package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArrayUtils;

final class ExtDataParser {
	private UidKeyMaps result;

	private void readTaskBlocks(byte[] data) {
		IGenericDictionary<Integer, byte[]> blocks = parseBlocks(data);

		if (!blocks.containsKey(0)) {
			return;
		}

		byte[] length = blocks.get_Item(0);

		if (length.length < 4) {
			return;
		}

		int taskEntryCount = BinaryConverter.readInt4At(length, 0);

		for (int i = 0; i < taskEntryCount; i++) {
			int prefix = i << 6;

			byte[] flagBlock = DictionaryHelper.getValue(blocks, prefix + 8);

			if (flagBlock == null || flagBlock.length < 20) {
				continue;
			}

			int flag = BinaryConverter.readUInt16(flagBlock, 16) & 0xFFFF;

			if (flag == 0) {
				continue;
			}

			NamePairKey key = readNamePair(blocks, prefix);

			if (key.getName() == null) {
				continue;
			}

			if ((flag & 1) == 1) {
				byte[] backUpData = DictionaryHelper.getValue(blocks, prefix + 16);

				if (backUpData != null && backUpData.length >= 8) {
					int uid = BinaryConverter.readInt4At(backUpData, 0);

					if (!result.getUidToKeyBackup().containsKey(uid)) {
						result.getUidToKeyBackup().addItem(uid, key);
					}
				}
			}

			if ((flag & 8) == 8) {
				byte[] uidList = DictionaryHelper.getValue(blocks, prefix + 24);

				if (uidList != null) {
					int len = uidList.length;

					for (int j = 0; j + 4 <= len; j += 4) {
						int uid = BinaryConverter.readInt4At(uidList, j);

						if (!result.getUidToKey().containsKey(uid)) {
							result.getUidToKey().addItem(uid, key);
						}
					}
				}
			}

			if ((flag & 2) == 2) {
				if (result.getUidToKeyOverride() == null) {
					result.setUidToKeyOverride(new Dictionary<Integer, NamePairKey>());
				}

				result.getUidToKeyOverride().set_Item(i, key);
			}
		}
	}

	private static String readString(byte[] blockData) {
		if (blockData == null) {
			return null;
		}

		if (blockData.length < 22) {
			return BinaryConverter.decodeStringFrom(blockData, 0);
		}

		int strLenStart = (BinaryConverter.readUInt16(blockData, 18) & 0xFFFF) + 22;
		int strStart = strLenStart + 34;

		if (blockData.length < strStart) {
			return null;
		}

		return BinaryConverter.decodeStringFrom(blockData, strStart);
	}

	private static NamePairKey readNamePair(IGenericDictionary<Integer, byte[]> blocks, int prefix) {
		int corName = prefix + 32;
		int normName = prefix + 56;

		String name = null;
		String normalizedName = null;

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

	private IGenericDictionary<Integer, byte[]> parseBlocks(byte[] extData) {
		IGenericDictionary<Integer, byte[]> result = new Dictionary<Integer, byte[]>();

		if (extData == null || extData.length < 12) {
			return result;
		}

		int totalSize = BinaryConverter.readInt4At(extData, 0);

		int pos = 4;

		int blockCount = BinaryConverter.readInt4At(extData, pos);

		pos += 4;

		int offset = BinaryConverter.readUInt16(extData, pos) & 0xFFFF;

		pos += 2;

		int id = BinaryConverter.readUInt16(extData, pos) & 0xFFFF;

		pos += 2;

		for (int i = 0; i < blockCount; i++) {
			byte[] blockData;

			if (i < blockCount - 1) {
				if (pos + 4 > extData.length) {
					return result;
				}

				int nextOffset = BinaryConverter.readUInt16(extData, pos) & 0xFFFF;

				pos += 2;

				int nextId = BinaryConverter.readUInt16(extData, pos) & 0xFFFF;

				pos += 2;

				int blockLength = nextOffset - offset;

				if (blockLength < 0 || nextOffset > extData.length) {
					return result;
				}

				blockData = new byte[nextOffset - offset];

				ArrayUtils.copy(ArrayUtils.wrap(extData), offset, ArrayUtils.wrap(blockData), 0, nextOffset - offset);

				result.addItem(id, blockData);

				offset = nextOffset;
				id = nextId;
			} else {
				if (totalSize < offset || totalSize > extData.length) {
					return result;
				}

				blockData = new byte[totalSize - offset];

				ArrayUtils.copy(ArrayUtils.wrap(extData), offset, ArrayUtils.wrap(blockData), 0, totalSize - offset);

				result.addItem(id, blockData);
			}
		}

		return result;
	}
}
