package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.collections.ItemList;

class ItemListReader
{
    private final Logger logger;

    public ItemListReader(Logger logger)
    {
        this.logger = logger;
    }

    final void readItems(Project project, InputStream2 stream, ItemList<TaskEntry> entries) throws Exception {
        FormatFlags flags = new FormatFlags();
        BinaryReader reader = new BinaryReader(stream);

        flags.readFrom(reader);

        TaskRecord2 taskRec;
        TaskDataReader2 context;

        // All records of one stream must share the same mode
        Boolean schedulingMode = null;

        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                long pos = reader.getBaseStream().getPosition();
                taskRec = TaskRecord2.read(reader);
                logger.log(31, StringDecoder.decode(new byte[]{}),
                    taskRec.getFieldType() == null ? StringDecoder.decode(new byte[]{}) : EnumHelper.getName(StatusCodes.class, taskRec.getFieldType().getId()), pos, taskRec);
                if (schedulingMode == null)
                {
                    schedulingMode = taskRec.hasSpecial();
                }
                else if (schedulingMode != taskRec.hasSpecial())
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                if (taskRec.hasEntries())
                {
                    TaskEntryReader itemReader = createItemReader(taskRec, new TaskDataReader2(project, reader, logger));
                    itemReader.read();
                    entries.addRange(itemReader.getEntries());
                    logger.log(31, StringDecoder.decode(new byte[]{}), itemReader.getEntries().size());
                    reader.getBaseStream().seek(taskRec.getLevel(), 0);
                    continue;
                }

                if (taskRec.getDepth() <= 0)
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

                if (taskRec.getFieldType() == null)
                {
                    logger.log(15, StringDecoder.decode(new byte[]{}));
                    reader.getBaseStream().seek(taskRec.getLevel(), 0);
                }

                while (reader.getBaseStream().getPosition() < taskRec.getLevel())
                {
                    context = new TaskDataReader2(project, reader, logger);
                    int startPos = (int)reader.getBaseStream().getPosition();
                    int itemLen = reader.readInt32();
                    int endPos = (int)reader.getBaseStream().getPosition() + itemLen - 4;

                    logger.log(31, StringDecoder.decode(new byte[]{}), startPos, endPos);
                    context.readEnumeratedValues(taskRec);

                    if(taskRec.hasLinkedIds())
                        context.readFlagBits(taskRec);

                    context.skipRecord();
                    context.readValue(taskRec, endPos);
                    TaskEntry item = new TaskEntry(taskRec, context.getValues(), context.getGroups());
                    entries.addItem(item);

                    onItemRead(item, startPos, itemLen);
                }
            }
        }

    protected TaskEntryReader createItemReader(TaskRecord2 taskRec, TaskDataReader2 context)
    {
        return new TaskEntryReader(taskRec, context);
    }

    protected void onItemRead(TaskEntry item, int startPos, int itemLen)
    {
    }
}
