/*
 * Parses a binary stream of project data records into FieldValueContainer entries appended to a
 * caller-supplied list. A fixed header is read first, then records are read until the stream ends;
 * each record either hands its body to a TaskEntryReader or is walked as a run of length-prefixed
 * items, each decoded by a fresh FieldDataReader. Every record ends at the absolute offset
 * returned by getVersion(), where the reader seeks to or stops. Subclasses can swap the item
 * reader through createItemReader and observe each item through onItemRead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.collections.ItemList;

class ItemListReader
{
    private final MessageLogger logger;

    public ItemListReader(MessageLogger logger)
    {
        this.logger = logger;
    }

    final void readItems(Project project, InputStream2 stream, ItemList<FieldValueContainer> entries) throws Exception {
        TaskFixedHeader flags = new TaskFixedHeader();
        BinaryReader reader = new BinaryReader(stream);

        flags.readFrom(reader);

        ProjectDataBlock taskRec;
        FieldDataReader context;

        // All records of one stream must share the same mode
        Boolean schedulingMode = null;

        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                long pos = reader.getBaseStream().getPosition();
                taskRec = ProjectDataBlock.read(reader);
                logger.log(31, StringDecoder.decode(new byte[]{}),
                    taskRec.getSource() == null ? StringDecoder.decode(new byte[]{}) : EnumHelper.getName(IntegerEnumType2.class, taskRec.getSource().getCode()), pos, taskRec);
                if (schedulingMode == null)
                {
                    // The first record fixes the expected value of hasHighFlag, and any later
                    // record that differs aborts the whole read.
                    schedulingMode = taskRec.hasHighFlag();
                }
                else if (schedulingMode != taskRec.hasHighFlag())
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                if (taskRec.hasExtensions())
                {
                    TaskEntryReader itemReader = createItemReader(taskRec, new FieldDataReader(project, reader, logger));
                    itemReader.read();
                    entries.addRange(itemReader.getEntries());
                    logger.log(31, StringDecoder.decode(new byte[]{}), itemReader.getEntries().size());
                    // Jumps to the record's end offset, measured from the start of the stream, so
                    // bytes the item reader left unread are skipped.
                    reader.getBaseStream().seek(taskRec.getVersion(), 0);
                    continue;
                }

                if (taskRec.getIndex() <= 0)
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

                if (taskRec.getSource() == null)
                {
                    logger.log(15, StringDecoder.decode(new byte[]{}));
                    // Seeking to the end offset makes the item loop below read nothing for a
                    // record with no source.
                    reader.getBaseStream().seek(taskRec.getVersion(), 0);
                }

                while (reader.getBaseStream().getPosition() < taskRec.getVersion())
                {
                    context = new FieldDataReader(project, reader, logger);
                    int startPos = (int)reader.getBaseStream().getPosition();
                    int itemLen = reader.readInt32();
                    // The length prefix counts its own 4 bytes: with startPos 100 and itemLen 40,
                    // the position after the read is 104, so endPos is 104 + 40 - 4 = 140.
                    int endPos = (int)reader.getBaseStream().getPosition() + itemLen - 4;

                    logger.log(31, StringDecoder.decode(new byte[]{}), startPos, endPos);
                    context.readFieldData(taskRec);

                    if(taskRec.hasExtraIds())
                        context.readFlags(taskRec);

                    // Field data, optional flags and skipped entries are read in this order before
                    // the fields, which readFields reads up to endPos.
                    context.skipEntries();
                    context.readFields(taskRec, endPos);
                    FieldValueContainer item = new FieldValueContainer(taskRec, context.getValues(), context.getValuesByType());
                    entries.addItem(item);

                    onItemRead(item, startPos, itemLen);
                }
            }
        }

    protected TaskEntryReader createItemReader(ProjectDataBlock taskRec, FieldDataReader context)
    {
        return new TaskEntryReader(taskRec, context);
    }

    /**
     * Hook called after each length-prefixed item is added; it does nothing by default and is not
     * called for records read through createItemReader.
     */
    protected void onItemRead(FieldValueContainer item, int startPos, int itemLen)
    {
    }
}
