/*
 * Reads a project's binary content as a run of size-prefixed blocks. read calls readBlock until
 * the stream is used up. Each call either merges a sparse item table into the shared blocks map,
 * hands one of the first two 0xFFFE-marked blocks to the project-properties or summary-information
 * reader, or skips the block. Once the stream is consumed, the collected blocks feed the property,
 * display-option and font-table readers in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.MemoryStream;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectBinaryReader
{
    private final Project project;
    /**
     * Counts the 0xFFFE-marked blocks this instance has handled so far; read does not reset it,
     * and it picks which reader the next such block goes to.
     */
    private int blockIndex;

    public ProjectBinaryReader(Project project)
    {
        this.project = project;
    }

    public final void read(byte[] content, FontTable tables)
    {
        GenericDictionary<Integer, ByteSlice> blocks = new Dictionary<Integer, ByteSlice>();
        MemoryStream br = new MemoryStream(content, 0, content.length, false);
        try
        {
            // Each readBlock call must advance the stream, because the loop ends only at the
            // stream length.
            while (br.getPosition() < br.getLength())
                readBlock(br, blocks);
        }
        finally
        {
            if (br != null)
                br.dispose();
        }

        ProjectPropertyReader pr = new ProjectPropertyReader();
        // This runs only after the whole stream is read, since the readers below look up blocks
        // collected from anywhere in it.
        pr.applyProperties(project, blocks, false);
        new DisplayOptionsReader().readDisplayOptions(project, blocks);
        ByteSlice[] valueHolder = { null };
        boolean found = blocks.tryGetValue(54525952, valueHolder);
        ByteSlice value = valueHolder[0];
        if (found)
            new FontTableReader(value.copy(), tables).readFontTable();
    }

    private void readBlock(MemoryStream br, GenericDictionary<Integer, ByteSlice> blocks)
    {
        int blockSize;
        int nextBlockSize;
        while (true)
        {
            // blockSize counts the bytes after this first field, the second field included:
            // skipping a plain block of size 100 seeks 96 past the second field, which ends 100
            // bytes after the first.
            blockSize = BinaryConverter.readInt32(br);
            nextBlockSize = BinaryConverter.readInt32(br);
            if (blockSize < 0)
                throw new InvalidOperationException(StringUtil.concat(new String[] {}));

            // Two equal positive sizes are taken as the start of an item table rather than a plain
            // block.
            if (blockSize == nextBlockSize && blockSize > 0)
            {
                // step back over the two size fields just read
                br.seek(-8L, 1);

                // the item table runs from here; the stream moves past the bytes it takes
                int[] consumed = { 0 };
                GenericDictionary<Integer, ByteSlice> items = SparseEntryReader.parseTable(
                        new ByteSlice(br.toArray(), (int) br.getPosition(), (int) (br.getLength() - br.getPosition())), consumed);
                br.seek(consumed[0], 1);
                Iterator iterator = items.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        KeyValuePair pair = (KeyValuePair)iterator.next();
                        ((GenericDictionary)blocks).set_Item(pair.getKey(), pair.getValue());
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                        ((ClosableIterator)iterator).dispose();
                }

                return;
            }

            // Scanning stops when the second size is not smaller than the first, or is 0 or 12.
            // Otherwise the stream steps back 4 bytes so the second field becomes the next
            // blockSize; sizes 40 then 20, for example, retry with 20 as blockSize.
            if (nextBlockSize >= blockSize || nextBlockSize == 0 || nextBlockSize == 12)
                break;

            br.seek(-4L, 1);
        }

        // Only blocks whose second size field is 0xFFFE are parsed here; every other block is
        // skipped whole.
        if (nextBlockSize == 0xFFFE)
        {
            switch (blockIndex)
            {
                case 0:
                    checkBlockSize(br, blockSize);
                    byte[] content = new byte[blockSize];
                    // Rewinding over the second size field makes the copied content start right
                    // after the first field and include the marker.
                    br.seek(-4L, 1);
                    br.read(content, 0, blockSize);
                    ProjectPropsReader reader = new ProjectPropsReader();
                    reader.readProperties(project, content);
                    break;

                case 1:
                    checkBlockSize(br, blockSize);
                    byte[] content1 = new byte[blockSize];
                    br.seek(-4L, 1);
                    br.read(content1, 0, blockSize);
                    SummaryInformationReader sr = new SummaryInformationReader();
                    sr.read(project, content1);
                    break;

                default:
                    // A third 0xFFFE-marked block has no reader and is rejected.
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            blockIndex++;
        }
        else
            br.seek(blockSize - 4, 1);
    }

    private static void checkBlockSize(MemoryStream br, int blockSize)
    {
        // the block starts at the size field just read, so it may span those 4 bytes plus the rest of the stream
        if (blockSize > br.getLength() - br.getPosition() + 4)
            throw new InvalidOperationException(StringUtil.concat(new String[] {}));
    }
}
