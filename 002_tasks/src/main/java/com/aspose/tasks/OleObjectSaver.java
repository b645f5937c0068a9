/*
 * Saves a project's OLE objects into a storage entry and drops objects marked as removed.
 * saveOleObjects rebuilds the value-block list from the storage's existing cache and appends a
 * fixed-size record for each object of the matching file format. writeContent pushes each such
 * object's bytes into the stream child of its named storage, through loadOleStream and
 * writeOleObject. removeOleObjects deletes a removed object's storage child and every view
 * placement that points at its ID. The oleStream field carries the stream found by loadOleStream
 * to the byte-writing methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OleObjectSaver extends RowTableWriter {
    /**
     * Set by loadOleStream and read by getOleBytes and writeOleObject.
     */
    private DynamicByteBlob oleStream;

    public OleObjectSaver(Project source, StorageEntry header) {
        super(source, header);
        // These counts size the header and data buffers of each new record in saveOleObjects: 11
        // and 160 bytes.
        setColumnCount(11);
        setRowCount(160);
    }

    private void removeOlePlacements(int uid) {
        Iterator iterator = getProject().getViews().iterator();
        try {
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                // Iterates an array snapshot of the placements, so removing from the live
                // collection does not disturb the loop.
                for (VisualObjectPlacement placement : (VisualObjectPlacement[]) view.getVisualObjectPlacements()
                        .toArray(new VisualObjectPlacement[0])) {
                    if (placement.getOleObjectId() == uid) {
                        view.getVisualObjectPlacements().removeItem(placement);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Builds the cache reader from the two byte streams stored under ConstantStrings.keyAA and
     * keyZ.
     */
    private KeyedCacheBase setHeader(StorageEntry header) {
        return new CmapTableReader(header.readBytes(ConstantStrings.keyAA),
                header.readBytes(ConstantStrings.keyZ), false);
    }

    private byte[] getOleBytes(OleObject object) {
        OleObjectPackager p = new OleObjectPackager();
        // Objects without content are packaged by OleObjectPackager; otherwise the bytes already
        // in the loaded stream are returned.
        return object.getContent() == null ? p.toBytes(object) : oleStream.getData();
    }

    public final void saveOleObjects(OleObjectCollection objects) {
        boolean write;
        KeyedCacheBase cache = setHeader(getHeader());
        Collection2<KeyValuePair<byte[], byte[]>> entries =
                new ItemList<KeyValuePair<byte[], byte[]>>();
        write = false;
        Iterator iterator = cache.getCache().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair rawValue = (KeyValuePair) iterator.next();
                // Each existing cache entry becomes a pair of its value bytes and the table bytes
                // under its key, or empty bytes when the key is absent.
                entries.addItem(new KeyValuePair<byte[], byte[]>(((ByteSlice) rawValue.getValue()).toArray(),
                        DictionaryHelper.getOrDefault(cache.getTable(), (Integer) rawValue.getKey(), ByteSlice.EMPTY.copy())
                                .toArray()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        OleObjectEntryWriter oleWriter = new OleObjectEntryWriter(getHeader());
        Iterator iterator1 = objects.getItems().iterator();
        try {
            while (iterator1.hasNext()) {
                OleObject object = (OleObject) iterator1.next();
                // Only objects whose file format equals the decoded string get a new record.
                if (!StringDecoder.decode(new byte[]{}).equals(object.getFileFormat())) {
                    continue;
                }
                write = true;
                byte[] header = new byte[getColumnCount()];
                byte[] data = new byte[getRowCount()];
                // OleObjectEntryWriter fills the freshly allocated 11-byte header and 160-byte
                // data buffers.
                oleWriter.write(object, header, data);
                entries.addItem(new KeyValuePair<byte[], byte[]>(header, data));
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
        // Value blocks are rewritten, existing entries included, only when at least one new record
        // was added; otherwise the storage is left as it was.
        if (write) {
            writeValueBlocks(entries);
        }
    }

    public final void removeOleObjects() {
        Iterator iterator = getProject().getOleObjects().getRemovedObjects().iterator();
        try {
            while (iterator.hasNext()) {
                OleObject oleObject = (OleObject) iterator.next();
                String name = oleObject.getStorageName();
                // The child is removed only when it exists and is a StorageEntry; the object's
                // placements are removed in either case.
                StorageEntry child = TypeUtil.as(getHeader().findChild(name),
                        StorageEntry.class);
                if (child != null) {
                    getHeader().removeChild(child);
                }
                removeOlePlacements(oleObject.getId());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void loadOleStream(String key) {
        StorageEntry root = (StorageEntry) getHeader().findChild(key);
        if (root != null) {
            // Leaves oleStream untouched when the named storage has no child stream under
            // OleObjectReader.EMPTY_TEXT.
            if (!root.containsChild(OleObjectReader.EMPTY_TEXT)) {
                return;
            }
            oleStream = TypeUtil.as(root.findChild(OleObjectReader.EMPTY_TEXT),
                    DynamicByteBlob.class);
        }
    }

    @Override
    void writeContent() {
        Iterator iterator = getProject().getOleObjects().iterator();
        try {
            while (iterator.hasNext()) {
                OleObject object = (OleObject) iterator.next();
                String key = object.getStorageName();
                // Objects without a storage name, or with a different file format, are not
                // written.
                if (StringUtil.isNullOrEmpty(key)) {
                    continue;
                }
                if (!StringDecoder.decode(new byte[]{}).equals(object.getFileFormat())) {
                    continue;
                }
                writeOleObject(key, object);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeOleObject(String key, OleObject object) {
        loadOleStream(key);
        // Returns without writing when no stream has been loaded.
        if (oleStream == null) {
            return;
        }
        byte[] oleObject = getOleBytes(object);
        // Replaces the stream's data with the bytes from getOleBytes.
        oleStream.setData(oleObject);
    }
}
