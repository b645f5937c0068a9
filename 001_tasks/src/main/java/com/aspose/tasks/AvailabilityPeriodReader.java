/*
 * Fills an AvailabilityPeriod from an XML node by reading its from date, to date and available
 * units, in that order. Before each read it sets a new value on a group taken from the shared
 * settings, and it clears the settings once all three reads have succeeded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;

/**
 * This class is used to read availability periods.
 */
class AvailabilityPeriodReader extends TypedRecordStore<AvailabilityPeriod>
{
    public AvailabilityPeriodReader(Project file, ExpressionBuilder view)
    {
        super(AvailabilityPeriod.class, file, view, 8L);
    }

    /**
     * {@inheritDoc}
     */
    @Override public AvailabilityPeriod readValue(XmlNode ch, AvailabilityPeriod result)
    {
        // This group's value is replaced before each of the three reads, so it always corresponds
        // to the field currently being read.
        TextHolder context = settings.addGroup();
        context.setValue(StringDecoder.decode(new byte[] {}));
        result.setFrom(getDateTime(ch, StringDecoder.decode(new byte[] {})).copy());

        context.setValue(StringDecoder.decode(new byte[] {}));
        result.setTo(getDateTime(ch, StringDecoder.decode(new byte[] {})).copy());

        context.setValue(StringDecoder.decode(new byte[] {}));
        result.setAvailableUnits(getDouble(ch, StringDecoder.decode(new byte[] {})));

        settings.clear();

        return result;
    }
}
