package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Base of the writers that store one table of the project (tasks, resources, assignments, views,
 * calendars ...) into its storage of the compound file: the fixed records, the second fixed
 * records and the variable data, each as a meta stream and a data stream.
 */
abstract class ObjectRecordBase
{

    private final Project project;
    private final StorageEntry settings;
    private final IndentedLogWriter store = new IndentedLogWriter();
    private DynamicByteBlob fixedMeta;
    private DynamicByteBlob fixedData;
    private DynamicByteBlob fixed2Meta;
    private DynamicByteBlob fixed2Data;
    private DynamicByteBlob varMeta;
    private DynamicByteBlob varData;
    private byte[] markers;
    private int primaryLength;
    private int secondaryLength;
    private int tertiaryLength;
    private int quaternaryLength;

    protected ObjectRecordBase(Project project, StorageEntry settings)
    {
        this.project = project;
        this.settings = settings;
        if (project == null || settings == null)
        {
            return;
        }

        fixedMeta = TypeUtil.as(settings.findChild(ConstantStrings.keyAA), DynamicByteBlob.class);
        fixedData = TypeUtil.as(settings.findChild(ConstantStrings.keyZ), DynamicByteBlob.class);
        fixed2Meta = TypeUtil.as(settings.findChild(ConstantStrings.keyX), DynamicByteBlob.class);
        fixed2Data = TypeUtil.as(settings.findChild(ConstantStrings.keyY), DynamicByteBlob.class);
        varMeta = TypeUtil.as(settings.findChild(ConstantStrings.keyAB), DynamicByteBlob.class);
        varData = TypeUtil.as(settings.findChild(ConstantStrings.keyAC), DynamicByteBlob.class);
    }

    /**
     * Writes the table.
     */
    abstract void parse();

    protected final Project getProject()
    {
        return project;
    }

    /**
     * Gets the storage the table is written to.
     */
    protected final StorageEntry getSettings()
    {
        return settings;
    }

    /**
     * Gets the log of the steps the writer went through.
     */
    final IndentedLogWriter getStore()
    {
        return store;
    }

    /**
     * Gets the two bytes that head the variable data.
     */
    protected final byte[] getMarkers()
    {
        return markers;
    }

    protected final void setMarkers(byte[] value)
    {
        markers = value;
    }

    protected final int getPrimaryLength()
    {
        return primaryLength;
    }

    protected final void setPrimaryLength(int value)
    {
        primaryLength = value;
    }

    protected final int getSecondaryLength()
    {
        return secondaryLength;
    }

    protected final void setSecondaryLength(int value)
    {
        secondaryLength = value;
    }

    protected final int getTertiaryLength()
    {
        return tertiaryLength;
    }

    protected final void setTertiaryLength(int value)
    {
        tertiaryLength = value;
    }

    protected final int getQuaternaryLength()
    {
        return quaternaryLength;
    }

    protected final void setQuaternaryLength(int value)
    {
        quaternaryLength = value;
    }

    /**
     * Tells whether the storage holds the streams of the second fixed records.
     */
    protected final boolean hasDataSinks()
    {
        return fixed2Meta != null && fixed2Data != null;
    }

    /**
     * Writes the fixed records: each pair is a fixed record and its variable part.
     */
    protected void writeDataPair(Collection2<KeyValuePair<byte[], byte[]>> pairs)
    {
        writeDataRecord(new VarDataBlockWriter(pairs, getQuaternaryLength(), -1));
    }

    protected final void writeDataRecord(BlobSource block)
    {
        if (fixedMeta == null || fixedData == null)
        {
            return;
        }

        fixedMeta.setData(block.getSecondaryBytes());
        fixedData.setData(block.getPrimaryBytes());
    }

    /**
     * Writes the second fixed records.
     */
    protected void applyPairedData(Collection2<KeyValuePair<byte[], byte[]>> pairs)
    {
        applyPairedData(new VarDataBlockWriter(pairs, getSecondaryLength(), getPrimaryLength()));
    }

    protected final void applyPairedData(BlobSource block)
    {
        if (!hasDataSinks())
        {
            return;
        }

        fixed2Meta.setData(block.getSecondaryBytes());
        fixed2Data.setData(block.getPrimaryBytes());
    }

    /**
     * Writes the variable data of the items, keyed by their unique ids.
     */
    protected void writeTableEntries(GenericDictionary<Integer, ByteArrayValueType> entries)
    {
        PropertyStreamBuilder builder = new PropertyStreamBuilder(getMarkers(), entries);
        writeTableSink(builder.getSecond());
        if (varData != null)
        {
            varData.setData(builder.getFirst());
        }
    }

    protected final void writeTableSink(byte[] meta)
    {
        if (varMeta != null)
        {
            varMeta.setData(meta);
        }
    }

    protected final void writeDate(DateTimeValue value, byte[] buffer, int offset)
    {
        ByteWriter.writeDateWithDays(value.copy(), buffer, offset);
    }

    protected final void writeDuration(Duration value, byte[] buffer, int offset)
    {
        if (CommonUtils.isSpecialDuration(value.Clone()))
        {
            return;
        }

        ByteWriter.writeDuration(value.Clone(), buffer, offset);
    }

    protected final void writeScaledInt(double value, byte[] buffer, int offset, int multiplier)
    {
        if (value != 0)
        {
            ByteWriter.writeInt32((int) (value * multiplier), buffer, offset);
        }
    }

    protected final void writeScaledInt(CostValue value, byte[] buffer, int offset, int multiplier)
    {
        writeScaledInt(TypeUtil.toDouble(value, 15), buffer, offset, multiplier);
    }
}
