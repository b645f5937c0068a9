/*
 * Reads one baseline's fields from an XML node into the Baseline passed in and returns that same
 * object. It registers the target with the shared settings and opens a text group, updates the
 * group's value before each field is read, and clears the settings once the last field is stored.
 * Fields are read in a fixed order: number, work, cost, BCWS and then BCWP.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;

class BaselineReader2 extends ProjectValueReader<Baseline> {
    public BaselineReader2(Project p, ExpressionBuilder builder) {
        super(p, builder, 8L);
    }

    @Override
    public Baseline readValue(com.aspose.tasks.private_.xml.XmlNode element, Baseline result) {
        Baseline baseline = result;
        settings.assignValue(baseline);
        TextHolder th = settings.addGroup();
        th.setValue(StringDecoder.decode(new byte[] {}));
        baseline.setBaselineNumber(getInt(element, StringDecoder.decode(new byte[] {})));
        th.setValue(StringDecoder.decode(new byte[] {}));
        baseline.setWork(getProject().toProjectDuration(getEnumValue(element, StringDecoder.decode(new byte[] {})).copy()).Clone());
        th.setValue(StringDecoder.decode(new byte[] {}));
        String costText = ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[] {}));
        // When the cost child is absent, a CostValue built from a fixed string is used instead of
        // leaving the cost unset.
        CostValue cost = costText != null ? ProjectAttributeHelper.parseDecimal(costText) : new CostValue(StringDecoder.decode(new byte[] {}));
        baseline.setCostValue(cost.copy());
        th.setValue(StringDecoder.decode(new byte[] {}));
        // The stored value is 100 times smaller than the element value, so an element holding
        // 12345 gives a BCWS of 123.45; BCWP on the next line is scaled the same way.
        baseline.setBcws(getDouble(element, StringDecoder.decode(new byte[] {})) / 100.0D);
        th.setValue(StringDecoder.decode(new byte[] {}));
        baseline.setBcwp(getDouble(element, StringDecoder.decode(new byte[] {})) / 100.0D);
        // The settings are cleared only after the last field is read, which closes the assignValue
        // and addGroup done at the start.
        settings.clear();
        return baseline;
    }
}
