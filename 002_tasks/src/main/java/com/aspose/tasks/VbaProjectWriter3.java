/*
 * Saves a VbaProject's in-memory changes back into a compound storage tree. The write method takes
 * a root storage and a project, finds a fixed child storage that holds the module streams, and
 * records both on the instance for the private helpers. Removed modules lose their property
 * entries, project items and streams. New (transient) modules get a property entry and a freshly
 * written stream, and modules with edited source have their stream rewritten. Only when something
 * changed are the temporary streams cleared, offsets stripped, and the project stream and root
 * table rebuilt; afterwards every module's transient and modified flags are reset and the removed
 * list is emptied.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The two storage fields are set at the start of write, and the instance helpers read them, so
 * those helpers only work during or after a call to write.
 */
final class VbaProjectWriter3 {
    /**
     * Root storage passed to write; type 3 module streams and the project table stream are found
     * here.
     */
    private StorageEntry rootStorage;
    /**
     * Child of the root storage that holds the module streams and the project stream.
     */
    private StorageEntry vbaStorage;

    /**
     * Rejects a null or empty name, then adds a property entry whose key depends on the module
     * type. Only types 1 and 2 are accepted here; any other type, including 3, throws
     * ArgumentException.
     */
    private static void addModule(VbaProject vbaProject, VbaModule vbaModule) {
        if (StringUtil.isNullOrEmpty(vbaModule.getName())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        switch (vbaModule.getType()) {
            case 1:
                insertModuleEntry(vbaProject, StringDecoder.decode(new byte[]{}), vbaModule.getName());
                break;
            case 2:
                insertModuleEntry(vbaProject, StringDecoder.decode(new byte[]{}), vbaModule.getName());
                break;
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Removes the property entry for the module's name under a key chosen by type. Types 1 to 3
     * are handled; any other type throws, as does a null or empty name.
     */
    private static void removeModule(VbaProject vbaProject, VbaModule vbaModule) {
        if (StringUtil.isNullOrEmpty(vbaModule.getName())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        switch (vbaModule.getType()) {
            case 1:
                vbaProject.removeProperty(StringDecoder.decode(new byte[]{}), vbaModule.getName());
                return;
            case 2:
                vbaProject.removeProperty(StringDecoder.decode(new byte[]{}), vbaModule.getName());
                return;
            case 3:
                vbaProject.removeProperty(StringDecoder.decode(new byte[]{}), vbaModule.getName());
                return;
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Finds where the last already-saved module sits in the property list. It walks the modules
     * from the end and takes the first non-transient one it meets. It then returns the index of
     * the first property whose second value equals that name. For example, modules [A saved, B
     * transient] and properties [(k, x), (k, A)] give name A and result 1. It returns -1 when
     * every module is transient or no property matches.
     */
    private static int findLastModuleIndex(VbaProject vbaProject) {
        String str = null;
        for (int moduleIndex = vbaProject.getModules().size() - 1; moduleIndex >= 0; moduleIndex--) {
            VbaModule vbaModule = vbaProject.getModules().getModuleAt(moduleIndex);
            if (!vbaModule.isTransient()) {
                str = vbaModule.getName();
                break;
            }
        }
        if (str == null) {
            return -1;
        }
        // Only the first matching property is used, so a name that appears twice resolves to its
        // earlier entry.
        for (int i = 0; i < vbaProject.getProperties().size(); i++) {
            if (StringUtil.areEqual(vbaProject.getProperties().get(i).getSecond(), str)) {
                return i;
            }
        }
        return -1;
    }

    // Inserts after the last existing module entry; otherwise after the first entry with the
    // first key; otherwise before the first entry with the second key (or at the end).
    private static void insertModuleEntry(VbaProject vbaProject, String str, String str2) {
        int findLastModuleIndex = findLastModuleIndex(vbaProject);
        if (findLastModuleIndex >= 0) {
            vbaProject.getProperties().insertItem(findLastModuleIndex + 1, new Pair(str, str2));
            return;
        }
        // With no saved module to follow, this scans for the first entry with the first fixed key;
        // i ends equal to size when there is none.
        int i = 0;
        while (i < vbaProject.getProperties().size() && !StringDecoder.decode(new byte[]{}).equals(vbaProject.getProperties().get(i).getFirst())) {
            i++;
        }
        if (i >= 0) {
            if (vbaProject.getProperties().size() != i) {
                // For example, with 5 properties and the first-key entry at index 2, the new pair
                // goes in at index 3.
                vbaProject.getProperties().insertItem(i + 1, new Pair(str, str2));
                return;
            }
        }
        int i3 = 0;
        while (i3 < vbaProject.getProperties().size() && !StringDecoder.decode(new byte[]{}).equals(vbaProject.getProperties().get(i3).getFirst())) {
            i3++;
        }
        // When neither key is found, i3 equals size and the pair is appended at the end.
        vbaProject.getProperties().insertItem(i3, new Pair(str, str2));
    }

    /**
     * Runs once for each module in the removed list. It drops the property entry and the project
     * item, then removes the module's stream from the VBA storage if one exists. A type 3 module
     * also has a same-named child removed from the root storage.
     */
    private void removeModules(VbaProject vbaProject) {
        if (!vbaProject.getModules().hasRemovedModules()) {
            return;
        }
        Iterator it = vbaProject.getModules().getRemovedModules().iterator();
        try {
            Iterator it2 = it;
            while (it2.hasNext()) {
                VbaModule vbaModule = (VbaModule) it2.next();
                removeModule(vbaProject, vbaModule);
                VbaModuleInfo findModule = VbaUtil.findModule(vbaProject, vbaModule.getName());
                vbaProject.getProjectItems().removeItem(findModule);
                NamedTreeNode findChild = this.vbaStorage.findChild(vbaModule.getName());
                if (findChild != null) {
                    this.vbaStorage.removeChild(findChild);
                }
                if (vbaModule.getType() == 3) {
                    // Unlike the VBA-storage lookup above, this result is passed to removeChild
                    // without a null check.
                    this.rootStorage.removeChild(this.rootStorage.findChild(vbaModule.getName()));
                }
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Cuts each module's stream down by its flags value, treated as a count of leading bytes to
     * skip, and then resets flags to 0. It throws InvalidOperationException when the stream is
     * missing or when flags exceeds the stream length.
     */
    private void stripModuleOffsets(VbaProject vbaProject) {
        Iterator it = vbaProject.getModules().iterator();
        try {
            Iterator it2 = it;
            while (it2.hasNext()) {
                VbaModule vbaModule = (VbaModule) it2.next();
                if (vbaModule.getFlags() > 0) {
                    DynamicByteBlob dynamicByteBlob = (DynamicByteBlob) this.vbaStorage.findChild(vbaModule.getName());
                    if (dynamicByteBlob == null) {
                        throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{vbaModule.getName()}));
                    }
                    byte[] data = dynamicByteBlob.getData();
                    if (vbaModule.getFlags() > data.length) {
                        throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(vbaModule.getFlags()), vbaModule.getName()}));
                    }
                    // Keeps the bytes from offset flags to the end. For example, flags 4 on a
                    // 10-byte stream leaves 6 bytes, from index 4 to 9.
                    byte[] array = new ByteSlice(dynamicByteBlob.getData(), vbaModule.getFlags(), dynamicByteBlob.getData().length - vbaModule.getFlags()).toArray();
                    vbaModule.setFlags(0);
                    dynamicByteBlob.setData(array);
                }
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
        // After the streams are cut, every project item's size is set to 0, whatever its previous
        // value.
        Iterator it3 = vbaProject.getProjectItems().iterator();
        try {
            Iterator it4 = it3;
            while (it4.hasNext()) {
                ((VbaModuleInfo) it4.next()).setSize(0);
            }
        } finally {
            if (it3 != null) {
                ((ClosableIterator) it3).dispose();
            }
        }
    }

    /**
     * Empties one fixed-name stream in the VBA storage, keeping the node itself. It then removes
     * every child whose name starts with a fixed prefix.
     */
    private void removeTempStreams() {
        ((DynamicByteBlob) this.vbaStorage.findChild(StringDecoder.decode(new byte[]{}))).setData(new byte[0]);
        ItemList itemList = new ItemList<>();
        Iterator it = this.vbaStorage.getChildren().iterator();
        try {
            Iterator it2 = it;
            while (it2.hasNext()) {
                NamedTreeNode namedTreeNode = (NamedTreeNode) it2.next();
                if (StringUtil.startsWith(namedTreeNode.getName(), StringDecoder.decode(new byte[]{}))) {
                    itemList.addItem(namedTreeNode);
                }
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
        // Matching nodes are removed in a second pass so the children are not modified while iterating.
        Iterator it3 = itemList.iterator();
        try {
            Iterator it4 = it3;
            while (it4.hasNext()) {
                this.vbaStorage.removeChild((NamedTreeNode) it4.next());
            }
        } finally {
            if (it3 != null) {
                ((ClosableIterator) it3).dispose();
            }
        }
    }

    /**
     * Entry point; it throws if storageEntry is null or lacks the fixed VBA child storage. Steps
     * run in a set order: removals, then additions and source rewrites, then the rebuild when
     * something changed, then the flags are reset.
     */
    final void write(StorageEntry storageEntry, VbaProject vbaProject) {
        boolean changed;
        if (storageEntry == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.rootStorage = storageEntry;
        // This storage and rootStorage must be set before any helper below runs, because the
        // helpers read these fields.
        this.vbaStorage = storageEntry.findStorage(StringDecoder.decode(new byte[]{}));
        if (this.vbaStorage == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // Any pending removal counts as a change, even when no module is added or edited.
        if (vbaProject.getModules().hasRemovedModules()) {
            changed = true;
            removeModules(vbaProject);
        } else {
            changed = false;
        }
        Iterator it = vbaProject.getModules().iterator();
        try {
            Iterator it2 = it;
            while (it2.hasNext()) {
                VbaModule vbaModule = (VbaModule) it2.next();
                // A transient module is one not yet in storage. It gets a property entry, an
                // attribute built from its name, and a new stream named after it; the stream is
                // attached before the module content is written into it.
                if (vbaModule.isTransient()) {
                    addModule(vbaProject, vbaModule);
                    changed = true;
                    DynamicByteBlob dynamicByteBlob = new DynamicByteBlob();
                    dynamicByteBlob.setName(vbaModule.getName());
                    vbaModule.getAttributes().add(new VbaModuleAttribute(StringDecoder.decode(new byte[]{}), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{vbaModule.getName()})));
                    this.vbaStorage.addChild(dynamicByteBlob);
                    VbaModuleWriter.writeModule(dynamicByteBlob, vbaModule);
                } else if (vbaModule.isSourceModified()) {
                    changed = true;
                    writeModuleCode(vbaModule);
                }
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
        // The rebuild runs only after at least one removal, addition or source change. Temporary
        // streams and offsets are cleared first, so the project stream and table are written from
        // the updated state.
        if (changed) {
            removeTempStreams();
            stripModuleOffsets(vbaProject);
            writeProjectStream(vbaProject);
            writeProjectTable(vbaProject);
        }
        // Flags are reset even when nothing changed, so a second write call does not add the same
        // modules again.
        Iterator it3 = vbaProject.getModules().iterator();
        try {
            while (it3.hasNext()) {
                VbaModule vbaModule2 = (VbaModule) it3.next();
                vbaModule2.setTransient(false);
                vbaModule2.setSourceModified(false);
            }
        } finally {
            if (it3 != null) {
                ((ClosableIterator) it3).dispose();
            }
        }
        // Emptying the removed list means the next write does not process these removals again.
        vbaProject.getModules().getRemovedModules().clear();
    }

    /**
     * Rebuilds the project stream from the project; it throws InvalidOperationException when that
     * stream is missing or is not a DynamicByteBlob.
     */
    private void writeProjectStream(VbaProject vbaProject) {
        DynamicByteBlob projectStream = TypeUtil.as(this.vbaStorage.findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class);
        if (projectStream == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        new VbaProjectWriter(projectStream, vbaProject).writeProject();
    }

    /**
     * Writes the module content into its existing stream; a module with no stream of its name is
     * skipped without an error.
     */
    private void writeModuleCode(VbaModule vbaModule) {
        DynamicByteBlob dynamicByteBlob = (DynamicByteBlob) this.vbaStorage.findChild(vbaModule.getName());
        if (dynamicByteBlob != null) {
            VbaModuleWriter.writeModule(dynamicByteBlob, vbaModule);
        }
    }

    /**
     * Replaces the table stream's whole content with data built from the project; it throws when
     * the root storage has no such stream of the expected type.
     */
    private void writeProjectTable(VbaProject vbaProject) {
        DynamicByteBlob tableStream = TypeUtil.as(this.rootStorage.findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class);
        if (tableStream == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        tableStream.setData(VbaProjectWriter2.write(vbaProject));
    }
}
