/*
 * Reads and writes the directory of a compound document as an array of 128-byte entries. load
 * builds a directory stream from the header's first directory sector and rebuilds the tree from
 * entry 0: type-1 entries become DirectoryEntry nodes read recursively, type-2 entries become
 * CachedBytes, and other types are skipped. serialize works the other way. collectNodes flattens
 * the tree and links each directory's children into a name-ordered sibling tree, each node's list
 * position becomes its entry index, and writeEntry encodes every link as such an index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TreeSerializer {
    /**
     * Set only by load. serialize and getNodes dereference it, so load must run before either of
     * them.
     */
    private DirectoryEntry root;
    /**
     * Walks down from start without recursion. When start compares greater than node it follows
     * the parent link, and otherwise, ties included, the next-sibling link; node is attached at
     * the first empty link. Nothing rebalances the tree, so names inserted in sorted order form a
     * single chain.
     */
    private void insertNode(NamedNode start, NamedNode node) {
        while (true) {
            int compare = start.compareName(node);
            if (compare > 0) {
                if (start.getParent() != null) {
                    start = start.getParent();
                    continue;
                }
                start.setParent(node);
                return;
            }
            else {
                if (start.getNextSibling() != null) {
                    start = start.getNextSibling();
                    continue;
                }
                start.setNextSibling(node);
                return;
            }
        }
    }
    public final CachedBytes serialize() {
        // The root is marked with type 5 before writing. Levels are assigned only after
        // collectNodes, because writeEntry turns every link into the linked node's level, which is
        // its entry index. Example: three nodes give a 384-byte buffer, with the third entry at
        // offset 256.
        this.getRoot().setTypeValue((short) 5);
        ItemList<NamedNode> sortedNodes = new ItemList<NamedNode>();
        this.collectNodes(this.getRoot(), sortedNodes);
        for (int i = 0; i < sortedNodes.size(); ++i) {
            sortedNodes.get(i).setLevel(i);
        }
        final byte[] rawBytes = new byte[sortedNodes.size() * 128];
        int currentEntry = 0;
        for (int j = 0; j < sortedNodes.size(); ++j) {
            this.writeEntry(sortedNodes.get(j), rawBytes, currentEntry);
            currentEntry += 128;
        }
        return new CachedBytes(rawBytes);
    }
    private void collectNodes(DirectoryEntry root, ItemList<NamedNode> sortedNodes) {
        // Flattens in pre-order: a directory comes before its children, and a child directory's
        // whole subtree comes before the next child. The root of the rebuilt sibling tree is
        // stored as the directory's prev-sibling link, which writeEntry puts at offset 76, where
        // readTree looks for the child offset. Because this rebuilds links, getNodes also changes
        // the tree.
        final ItemList<NamedNode> children = root.getChildren();
        root.setPrevSibling(this.buildTree(children));
        sortedNodes.addItem(root);
        for (int i = 0; i < children.size(); ++i) {
            final NamedNode dirEntry = children.get(i);
            final DirectoryEntry dirEntry2 = TypeUtil.as(dirEntry, DirectoryEntry.class);
            if (dirEntry2 != null) {
                this.collectNodes(dirEntry2, sortedNodes);
            }
            else {
                sortedNodes.addItem(dirEntry);
            }
        }
    }
    private DirectoryEntry readDirNode(byte[] node) {
        // The value at offset 116 goes to setDepth and the value at 120 to setUidValue; writeEntry
        // fills the same slots from getDepth and from getIdentity or a stream's length.
        DirectoryEntry dirEntry = new DirectoryEntry();
        dirEntry.setName(this.getName(node));
        dirEntry.setDepth(this.getSize(node));
        dirEntry.setUidValue(this.getStartSector(node));
        dirEntry.copyExtendedAttributesTo(ByteWriter.readGuidBytes(node, 80).copy());
        return dirEntry;
    }
    private CachedBytes readFileEntry(byte[] node) {
        CachedBytes cachedBytes = new CachedBytes(this.getStartSector(node));
        cachedBytes.setDepth(this.getSize(node));
        cachedBytes.setName(this.getName(node));
        cachedBytes.setUidValue(this.getStartSector(node));
        cachedBytes.copyExtendedAttributesTo(ByteWriter.readGuidBytes(node, 80).copy());
        return cachedBytes;
    }
    private NamedNode buildTree(ItemList<NamedNode> items) {
        // Every item's links are cleared first, so links left by an earlier load or serialize do
        // not carry into the new tree. The first item becomes the root and the rest are inserted
        // in list order. An empty list gives null, which writeEntry writes as -1.
        if (items.size() == 0) {
            return null;
        }
        for (int i = 0; i < items.size(); ++i) {
            final NamedNode namedNode = items.get(i);
            namedNode.setPrevSibling(null);
            namedNode.setParent(null);
            namedNode.setNextSibling(null);
        }
        final NamedNode namedNode2 = items.get(0);
        for (int i = 1; i < items.size(); ++i) {
            this.insertNode(namedNode2, items.get(i));
        }
        return namedNode2;
    }
    private byte[] readEntryBytes(int offset, CachedBytes directoryStream) {
        // Entry n occupies bytes n*128 to n*128+127 of the stream, so offset 3 reads bytes 384 to
        // 511.
        byte[] dest = new byte[128];
        ArrayHelper.copy(ArrayHelper.wrap(directoryStream.getData()), offset * 128, ArrayHelper.wrap(dest), 0, 128);
        return dest;
    }
    private byte getEntryType(byte[] entry) {
        return entry[66];
    }
    private void collectEntries(int index, CachedBytes directoryStream, ItemList<byte[]> entries) {
        this.collectEntries(index, directoryStream, entries, new HashSet<Integer>());
    }
    private void collectEntries(int index, CachedBytes directoryStream, ItemList<byte[]> entries, Set<Integer> visited) {
        // Walks the sibling tree with an explicit stack. Indexes below 0, such as the -1 written
        // for a missing link, and indexes past the last whole entry are skipped. The visited set
        // stops a cycle or a shared entry from being read twice. The offset-68 link is pushed
        // after the offset-72 link so it is popped first, which gives pre-order: an entry, then
        // everything reachable through 68, then everything through 72.
        final int entryCount = directoryStream.getData().length / 128;
        final Deque<Integer> pending = new ArrayDeque<Integer>();
        pending.push(Integer.valueOf(index));
        while (!pending.isEmpty()) {
            final int current = pending.pop().intValue();
            if (current < 0 || current >= entryCount || !visited.add(Integer.valueOf(current))) {
                continue;
            }
            final byte[] entryBuffer = readEntryBytes(current, directoryStream);
            entries.addItem(entryBuffer);
            final int childOffset = getFirstChildOffset(entryBuffer);
            final int siblingOffset = getNextSiblingOffset(entryBuffer);
            if (siblingOffset > -1) {
                pending.push(Integer.valueOf(siblingOffset));
            }
            if (childOffset > -1) {
                pending.push(Integer.valueOf(childOffset));
            }
        }
    }
    public final DirectoryEntry getRoot() {
        return this.root;
    }
    private void setRoot(DirectoryEntry value) {
        this.root = value;
    }
    public final int getIndex(MppStreamReader reader) {
        // Reads only entry 0 of the directory stream and returns the 32-bit value at its offset
        // 116, without building the tree.
        ClusterAllocator fat = reader.getDirectory();
        CompoundDocumentHeader header = reader.getHeader();
        byte[] entryBuffer = this.readEntryBytes(0, new CachedBytes((int) header.getFirstDirectorySector(), fat, reader));
        return this.readDirNode(entryBuffer).getDepth();
    }

    private int getFirstChildOffset(final byte[] entry) {
        return ByteWriter.readInt32FromBytes(entry, 68);
    }

    public final ItemList<NamedNode> getNodes() {
        final ItemList<NamedNode> list = new ItemList<NamedNode>();
        this.collectNodes(this.getRoot(), list);
        return list;
    }
    private NamedNode readTree(byte[] parentEntryBytes, CachedBytes directoryStream) {
        final Set<Integer> visited = new HashSet<Integer>();
        // Entry 0 is marked visited up front, so no link inside the tree can bring the root back
        // in as a child.
        visited.add(Integer.valueOf(0));
        return this.readTree(parentEntryBytes, directoryStream, visited);
    }
    private NamedNode readTree(byte[] parentEntryBytes, CachedBytes directoryStream, Set<Integer> visited) {
        final DirectoryEntry dirNode = this.readDirNode(parentEntryBytes);
        final ItemList<byte[]> list = new ItemList<byte[]>();
        // The same visited set is passed into nested directories, so an entry reachable from two
        // places is attached only under the first directory that reaches it.
        this.collectEntries(this.getChildOffset(parentEntryBytes), directoryStream, list, visited);
        for (int i = 0; i < list.size(); ++i) {
            final byte[] entryBytes = list.get(i);
            final int entryType = this.getEntryType(entryBytes);
            switch (entryType) {
                case 1: {
                    dirNode.addChild(this.readTree(entryBytes, directoryStream, visited));
                    continue;
                }
                case 2: {
                    dirNode.addChild(this.readFileEntry(entryBytes));
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        return dirNode;
    }
    private String getName(byte[] entry) {
        // Byte 64 holds the name length in bytes, including a two-byte terminator that is dropped
        // here; a value of 6 decodes 4 bytes.
        final int byteAlignment = entry[64] & 0xFF;
        return Encoding.getUnicode().getString(entry, 0, byteAlignment - 2);
    }
    private int getSize(byte[] entry) {
        return ByteWriter.readInt32FromBytes(entry, 116);
    }
    private int getStartSector(byte[] entry) {
        return ByteWriter.readInt32FromBytes(entry, 120);
    }
    public final void load(MppStreamReader reader) {
        CompoundDocumentHeader header = reader.getHeader();
        ClusterAllocator fat = reader.getDirectory();
        CachedBytes directoryStream = new CachedBytes((int) header.getFirstDirectorySector(), fat, reader);
        byte[] entryBuffer = this.readEntryBytes(0, directoryStream);
        this.setRoot((DirectoryEntry) this.readTree(entryBuffer, directoryStream));
    }
    private int getNextSiblingOffset(byte[] entry) {
        return ByteWriter.readInt32FromBytes(entry, 72);
    }
    private int getChildOffset(byte[] entry) {
        return ByteWriter.readInt32FromBytes(entry, 76);
    }
    // 128-byte entry: name at 0, name length at 64, type at 66, links at 68/72/76, class id at 80
    private void writeEntry(NamedNode entry, byte[] buffer, int index) {
        String name = entry.getName();
        // Names are cut to 31 characters so the encoded name, plus the zero terminator left in the
        // freshly allocated buffer, fits the 64-byte field. For example, 31 characters take 62
        // bytes and store 64 at offset 64.
        if (entry.getName().length() > 31) {
            name = StringUtil.substring(entry.getName(), 0, 31);
        }
        int charHeight = Encoding.getUnicode().getBytes(name, 0, name.length(), buffer, index);
        buffer[index + 64] = (byte)(charHeight + 2);
        buffer[index + 65] = 0;
        buffer[index + 66] = (byte) entry.getTypeValue();
        int dataLength;
        // Each absent link is written as -1, the value collectEntries skips when reading.
        if (entry.getParent() != null) {
            dataLength = entry.getParent().getLevel();
            ByteWriter.writeInt32(dataLength, buffer, index + 68);
        }
        else {
            dataLength = -1;
            ByteWriter.writeInt32(dataLength, buffer, index + 68);
        }
        if (entry.getNextSibling() != null) {
            dataLength = entry.getNextSibling().getLevel();
            ByteWriter.writeInt32(dataLength, buffer, index + 72);
        }
        else {
            dataLength = -1;
            ByteWriter.writeInt32(dataLength, buffer, index + 72);
        }
        if (entry.getPrevSibling() != null) {
            dataLength = entry.getPrevSibling().getLevel();
            ByteWriter.writeInt32(dataLength, buffer, index + 76);
        }
        else {
            dataLength = -1;
            ByteWriter.writeInt32(dataLength, buffer, index + 76);
        }
        ByteWriter.copyBytes(entry.getExtendedAttributes().toByteArray(), buffer, index + 80);
        int depth = entry.getDepth();
        ByteWriter.writeInt32(depth, buffer, index + 116);
        int startSector = entry.getIdentity();
        // For stream nodes the value at offset 120 is the stream's length rather than getIdentity.
        final CachedBytes stream = TypeUtil.as(entry, CachedBytes.class);
        if (stream != null) {
            startSector = stream.getLength();
        }
        ByteWriter.writeInt32(startSector, buffer, index + 120);
    }
}
