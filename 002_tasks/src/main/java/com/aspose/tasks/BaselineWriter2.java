/*
 * Writes a baseline's number and work to an XML element writer, then its cost and two earned-value
 * figures only when they hold a value; each element name comes from StringDecoder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class BaselineWriter2 implements ItemConsumer<Baseline> {
    @Override
    public final void accept(Baseline instance, XmlElementWriter formatter) {
        Baseline baseline = instance;
        formatter.writeInt(StringDecoder.decode(new byte[]{}), baseline.getBaselineNumber());
        formatter.writeDuration(StringDecoder.decode(new byte[]{}), baseline.getWork().Clone());
        // Cost is written only when it differs from CostValue.MIN_VALUE and is above zero, after
        // multiplying it by a CostValue built from a decoded string.
        if (CostValue.notEqual(baseline.copyCostValue(), CostValue.MIN_VALUE) &&
                CostValue.greaterThan(baseline.copyCostValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            formatter.writeDouble(StringDecoder.decode(new byte[]{}), CostValue.multiply(baseline.copyCostValue(),
                    new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
        }
        // BCWS and BCWP are skipped when TaskHelper2.isEqual finds them equal to zero; otherwise
        // they are scaled by 100, e.g. 1.5 becomes 150.
        if (!TaskHelper2.isEqual(baseline.getBcws(), 0.0)) {
            formatter.writeDouble(StringDecoder.decode(new byte[]{}), baseline.getBcws() * 100.0);
        }
        if (!TaskHelper2.isEqual(baseline.getBcwp(), 0.0)) {
            formatter.writeDouble(StringDecoder.decode(new byte[]{}), baseline.getBcwp() * 100.0);
        }
    }
}
