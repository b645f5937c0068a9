package com.aspose.tasks;

import com.aspose.tasks.private_.storage.Chunk;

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
    @Override public AvailabilityPeriod readPeriod(Chunk ch, AvailabilityPeriod result)
    {
        context.enter(StringDecoder.decode(new byte[] {}));
        result.setFrom(readDate(ch, StringDecoder.decode(new byte[] {})).toDate());

        context.moveTo(StringDecoder.decode(new byte[] {}));
        result.setTo(readDate(ch, StringDecoder.decode(new byte[] {})).toDate());

        context.moveTo(StringDecoder.decode(new byte[] {}));
        result.setAvailableUnits(readNumber(ch, StringDecoder.decode(new byte[] {})));

        context.exit();

        return result;
    }
}
