package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.ByteStreamReader;
import com.aspose.tasks.private_.tables.TableData;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectBinaryReader
{
    private final Project project;
    private int blockIndex;

    public ProjectBinaryReader(Project project)
    {
        this.project = project;
    }

    public final void read(byte[] content, GenericDictionary<Integer, TableData> tables)
    {
        GenericDictionary<Integer, byte[]> blocks = new Dictionary<Integer, byte[]>();
        ByteStreamReader br = new ByteStreamReader(content, 0, content.length, false);
        try
        {
            while (br.getPosition() < br.getLength())
                readBlock(br, blocks);
        }
        finally
        {
            if (br != null)
                br.dispose();
        }

        ProjectPropertyReader pr = new ProjectPropertyReader();
        pr.load(project, blocks, false);
        new DisplayOptionsReader().read(project, blocks);
        byte[][] valueHolder = { null };
        boolean found = blocks.tryGetValue(54525952, valueHolder);
        byte[] value = valueHolder[0];
        if (found)
            new ViewStateReader(value, tables).read();
    }

    private void readBlock(ByteStreamReader br, GenericDictionary<Integer, byte[]> blocks)
    {
        int blockSize;
        int nextBlockSize;
        while (true)
        {
            blockSize = BinaryConverter.readInt4(br);
            nextBlockSize = BinaryConverter.readInt4(br);
            if (blockSize < 0)
                throw new InvalidOperationException(StringUtil.concat(new String[] {}));

            if (blockSize == nextBlockSize && blockSize > 0)
            {
                // step back over the two size fields just read
                br.seek(-8L, 1);

                SimpleItemReader reader = new SimpleItemReader(br);
                Iterator iterator = reader.getItems().iterator();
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

            if (nextBlockSize >= blockSize || nextBlockSize == 0 || nextBlockSize == 12)
                break;

            br.seek(-4L, 1);
        }

        if (nextBlockSize == 0xFFFE)
        {
            switch (blockIndex)
            {
                case 0:
                    checkBlockSize(br, blockSize);
                    byte[] content = new byte[blockSize];
                    br.seek(-4L, 1);
                    br.readBytes(content, 0, blockSize);
                    ProjectPropertiesReader reader = new ProjectPropertiesReader();
                    reader.read(project, content);
                    break;

                case 1:
                    checkBlockSize(br, blockSize);
                    byte[] content1 = new byte[blockSize];
                    br.seek(-4L, 1);
                    br.readBytes(content1, 0, blockSize);
                    SummaryInformationReader sr = new SummaryInformationReader();
                    sr.read(project, content1);
                    break;

                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            blockIndex++;
        }
        else
            br.seek(blockSize - 4, 1);
    }

    private static void checkBlockSize(ByteStreamReader br, int blockSize)
    {
        // the block starts at the size field just read, so it may span those 4 bytes plus the rest of the stream
        if (blockSize > br.getLength() - br.getPosition() + 4)
            throw new InvalidOperationException(StringUtil.concat(new String[] {}));
    }
}
