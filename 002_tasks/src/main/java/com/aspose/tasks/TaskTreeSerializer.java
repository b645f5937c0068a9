/*
 * Converts between a tree of named attribute entries and a flat run of 128-byte records. serialize
 * flattens the tree in pre-order, numbers the entries by position and encodes each one. Every
 * group's children are arranged into a binary search tree, and the index of that tree's root is
 * stored in the group's record. save works the other way, following those index links from record
 * 0 to rebuild the root group. Each record holds Unicode name text in bytes 0 to 63, the byte
 * length plus 2 at 64 and the type at 66. It also holds the left, right and child indexes at 68,
 * 72 and 76, and two more little-endian integers at 116 and 120.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class TaskTreeSerializer {
	// Walks down the binary tree and attaches the node as a left or right leaf.
	private void insertNode(AttributeBase current, AttributeBase node) {
		while (true) {
			// A node that compares equal to the current one goes right.
			if (current.compareTo(node) > 0) {
				if (current.getLeft() != null)
					current = current.getLeft();
				else {
					current.setLeft(node);
					break;
				}
			} else if (current.getRight() != null)
				current = current.getRight();
			else {
				current.setRight(node);
				break;
			}
		}
	}

	public final GrowableByteList serialize() {
		getRoot().setShortFlags((short) 5);
		ItemList<AttributeBase> entries = flattenTree(getRoot());
		// Indexes must be assigned to every entry before any is encoded, because each record
		// stores its neighbours' indexes; the root comes first and gets 0.
		for (int index = 0; index < entries.size(); index++)
			entries.get(index).setIndex(index);
		GrowableByteList book = new GrowableByteList();
		for (int index = 0; index < entries.size(); index++) {
			byte[] block = encodeEntry(entries.get(index));
			for (int i = 0; i < block.length; i++) {
				byte b = block[i];
				book.writeByte(b);
			}
		}
		return book;
	}

	private ItemList<AttributeBase> flattenTree(AttributeCollection node) {
		ItemList<AttributeBase> entries = new ItemList<AttributeBase>();
		ItemList<AttributeBase> children = node.getAttributes();
		// The root of the children's search tree is kept in the node's parent slot, which
		// encodeEntry writes at offset 76 and readChildIndex reads back. buildTree must run before
		// the loop because it clears every child's parent slot, and the recursive calls then set
		// that slot again for child groups.
		node.setParent(buildTree(children));
		entries.addItem(node);
		for (int i = 0; i < children.size(); i++) {
			AttributeBase child = children.get(i);
			AttributeCollection group = TypeUtil.as(child, AttributeCollection.class);
			if (group != null)
				entries.addRange(flattenTree(group));
			else
				entries.addItem(child);
		}
		return entries;
	}

	private AttributeCollection decodeTreeNode(byte[] data) {
		AttributeCollection group = new AttributeCollection();
		group.setText(decodeName(data));
		group.setDepth(readDataSize(data));
		group.setExtent(readDataOffset(data));
		return group;
	}

	private GrowableByteList decodeBlock(byte[] data) {
		// The integer at offset 120 both sizes the new list and becomes its extent, and the one at
		// 116 becomes its depth.
		GrowableByteList book = new GrowableByteList(readDataOffset(data));
		book.setDepth(readDataSize(data));
		book.setText(decodeName(data));
		book.setExtent(readDataOffset(data));
		return book;
	}

	private AttributeBase buildTree(ItemList<AttributeBase> entries) {
		if (entries.size() == 0)
			return null;
		for (int i = 0; i < entries.size(); i++) {
			AttributeBase item = entries.get(i);
			item.setLeft(null);
			item.setRight(null);
			item.setParent(null);
		}
		// The first child becomes the search tree's root, and the others are inserted in list
		// order.
		AttributeBase parent = entries.get(0);
		for (int index = 1; index < entries.size(); index++)
			insertNode(parent, entries.get(index));
		return parent;
	}

	private byte[] readBlockBytes(int index, GrowableByteList book) {
		byte[] blockBytes = new byte[128];
		// Record n is the 128 bytes starting at byte 128 * n; e.g. record 3 starts at byte 384.
		ArrayHelper.copy(ArrayHelper.wrap(book.getData()), 128 * index,
				ArrayHelper.wrap(blockBytes), 0, 128);
		return blockBytes;
	}

	private byte readNodeType(byte[] data) {
		return data[66];
	}

	private ItemList<byte[]> readBlockChain(int index, GrowableByteList book) {
		return readBlockChain(index, book, new HashSet<Integer>());
	}

	private ItemList<byte[]> readBlockChain(int index, GrowableByteList book, Set<Integer> visited) {
		ItemList<byte[]> blocks = new ItemList<byte[]>();
		ArrayDeque<Integer> pending = new ArrayDeque<Integer>();
		pending.push(index);
		while (!pending.isEmpty()) {
			int current = pending.pop();
			// A negative index means no record. The visited set is shared across decodeEntry's
			// recursion, so no record is read twice, which also stops any cycle in the links.
			if (current < 0 || !visited.add(current))
				continue;
			byte[] block = readBlockBytes(current, book);
			blocks.addItem(block);
			int prevIndex = readLeftIndex(block), nextIndex = readRightIndex(block);
			if (nextIndex > -1)
				pending.push(nextIndex);
			if (prevIndex > -1)
				pending.push(prevIndex);
		}
		return blocks;
	}

	public final AttributeCollection getRoot() {
		return root;
	}

	private void setRoot(AttributeCollection value) {
		root = value;
	}

	public final int countEntries(StreamReader file) {
		ClusterAllocator reader = file.getDirectory();
		FileHeader header = file.getHeader();
		byte[] bytes = readBlockBytes(0,
				new GrowableByteList((int) header.getFirstDirectorySector(), reader, file));
		// Returns the integer stored at offset 116 of record 0.
		return decodeTreeNode(bytes).getDepth();
	}

	private int readLeftIndex(byte[] data) {
		return BinaryConverter.readInt32FromBytes(data, 68);
	}

	public final ItemList<AttributeBase> getEntries() {
		// Flattening is not read-only: it rebuilds each group's child search tree and resets the
		// left, right and parent links.
		return flattenTree(getRoot());
	}

	private AttributeBase decodeEntry(byte[] data, GrowableByteList book) {
		return decodeEntry(data, book, new HashSet<Integer>());
	}

	private AttributeBase decodeEntry(byte[] data, GrowableByteList book, Set<Integer> visited) {
		AttributeCollection node = decodeTreeNode(data);
		ItemList<byte[]> blocks = readBlockChain(readChildIndex(data), book, visited);
		for (int i = 0; i < blocks.size(); i++) {
			byte[] item = blocks.get(i);
			// Type 1 records are decoded recursively as groups, type 2 records become byte lists,
			// and every other type is ignored.
			switch (readNodeType(item)) {
			case 1:
				node.addAttribute(decodeEntry(item, book, visited));
				break;
			case 2:
				node.addAttribute(decodeBlock(item));
				break;
			default:
				break;
			}
		}
		return node;
	}

	private String decodeName(byte[] data) {
		int maxLen = data[64] & 0xFF;
		Encoding encoding = Encoding.getUnicode();
		// The stored length counts 2 bytes beyond the text, so those are dropped; e.g. a length
		// byte of 12 reads 10 bytes, which is 5 characters.
		return encoding.getString(data, 0, maxLen - 2);
	}

	private int readDataSize(byte[] data) {
		return BinaryConverter.readInt32FromBytes(data, 116);
	}

	private int readDataOffset(byte[] data) {
		return BinaryConverter.readInt32FromBytes(data, 120);
	}

	public final void save(StreamReader file) {
		FileHeader header = file.getHeader();
		ClusterAllocator reader = file.getDirectory();
		GrowableByteList book = new GrowableByteList((int) header.getFirstDirectorySector(), reader, file);
		Set<Integer> visited = new HashSet<Integer>();
		// Record 0 is marked visited before decoding starts, so no link can lead back into the
		// root.
		visited.add(0);
		setRoot((AttributeCollection) decodeEntry(readBlockBytes(0, book), book, visited));
	}

	private int readRightIndex(byte[] data) {
		return BinaryConverter.readInt32FromBytes(data, 72);
	}

	private int readChildIndex(byte[] data) {
		return BinaryConverter.readInt32FromBytes(data, 76);
	}

	private byte[] encodeEntry(AttributeBase group) {
		byte[] data = new byte[128];
		// Names are cut to 31 characters, at most 62 bytes, so the text fits in the first 64
		// bytes; e.g. "Tasks" gives 10 bytes and a length byte of 12.
		String name = group.getText().length() > 31 ? StringUtil.substring(group.getText(), 0, 31) : group.getText();
		byte[] bytes = Encoding.getUnicode().getBytes(name);
		ArrayHelper.copy(ArrayHelper.wrap(bytes), 0,
				ArrayHelper.wrap(data), 0, bytes.length);
		data[64] = (byte) (bytes.length + 2);
		data[65] = 0x00;
		data[66] = (byte) group.getShortFlags();
		if (group.getLeft() != null) {
			data[68] = (byte) (group.getLeft().getIndex() & 0xff);
			data[69] = (byte) (group.getLeft().getIndex() >> 8 & 0xff);
			data[70] = (byte) (group.getLeft().getIndex() >> 16 & 0xff);
			data[71] = (byte) (group.getLeft().getIndex() >> 24 & 0xff);
		} else {
			// A missing neighbour is written as four 0xff bytes, which read back as -1.
			data[68] = (byte) 0xff;
			data[69] = (byte) 0xff;
			data[70] = (byte) 0xff;
			data[71] = (byte) 0xff;
		}
		if (group.getRight() != null) {
			data[72] = (byte) (group.getRight().getIndex() & 0xff);
			data[73] = (byte) (group.getRight().getIndex() >> 8 & 0xff);
			data[74] = (byte) (group.getRight().getIndex() >> 16 & 0xff);
			data[75] = (byte) (group.getRight().getIndex() >> 24 & 0xff);
		} else {
			data[72] = (byte) 0xff;
			data[73] = (byte) 0xff;
			data[74] = (byte) 0xff;
			data[75] = (byte) 0xff;
		}
		if (group.getParent() != null) {
			data[76] = (byte) (group.getParent().getIndex() & 0xff);
			data[77] = (byte) (group.getParent().getIndex() >> 8 & 0xff);
			data[78] = (byte) (group.getParent().getIndex() >> 16 & 0xff);
			data[79] = (byte) (group.getParent().getIndex() >> 24 & 0xff);
		} else {
			data[76] = (byte) 0xff;
			data[77] = (byte) 0xff;
			data[78] = (byte) 0xff;
			data[79] = (byte) 0xff;
		}
		data[116] = (byte) (group.getDepth() & 0xff);
		data[117] = (byte) (group.getDepth() >> 8 & 0xff);
		data[118] = (byte) (group.getDepth() >> 16 & 0xff);
		data[119] = (byte) (group.getDepth() >> 24 & 0xff);
		data[120] = (byte) (group.getExtent() & 0xff);
		data[121] = (byte) (group.getExtent() >> 8 & 0xff);
		data[122] = (byte) (group.getExtent() >> 16 & 0xff);
		data[123] = (byte) (group.getExtent() >> 24 & 0xff);
		return data;
	}

	private AttributeCollection root;

}
