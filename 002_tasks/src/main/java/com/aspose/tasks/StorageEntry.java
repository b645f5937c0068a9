/*
 * A named tree node holding an ordered list of child nodes. It acts as a ResourceProvider by
 * looking children up by name and exposing their bytes. All name lookups go through
 * StringUtil.areEqual with mode 4, return the first match in insertion order, and treat a null
 * name as not found.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class StorageEntry  extends NamedTreeNode implements ResourceProvider
{
    private final ItemList<NamedTreeNode> children = new ItemList<NamedTreeNode>();

    public StorageEntry() {
        setFlags((short)1);
    }

    public StorageEntry(String name) {
        this();
        setName(name);
    }

    public final void addChild(NamedTreeNode entry) {
        this.children.addItem(entry);
    }

    /**
     * Returns null when no child matches the name; otherwise wraps the child's bytes in a
     * MemoryStream.
     */
    final InputStream2 createStream(String name)
    {
        byte[] data = getChildBytes(name);
        if (data == null) {
            return null;
        }
        return new MemoryStream(data, false);
    }

    public final boolean containsChild(String entryName) {
        if (entryName == null) {
            return false;
        }
        for (int i = 0; i < this.children.size(); i++) {
            if (StringUtil.areEqual(this.children.get(i).getName(), entryName, (short)4)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final byte[] readBytes(String name)
    {
        return getChildBytes(name);
    }

    /**
     * Unlike findChild, this skips children that are not StorageEntry instances, so a byte entry
     * with the same name does not hide a storage.
     */
    public final StorageEntry findStorage(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < this.children.size(); i++) {
            StorageEntry ase = TypeUtil.as(this.children.get(i), StorageEntry.class);
            if ((ase != null) && (StringUtil.areEqual(ase.getName(), name, (short)4))) {
                return ase;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so additions and removals made through it change this entry.
     */
    public final ItemList<NamedTreeNode> getChildren() { return this.children; }


    public final NamedTreeNode findChild(String entryName)
    {
        if (entryName == null) {
            return null;
        }
        for (int i = 0; i < this.children.size(); i++) {
            NamedTreeNode entry = this.children.get(i);
            if (StringUtil.areEqual(entry.getName(), entryName, (short)4)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The found child is cast to DynamicByteBlob, so a name that matches a StorageEntry throws
     * ClassCastException instead of returning null.
     */
    final byte[] getChildBytes(String entryName) {
        NamedTreeNode entry = findChild(entryName);
        if (entry == null) {
            return null;
        }
        return ((DynamicByteBlob)entry).getData();
    }

    @Override
    public final InputStream2 openStream(String name)
    {
        return createStream(name);
    }

    final void removeChild(NamedTreeNode entry) {
        this.children.removeItem(entry);
    }
}
