/*
 * Serializes the project's subproject and external task groups into the block container that
 * ExtDataParser reads. write collects a SubprojectTaskIndex, then emits one entry per name pair
 * into the sorted blocks dictionary: subprojects first with flag 1, then external tasks with flag
 * 8. buildBytes packs the blocks behind an offset table. Entry ids are index times 64 plus a fixed
 * offset, and blockIdx carries on across both loops so entries never share ids.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class TaskTableWriter {
	/**
	 * Name pair to sorted task list groups from the last collectTasks call.
	 */
	private SubprojectTaskIndex tcInfo;

	public final byte[] write(Project prj) {
		this.project = prj;
		collectTasks();

		int blockIdx = 0;

		Iterator<KeyValuePair<NamePairKey, SortedList<Integer, Task>>> iter1 = tcInfo.getSubprojectTasks().iterator();
		try {
			while (iter1.hasNext()) {
				KeyValuePair<NamePairKey, SortedList<Integer, Task>> item = iter1.next();

				int baseOffset = blockIdx << 6;
				writeFlagBlock(baseOffset, 1);
				writeNameBlock(baseOffset, item.getKey());
				// Subproject UIDs go at +16 with an 8-byte stride, so 4 zero bytes follow each
				// UID; the parser reads only the first UID here.
				writeTaskIds(baseOffset, 16, 8, item.getValue());
				blockIdx++;
			}
		} finally {
			if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
				((ClosableIterator) iter1).dispose();
			}
		}

		Iterator<KeyValuePair<NamePairKey, SortedList<Integer, Task>>> iter2 = tcInfo.getExternalTasks().iterator();
		try {
			while (iter2.hasNext()) {
				KeyValuePair<NamePairKey, SortedList<Integer, Task>> item = iter2.next();

				int baseOffset = blockIdx << 6;
				writeFlagBlock(baseOffset, 8);
				writeNameBlock(baseOffset, item.getKey());
				// External UIDs go at +24 packed 4 bytes apiece, the form the parser reads in full
				// under flag 8.
				writeTaskIds(baseOffset, 24, 4, item.getValue());
				blockIdx++;
			}
		} finally {
			if (TypeUtil.isInstance(iter2, ClosableIterator.class)) {
				((ClosableIterator) iter2).dispose();
			}
		}

		return buildBytes();
	}

	/**
	 * Layout: total length at 0 and block count n+1 at 4, counting block 0. Next comes a table
	 * from 8 whose first word points at block 0, the 4-byte entry count written right after the
	 * table. One 16-bit offset and 16-bit id follow per block, then the data in key order. With n
	 * = 4 the entries fill 12–27, the count sits at 28 and data starts at 32.
	 */
	private byte[] buildBytes() {

		int offset = blocks.size() * 4;

		byte[] data = new byte[16 + offset + computeBlockSize()];

		BinaryConverter.writeInt32(data.length, data, 0);
		BinaryConverter.writeInt32(blocks.size() + 1, data, 4);

		BinaryConverter.writeInt32(12 + offset, data, 8);

		offset = 12;

		int currentBlockOffset = 16 + blocks.size() * 4;

		// Offsets here and data below both follow the sorted key order, which keeps each table
		// entry aligned with its block.
		Iterator<Integer> iter = blocks.getKeys().iterator();
		try {
			while (iter.hasNext()) {
				int id = iter.next();

				BinaryConverter.writeInt16(currentBlockOffset, data, offset);

				currentBlockOffset += blocks.get_Item(id).length;

				BinaryConverter.writeInt16(id, data, offset + 2);

				offset += 4;
			}
		} finally {
			if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
				((ClosableIterator) iter).dispose();
			}
		}

		BinaryConverter.writeInt32(tcInfo.getSubprojectTasks().size() + tcInfo.getExternalTasks().size(), data, offset);

		offset += 4;

		Iterator<byte[]> iter1 = blocks.getValues().iterator();
		try {
			while (iter1.hasNext()) {
				byte[] item = iter1.next();

				BinaryConverter.copyBytes(item, data, offset);

				offset += item.length;
			}
		} finally {
			if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
				((ClosableIterator) iter1).dispose();
			}
		}

		return data;
	}

	private int computeBlockSize() {
		int ret = 0;
		Iterator<byte[]> it = blocks.getValues().iterator();
		try {
			while (it.hasNext()) {
				byte[] cur = it.next();
				ret += cur.length;
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class)) {
				((ClosableIterator) it).dispose();
			}
		}
		return ret;
	}

	/**
	 * Must run first in write: it builds the index from the whole tree under the root task and
	 * replaces blocks, so every write starts empty.
	 */
	private void collectTasks() {
		SubprojectTaskCollector collector = new SubprojectTaskCollector();
		TaskUtils.apply(project.getRootTask(), collector, 0);
		tcInfo = collector.getIndex();
		blocks = new SortedDictionary<Integer, byte[]>();
	}

	/**
	 * Each name becomes a 56-byte header followed by its Unicode bytes. The header has fixed bytes
	 * at 8 and 15, 0x3 at 54, the byte length at 50 and that length plus 6 at 46. Bytes 18–19 stay
	 * zero, so readString starts at 56.
	 */
	private void writeNameBlock(int baseoffset, NamePairKey key) {
		int cstOffset = baseoffset + 32;
		int cmlOffset = baseoffset + 56;

		int nameCstLength = 56;

		String nameConst = key.getName();
		String nameCmp = key.getNormalizedName();

		byte[] ncstdata = Encoding.getUnicode().getBytes(nameConst);
		byte[] ncmpdata = Encoding.getUnicode().getBytes(nameCmp);

		{
			byte[] nameConstBlock = new byte[56 + ncstdata.length];

			BinaryConverter.copyBytes(new byte[]{}, nameConstBlock, 0);

			nameConstBlock[8] = (byte) 0xC0;
			nameConstBlock[15] = 0x46;

			BinaryConverter.copyBytes(new byte[]{}, nameConstBlock, 22);
			BinaryConverter.writeInt16(0x3, nameConstBlock, 54);
			BinaryConverter.writeInt16(ncstdata.length, nameConstBlock, 50);
			BinaryConverter.writeInt16(ncstdata.length + 6, nameConstBlock, 46);

			BinaryConverter.copyBytes(ncstdata, nameConstBlock, 56);

			blocks.addItem(cstOffset, nameConstBlock);
		}

		{
			byte[] nameCmpBlock = new byte[56 + ncmpdata.length];

			BinaryConverter.copyBytes(new byte[]{}, nameCmpBlock, 0);
			nameCmpBlock[8] = (byte) 0xC0;
			nameCmpBlock[15] = 0x46;

			BinaryConverter.copyBytes(new byte[]{}, nameCmpBlock, 22);
			BinaryConverter.writeInt16(0x3, nameCmpBlock, 54);
			BinaryConverter.writeInt16(ncmpdata.length, nameCmpBlock, 50);
			BinaryConverter.writeInt16(ncmpdata.length + 6, nameCmpBlock, 46);

			BinaryConverter.copyBytes(ncmpdata, nameCmpBlock, 56);

			blocks.addItem(cmlOffset, nameCmpBlock);
		}

	}

	private void writeTaskIds(int baseoffset, int adjust, int oneid_size, SortedList<Integer, Task> collection) {
		int offset = baseoffset + adjust;
		byte[] idlist = new byte[oneid_size * collection.size()];

		int dx = 0;

		Iterator<KeyValuePair<Integer, Task>> iter1 = collection.iterator();
		try {
			while (iter1.hasNext()) {
				KeyValuePair<Integer, Task> item = iter1.next();

				BinaryConverter.writeInt32(item.getValue().get(Tsk.UID.Clone()), idlist, dx);
				dx += oneid_size;
			}
		} finally {
			if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
				((ClosableIterator) iter1).dispose();
			}
		}

		blocks.addItem(offset, idlist);
	}

	/**
	 * A 20-byte block holding the flag at 16 and again at 18; the parser needs at least 20 bytes
	 * and reads the copy at 16.
	 */
	private void writeFlagBlock(int baseoffset, int flag) {
		int flagblock = baseoffset + 8;

		byte[] flagdata = new byte[20];

		BinaryConverter.writeInt16(flag & 0xFFFF, flagdata, 16);
		BinaryConverter.writeInt16(flag & 0xFFFF, flagdata, 18);

		blocks.addItem(flagblock, flagdata);

	}

	/**
	 * Block id to block bytes, kept sorted so buildBytes writes ascending ids.
	 */
	private GenericDictionary<Integer, byte[]> blocks;

	private Project project;

}
