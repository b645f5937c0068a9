package com.aspose.tasks;

import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 Base class for reading/writing custom field values stored as byte blocks.
 @param <T> Type of ProjectNode
 */
abstract class ExtendedDataCodec<T extends ProjectNode> implements EntityWriter<T>
{


    /**
     * Called with the raw bytes of a value being read.
     */
    protected void afterLoad(T obj, FieldDescriptorSource reader, byte[] bytes)
    {

    }


    /**
     * Serialize field.
     * @param task Object.
     * @return bytes
     */
    protected abstract byte[] serialize( T task);

    /**
     Returns offset for data.
     @return Offset for data.
     */
    protected abstract int getDataOffset();

    /**
     * Gets whether writer can write a given custom field
     * @param customField Custom field to check.
     * @return True if custom field is supported by writer.
     */
    @Override
    public final boolean matchesKind(CustomFieldInfo customField)
    {
        // Only custom fields of type 20 are handled by this codec.
        return (customField.getFieldType() == 20);
    }

    /**
     * Writes field
     * @param obj Object.
     * @param writer Field writer.
     * @param customField Custom field.
     */
    @Override
    public final void writeCustomField(T obj, FieldDescriptorSource writer, CustomFieldInfo customField)
    {
        byte[] data = serialize(obj);
        writer.getValueMap().addItem(customField.getOffset(), data);
    }

    /**
     * Reads a value
     * @param obj Object.
     * @param reader Field reader.
     * @param value Value to read.
     */
    @Override
    public final void writeValue(T obj, FieldDescriptorSource reader, Object value)
    {
        // Non-byte-array values are ignored. afterLoad receives the full bytes, even when they are
        // too short to hold entries.
        byte[] data = TypeUtil.<byte[]>as(value, byte[].class);
        if (data == null)
            return;

        afterLoad(obj, reader, data);

        // Entries start at getDataOffset(), so data no longer than that holds none.
        if (data.length <= getDataOffset())
            return;

        MemoryStream bais = new MemoryStream(data);
        try
        {
            BinaryReader rd = new BinaryReader(bais);
            try
            {
                bais.seek(getDataOffset(), 0);
                // Each entry has a 2-byte key, a 4-byte size and a payload. The key is combined
                // with the kind's mask, so mask 0x12340000 and key 0x0005 give 0x12340005.
                while (bais.getPosition() < bais.getLength())
                {
                    int keyMostSigBits = ByteWriter.readUInt16(bais);
                    int key = reader.getFieldDescriptors().getSource().getKind() | (keyMostSigBits & 0xFFFF);
                    int entrySize = ByteWriter.readInt32(bais);
                    CustomFieldInfo customField = FieldRegistry.getInstance().findField(key);
                    if (customField == null)
                    {
                        // Entries with unknown keys are skipped by their size.
                        rd.skip(entrySize);
                        continue;
                    }

                    // The end is computed before the payload is read, so the seek below realigns
                    // the stream however many bytes the read consumed.
                    long posEnd = bais.getPosition() + (long) entrySize;

                    Object valueField = FieldDataReader.readValue(obj.getParentProject(), rd, customField,
                            (data.length - 1), reader.getFieldDescriptors(), new Optional<Integer>(Integer.valueOf(entrySize)));

                    // The first value for a key wins, and later duplicates never overwrite it.
                    if (!reader.getValueMap().containsKey(key))
                        reader.getValueMap().addItem(key, valueField);

                    rd.getBaseStream().seek(posEnd, 0);
                }
            }
            finally
            {
                if (rd != null)
                    rd.dispose();
            }
        }
        finally
        {
            if (bais != null)
                bais.dispose();
        }

    }


}
