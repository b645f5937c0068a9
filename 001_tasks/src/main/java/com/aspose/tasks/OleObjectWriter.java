/*
 * Writes a project's OLE objects into a storage entry. initSinks removes the storage children and
 * view placements of objects deleted from the project. writeContent writes the data stream of each
 * remaining object whose format matches. writeOleObjects rebuilds the table of fixed and variable
 * block pairs, keeping the existing entries and appending new ones. loadOleHandler sets oleHandler
 * and getOleBytes reads it, so writeOleObject must load the handler before fetching bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OleObjectWriter extends RowTableWriter
{
    /**
     * The data blob of the OLE storage being written. It is null when that storage or its child
     * stream is missing.
     */
    private DynamicByteBlob oleHandler;

    public OleObjectWriter(Project project, StorageEntry dir)
    {
        super(project, dir);
        // Each new OLE entry gets an 11-byte fixed block and a 160-byte variable block in
        // writeOleObjects.
        setColumnCount(11);
        setRowCount(160);
    }

    private void removePlacementsByOleId(int oleId)
    {
        Iterator iterator = getProject().getViews().iterator();
        try
        {
            while (iterator.hasNext())
            {
                View view = (View) iterator.next();
                // Placements are copied to an array first, so removing them from the live
                // collection does not disturb this loop.
                for (VisualObjectPlacement placement : (VisualObjectPlacement[]) view.getVisualObjectPlacements()
                        .toArray(new VisualObjectPlacement[0]))
                    if (placement.getOleObjectId() == oleId)
                        view.getVisualObjectPlacements().removeItem(placement);
            }
        }
        finally
        {
            // Every iterator loop in this file disposes a closable iterator in finally, even when
            // the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    private AbstractBinaryTable setSettings(StorageEntry settings)
    {
        // Parses the existing table from two streams of the given storage entry.
        return new CmapTable(settings.readBytes(ConstantStrings.keyAA), settings.readBytes(ConstantStrings.keyZ), false);
    }

    private byte[] getOleBytes(OleObject ole)
    {
        OleObjectBlob blob = new OleObjectBlob();
        // An object with no content is serialized from its fields. Otherwise the bytes already in
        // the storage's data blob are returned and written back to it.
        if (ole.getContent() == null)
            return blob.serialize(ole);
        else
            return oleHandler.getData();
    }

    public final void writeOleObjects(OleObjectCollection oleObjects)
    {
        AbstractBinaryTable data = setSettings(getHeader());
        ItemList pairs = new ItemList<>();
        // Each existing entry becomes a pair of its secondary bytes and the primary bytes stored
        // under the same key. Empty bytes are used when no primary entry has that key.
        Iterator iterator = data.getSecondary().iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair item = (KeyValuePair) iterator.next();
                pairs.addItem(
                        new KeyValuePair<byte[], byte[]>(
                                ((ByteSlice)(item.getValue())).toArray(),
                                DictionaryHelper.getOrDefault(data.getPrimary(), (Integer) item.getKey(), ByteSlice.EMPTY.copy()).toArray()));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        boolean hasOle = false;
        byte[] fixDataBlock;
        byte[] varDataBlock;
        OleObjectEntryWriter oleEntryWriter = new OleObjectEntryWriter(getHeader());

        // add oles
        Iterator oleIterator = oleObjects.getItems().iterator();
        try
        {
            while (oleIterator.hasNext())
            {
                OleObject ole = (OleObject) oleIterator.next();
                // Only objects whose file format equals the decoded format string get a new block
                // pair.
                if (!StringDecoder.decode(new byte[]{}).equals(ole.getFileFormat()))
                    continue;

                hasOle = true;
                fixDataBlock = new byte[getColumnCount()];
                varDataBlock = new byte[getRowCount()];
                // The entry writer fills both fresh blocks for this object before they are added
                // as a pair.
                oleEntryWriter.write(ole, fixDataBlock, varDataBlock);
                pairs.addItem(
                        new KeyValuePair<byte[], byte[]>(
                                fixDataBlock,
                                varDataBlock));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(oleIterator, ClosableIterator.class))
                ((ClosableIterator) oleIterator).dispose();
        }

        // With no matching object, nothing is written here, including the entries collected from
        // the old table.
        if (hasOle)
            writeValueBlocks(pairs);
    }

    public final void initSinks()
    {
        Iterator iterator = getProject().getOleObjects().getRemovedObjects().iterator();
        try
        {
            while (iterator.hasNext())
            {
                OleObject ole = (OleObject) iterator.next();
                String oleName = ole.getStorageName();
                StorageEntry oleEntry = TypeUtil.as(
                        getHeader().findChild(oleName), StorageEntry.class);
                // The storage child is removed only if it exists as a StorageEntry, but the view
                // placements are removed in either case.
                if (oleEntry != null)
                    getHeader().removeChild(oleEntry);

                removePlacementsByOleId(ole.getId());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    private void loadOleHandler(String oleName)
    {
        oleHandler = null;
        StorageEntry oleRoot = (StorageEntry)getHeader().findChild(oleName);
        // Returns with oleHandler still null when the storage or its EMPTY_TEXT child is missing,
        // which makes writeOleObject skip the object.
        if (oleRoot == null || !oleRoot.containsChild(OleObjectReader.EMPTY_TEXT))
            return;
        oleHandler = TypeUtil.as(
                oleRoot.findChild(OleObjectReader.EMPTY_TEXT), DynamicByteBlob.class);
    }

    @Override
    void writeContent()
    {
        Iterator iterator = getProject().getOleObjects().iterator();
        try
        {
            while (iterator.hasNext())
            {
                OleObject ole = (OleObject) iterator.next();
                String oleName = ole.getStorageName();
                // Objects with no storage name, or whose format differs from the decoded format
                // string, are skipped.
                if (StringUtil.isNullOrEmpty(oleName)
                        || !StringDecoder.decode(new byte[]{}).equals(ole.getFileFormat()))
                    continue;

                writeOleObject(oleName, ole);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    private void writeOleObject(String oleName, OleObject ole)
    {
        loadOleHandler(oleName);
        if (oleHandler == null)
            return;

        byte[] buffer = getOleBytes(ole);
        oleHandler.setData(buffer);
    }
}
