/*
 * Reads task records from a binary project stream into a list of FieldValueContainer objects.
 * importTasks reads leading flags, then walks data blocks until the stream ends. Each block is
 * either read whole by an ExtendedAttributeReader7 or split into individual task records. After
 * each block the stream is positioned at the block's getVersion offset, which serves as its end.
 * Subclasses can swap the reader through createReader and observe each record through
 * onTaskImported.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;

class TaskImporter
{
    public TaskImporter(MessageLogger logger)
    {
        this.logger = logger;
    }

    protected ExtendedAttributeReader7 createReader(ProjectDataBlock source, FieldDataReader data)
    {
        return new ExtendedAttributeReader7(source, data);
    }

    /**
     * Hook with an empty default; importSubtasks passes the new container, the record's start
     * offset and its declared size.
     */
    protected void onTaskImported(FieldValueContainer field_value, int bytes, int item)
    {
    }

    final void importTasks(Project project, com.aspose.tasks.private_.io.InputStream2 project_stream, com.aspose.tasks.private_.collections.ItemList<FieldValueContainer> source) throws Exception
    {
        TaskFlags task_flags = new TaskFlags();
        com.aspose.tasks.private_.io.BinaryReader reader = new com.aspose.tasks.private_.io.BinaryReader(project_stream);
        task_flags.readFrom(reader);
        // Holds the first block's high flag; every later block must match it or the import throws.
        Optional<Boolean> has_high_flag = new Optional<Boolean>();
        while (reader.getStream().getPosition() < reader.getStream().getLength())
        {
            final long pos = reader.getStream().getPosition();
            ProjectDataBlock block = ProjectDataBlock.read(reader);
            logger.log(31, StringDecoder.decode(new byte[]{}), block.getSource() != null ? com.aspose.tasks.private_.Exceptions.EnumHelper.getName(ContourTypeRegistry.class, block.getSource().getCode()) : StringDecoder.decode(new byte[]{}), pos, block);
            if (!has_high_flag.hasValue())
                has_high_flag = new Optional<Boolean>(block.hasHighFlag());
            else if ((boolean) has_high_flag.getValue() != block.hasHighFlag())
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            if (block.hasExtensions())
            {
                importSummaryTask(project, source, reader, block);
            }
            else
            {
                // Blocks without extensions need a positive index.
                if (block.getIndex() <= 0)
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                // A block with no source is skipped: seeking to its end makes the importSubtasks
                // loop read nothing.
                if (block.getSource() == null)
                {
                    logger.log(15, StringDecoder.decode(new byte[]{}));
                    reader.getStream().seek(block.getVersion(), 0);
                }

                importSubtasks(project, source, reader, block);
            }

        }

    }

    private void importSummaryTask(Project project, com.aspose.tasks.private_.collections.ItemList<FieldValueContainer> source, com.aspose.tasks.private_.io.BinaryReader reader, ProjectDataBlock data) throws Exception
    {
        ExtendedAttributeReader7 callback = createReader(data, new FieldDataReader(project, reader, logger));
        callback.read();
        source.addAll(callback.getResults());
        logger.log(31, StringDecoder.decode(new byte[]{}), callback.getResults().size());
        // Seeks to the block end however far the reader consumed, so the next block starts at the
        // right place.
        reader.getStream().seek(data.getVersion(), 0);
    }

    private void importSubtasks(Project project, com.aspose.tasks.private_.collections.ItemList<FieldValueContainer> source, com.aspose.tasks.private_.io.BinaryReader reader, ProjectDataBlock data) throws Exception
    {
        while (reader.getStream().getPosition() < data.getVersion())
        {
            FieldDataReader field_data_reader = new FieldDataReader(project, reader, logger);
            // The int32 size counts its own four bytes: a record at offset 100 with size 40 ends
            // at 104 + 40 - 4 = 140.
            int task_pos = (int) reader.getStream().getPosition();
            int task_size = reader.readInt32();
            int subtask_end = (int) reader.getStream().getPosition() + task_size - 4;
            logger.log(31, StringDecoder.decode(new byte[]{}), task_pos, subtask_end);
            field_data_reader.readFieldData(data);
            // Flags are read only for blocks that report extra ids.
            if (data.hasExtraIds())
                field_data_reader.readFlags(data);


            field_data_reader.skipEntries();
            // Field reading is bounded by the record end computed above.
            field_data_reader.readFields(data, subtask_end);
            FieldValueContainer task = new FieldValueContainer(data, field_data_reader.getValues(), field_data_reader.getValuesByType());
            source.addItem(task);
            onTaskImported(task, task_pos, task_size);
        }

    }

    private final MessageLogger logger;
}
