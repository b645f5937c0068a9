package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import com.aspose.tasks.private_.collections.ItemList;

final class CompoundDirectoryBuilder {
    private StorageEntry root;
    private final Set<Integer> visitedEntries = new HashSet<Integer>();

    private void insertNode(NamedTreeNode node, NamedTreeNode newNode) {
        while (true) {
            if (node.compareName(newNode) > 0) {
                if (node.getParent() != null) {
                    node = node.getParent();
                } else {
                    node.setParent(newNode);
                    return;
                }
            } else {
                if (node.getNext() != null) {
                    node = node.getNext();
                } else {
                    node.setNext(newNode);
                    return;
                }
            }
        }
    }

    public final DynamicByteBlob serialize() {
        getRoot().setFlagsValue((short) 5);
        ItemList<NamedTreeNode> nodes = new ItemList<NamedTreeNode>();
        collectNodes(getRoot(), nodes);
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setLevel(i);
        }
        byte[] buffer = new byte[nodes.size() * 128];
        int offset = 0;
        for (int index = 0; index < nodes.size(); index++) {
            writeEntry(nodes.get(index), buffer, offset);
            offset += 128;
        }
        return new DynamicByteBlob(buffer);
    }

    private void collectNodes(StorageEntry storage, ItemList<NamedTreeNode> nodes) {
        ItemList<NamedTreeNode> children = storage.getChildren();
        storage.setChild(buildTree(children));
        nodes.addItem(storage);
        for (int i = 0; i < children.size(); i++) {
            NamedTreeNode child = children.get(i);
            StorageEntry childStorage = TypeUtil.as(child, StorageEntry.class);
            if (childStorage != null) {
                collectNodes(childStorage, nodes);
            } else {
                nodes.addItem(child);
            }
        }
    }

    private StorageEntry readNode(byte[] data) {
        StorageEntry storage = new StorageEntry();
        storage.setName(readName(data));
        storage.setStartSector(readStartSector(data));
        storage.setSize(readSize(data));
        storage.copyAttributesInto(BinaryConverter.readGuidFromBytes(data, 80).copy());
        return storage;
    }

    private DynamicByteBlob readStream(byte[] data) {
        DynamicByteBlob blob = new DynamicByteBlob(readSize(data));
        // Reading the start sector to identify where the stream begins.
        blob.setStartSector(readStartSector(data));
        // Reading the entry name.
        blob.setName(readName(data));
        // Reading the stream size.
        blob.setSize(readSize(data));
        // Reading the class identifier.
        blob.copyAttributesInto(BinaryConverter.readGuidFromBytes(data, 80).copy());
        return blob;
    }

    private NamedTreeNode buildTree(ItemList<NamedTreeNode> nodes) {
        if (nodes.size() == 0) {
            return null;
        }
        for (int i = 0; i < nodes.size(); i++) {
            NamedTreeNode node = nodes.get(i);
            // Clearing the child link.
            node.setChild(null);
            // Clearing the parent link.
            node.setParent(null);
            // Clearing the next link.
            node.setNext(null);
        }
        NamedTreeNode first = nodes.get(0);
        for (int i = 1; i < nodes.size(); i++) {
            insertNode(first, nodes.get(i));
        }
        return first;
    }

    private byte[] readSector(int i, DynamicByteBlob blob) {
        byte[] data = new byte[128];
        ArrayHelper.copy(ArrayHelper.wrap(blob.getData()), i * 128, ArrayHelper.wrap(data), 0, 128);
        return data;
    }

    private byte getEntryType(byte[] data) {
        return (byte) (data[66] & 0xff);
    }

    private void collectSectors(int i, DynamicByteBlob blob, ItemList<byte[]> list) {
        int count = blob.getData().length / 128;
        ArrayDeque<Integer> pending = new ArrayDeque<Integer>();
        pending.push(Integer.valueOf(i));
        while (!pending.isEmpty()) {
            int index = pending.pop().intValue();
            // Skipping the sector index if it is invalid (negative or past the directory) or already read.
            if (index < 0 || index >= count || !visitedEntries.add(Integer.valueOf(index))) {
                continue;
            }
            // Reading the raw directory entry.
            byte[] data = readSector(index, blob);
            list.addItem(data);
            // Getting the index of the left sibling.
            int left = getLeftIndex(data);
            // Getting the index of the right sibling.
            int right = getRightIndex(data);
            if (right > -1) {
                pending.push(Integer.valueOf(right));
            }
            if (left > -1) {
                pending.push(Integer.valueOf(left));
            }
        }
    }

    public final StorageEntry getRoot() {
        return root;
    }

    void setRoot(StorageEntry root) {
        this.root = root;
    }

    public final int getLength(FixedBlockReader reader) {
        LinkedSlotTable table = reader.getTable();
        CompoundFileHeader header = reader.getHeader();
        return readNode(readSector(0, new DynamicByteBlob((int) header.getDirectorySectorStart(), table, reader)))
                .getStartSector();
    }

    private int getLeftIndex(byte[] data) {
        return ByteWriter.readInt32FromBytes(data, 68);
    }

    public final ItemList<NamedTreeNode> getNodes() {
        ItemList<NamedTreeNode> nodes = new ItemList<NamedTreeNode>();
        collectNodes(getRoot(), nodes);
        return nodes;
    }

    private NamedTreeNode readEntry(byte[] data, DynamicByteBlob blob) {
        StorageEntry entry = readNode(data);
        ItemList<byte[]> list = new ItemList<byte[]>();
        // Collecting the entries below this storage.
        collectSectors(getChildIndex(data), blob, list);
        for (int i = 0; i < list.size(); i++) {
            byte[] entryData = list.get(i);
            switch (getEntryType(entryData)) {
                case 1:
                    entry.addChild(readEntry(entryData, blob));
                    break;
                case 2:
                    entry.addChild(readStream(entryData));
                    break;
                default:
                    break;
            }
        }
        return entry;
    }

    private String readName(byte[] data) {
        // Reading the length of the stream name in bytes (character count + null terminator).
        int i = data[64] & 255;
        // Extracting the stream name from the first 64 bytes of the block, excluding the null terminator.
        return Encoding.getUnicode().getString(data, 0, i - 2);
    }

    private int readStartSector(byte[] data) {
        // Extracting the starting sector index, which identifies the head of the content stream chain.
        return ByteWriter.readInt32FromBytes(data, 116);
    }

    private int readSize(byte[] data) {
        // Extracting the size of the stream in bytes.
        return ByteWriter.readInt32FromBytes(data, 120);
    }

    public final void write(FixedBlockReader reader) {
        CompoundFileHeader header = reader.getHeader();
        LinkedSlotTable table = reader.getTable();
        DynamicByteBlob blob = new DynamicByteBlob((int) header.getDirectorySectorStart(), table, reader);
        visitedEntries.clear();
        visitedEntries.add(Integer.valueOf(0));
        setRoot((StorageEntry) readEntry(readSector(0, blob), blob));
    }

    private int getRightIndex(byte[] data) {
        return ByteWriter.readInt32FromBytes(data, 72);
    }

    private int getChildIndex(byte[] data) {
        return ByteWriter.readInt32FromBytes(data, 76);
    }

    private void writeEntry(NamedTreeNode node, byte[] buffer, int i) {
        // Truncating the entry name if it exceeds the 31-character limit of the directory entry structure.
        String s = node.getName().length() > 31 ? StringUtil.substring(node.getName(), 0, 31) : node.getName();
        // Writing the entry name as a Unicode string into the directory block.
        buffer[i + 64] = (byte) (Encoding.getUnicode().getBytes(s, 0, s.length(), buffer, i) + 2);
        // Setting the color flag byte to zero.
        buffer[i + 65] = 0;
        // Writing the entry type to the directory entry block.
        buffer[i + 66] = (byte) node.getFlagsValue();
        if (node.getParent() != null) {
            ByteWriter.writeInt32(node.getParent().getLevel(), buffer, i + 68);
        } else {
            ByteWriter.writeInt32(-1, buffer, i + 68);
        }
        if (node.getNext() != null) {
            ByteWriter.writeInt32(node.getNext().getLevel(), buffer, i + 72);
        } else {
            ByteWriter.writeInt32(-1, buffer, i + 72);
        }
        if (node.getChild() != null) {
            ByteWriter.writeInt32(node.getChild().getLevel(), buffer, i + 76);
        } else {
            ByteWriter.writeInt32(-1, buffer, i + 76);
        }
        // Writing the class identifier.
        ByteWriter.copyBytes(node.getAttributes().toByteArray(), buffer, i + 80);
        // Writing the starting sector index of the stream content.
        ByteWriter.writeInt32(node.getStartSector(), buffer, i + 116);
        int size = node.getId();
        DynamicByteBlob blob = TypeUtil.as(node, DynamicByteBlob.class);
        if (blob != null) {
            size = blob.getLength();
        }
        // Writing the entry size; streams use their current data length.
        ByteWriter.writeInt32(size, buffer, i + 120);
    }
}
