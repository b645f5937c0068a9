package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class BaselineWriter2 implements ItemConsumer<Baseline> {
    @Override
    public final void accept(Baseline instance, XmlElementWriter formatter) {
        Baseline baseline = instance;
        formatter.writeInt(elv.a(new byte[]{}), baseline.getBaselineNumber());
        formatter.writeDuration(elv.a(new byte[]{}), baseline.getWork().Clone());
        if (CurrencyValue.notEquals(baseline.getCostValue(), CurrencyValue.EMPTY) &&
                CurrencyValue.greaterThan(baseline.getCostValue(), TypeUtil.convert(Integer.valueOf(0), 9))) {
            formatter.writeDouble(elv.a(new byte[]{}), CurrencyValue.multiply(baseline.getCostValue(),
                    new CurrencyValue(elv.a(new byte[]{}))).toDouble());
        }
        if (!TaskHelper2.areEqual(baseline.getBcws(), 0.0)) {
            formatter.writeDouble(elv.a(new byte[]{}), baseline.getBcws() * 100.0);
        }
        if (!TaskHelper2.areEqual(baseline.getBcwp(), 0.0)) {
            formatter.writeDouble(elv.a(new byte[]{}), baseline.getBcwp() * 100.0);
        }
    }
}
