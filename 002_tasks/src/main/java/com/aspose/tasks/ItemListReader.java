package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.RecordReader;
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
        RecordReader reader = new RecordReader(stream);

        flags.readFrom(reader);

        TaskRecord2 taskRec;
        ProjectContext2 context;

        // All records of one stream must share the same mode
        Boolean schedulingMode = null;

        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                long pos = reader.getBaseStream().getPosition();
                taskRec = TaskRecord2.read(reader);
                logger.log(31, StringDecoder.decode(new byte[]{}),
                    taskRec.getStatus() == null ? StringDecoder.decode(new byte[]{}) : EnumParser.parse(StatusCodes.class, taskRec.getStatus().getCode()), pos, taskRec);
                if (schedulingMode == null)
                {
                    schedulingMode = taskRec.getSchedulingMode();
                }
                else if (schedulingMode != taskRec.getSchedulingMode())
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                if (taskRec.isCompound())
                {
                    ItemReader itemReader = createItemReader(taskRec, new ProjectContext2(project, reader, logger));
                    itemReader.read();
                    entries.addRange(itemReader.getEntries());
                    logger.log(31, StringDecoder.decode(new byte[]{}), itemReader.getEntries().size());
                    reader.getBaseStream().seek(taskRec.getEndPosition(), 0);
                    continue;
                }

                if (taskRec.getItemCount() <= 0)
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

                if (taskRec.getStatus() == null)
                {
                    logger.log(15, StringDecoder.decode(new byte[]{}));
                    reader.getBaseStream().seek(taskRec.getEndPosition(), 0);
                }

                while (reader.getBaseStream().getPosition() < taskRec.getEndPosition())
                {
                    context = new ProjectContext2(project, reader, logger);
                    int startPos = (int)reader.getBaseStream().getPosition();
                    int itemLen = reader.readInt32();
                    int endPos = (int)reader.getBaseStream().getPosition() + itemLen - 4;

                    logger.log(31, StringDecoder.decode(new byte[]{}), startPos, endPos);
                    context.readHeader(taskRec);

                    if(taskRec.hasLinkedIds())
                        context.readLinkedIds(taskRec);

                    context.readFields();
                    context.finish(taskRec, endPos);
                    TaskEntry item = new TaskEntry(taskRec, context.getKey(), context.getData());
                    entries.addItem(item);

                    onItemRead(item, startPos, itemLen);
                }
            }
        }

    protected ItemReader createItemReader(TaskRecord2 taskRec, ProjectContext2 context)
    {
        return new ItemReader(taskRec, context);
    }

    protected void onItemRead(TaskEntry item, int startPos, int itemLen)
    {
    }
}
