package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;

class BaselineReader2 extends ProjectValueReader<Baseline> {
    public BaselineReader2(Project p, ExpressionBuilder builder) {
        super(p, builder, 8L);
    }

    @Override
    public Baseline readValue(XmlElement element, Baseline result) {
        Baseline baseline = result;
        settings.begin(baseline);
        TextHolder th = settings.getCurrent();
        th.setValue(ByteArrays.decode(new byte[] {}));
        baseline.setBaselineNumber(getInt(element, ByteArrays.decode(new byte[] {})));
        th.setValue(ByteArrays.decode(new byte[] {}));
        baseline.setWork(getProject().createDuration(getEnumValue(element, ByteArrays.decode(new byte[] {})).copy()).Clone());
        th.setValue(ByteArrays.decode(new byte[] {}));
        String costText = ProjectAttributeHelper.getChildText(element, ByteArrays.decode(new byte[] {}));
        CostValue cost = costText != null ? ProjectAttributeHelper.parseDecimalOrZero(costText) : new CostValue(ByteArrays.decode(new byte[] {}));
        baseline.setCostValue(cost.toNumber());
        th.setValue(ByteArrays.decode(new byte[] {}));
        baseline.setBcws(getDouble(element, ByteArrays.decode(new byte[] {})) / 100.0D);
        th.setValue(ByteArrays.decode(new byte[] {}));
        baseline.setBcwp(getDouble(element, ByteArrays.decode(new byte[] {})) / 100.0D);
        settings.end();
        return baseline;
    }
}
