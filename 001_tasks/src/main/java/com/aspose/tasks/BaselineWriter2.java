/*
 * Serializes one Baseline through a FieldWriter, each value under a key produced by StringDecoder.
 * The baseline number and work are written unconditionally, while cost, BCWS and BCWP are written
 * only when they hold a meaningful amount.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

class BaselineWriter2 implements EntryProcessor<Baseline>
{
    @Override
    public final void process(Baseline baseline, FieldWriter writer)
    {
        Baseline b = baseline;
        
        writer.writeInt(StringDecoder.decode(new byte[]{}), b.getBaselineNumber());
        
        writer.writeDuration(StringDecoder.decode(new byte[]{}), b.getWork() .Clone());
        
        // Cost is skipped when it equals the MIN_VALUE sentinel or is not above the value
        // TypeUtil.toDecimal(0, 9) returns; otherwise it is multiplied by a CostValue parsed from
        // a decoded string and then written as a double.
        if (CostValue.notEqual(b.getCostValue(), CostValue.MIN_VALUE) && CostValue.greaterThan(b.getCostValue(), TypeUtil.toDecimal(0, 9)))
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}), CostValue.multiply(b.getCostValue(), new CostValue(StringDecoder.decode(new byte[]{})))
                                                                                                        .toDouble());
        }
        
        // Amounts nearly equal to zero are omitted; any other amount is scaled by 100, so a BCWS
        // of 12.5 is written as 1250.0.
        if (!CollectionUtil.nearlyEqual(b.getBcws(), 0))
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}), b.getBcws() * 100);
        }
        
        if (!CollectionUtil.nearlyEqual(b.getBcwp(), 0))
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}), b.getBcwp() * 100);
        }
    }
}
