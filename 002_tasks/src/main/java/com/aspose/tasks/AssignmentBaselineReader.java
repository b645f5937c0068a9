/*
 * Fills an assignment baseline from an XML record and returns the same object. A shared baseline
 * reader loads the common fields first, then this reader adds the start and finish, telling the
 * owner builder about the baseline and each field before the owner is cleared at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;

class AssignmentBaselineReader extends AbstractValueReader<AssignmentBaseline> {
    private final BaselineReader2 baselineData;

    public AssignmentBaselineReader(Project project, ExpressionBuilder ctx) {
        super(project, ctx, 8L);
        baselineData = new BaselineReader2(project, ctx);
    }

    @Override
    public AssignmentBaseline read(XmlElement record, AssignmentBaseline assBase) {
        // The shared reader runs first so the start and finish set below are added on top of the
        // common baseline fields.
        baselineData.read(record, assBase);

        owner.assignValue(assBase);
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        // Only the value of the readDuration result is kept, wrapped in a new Optional; finish is
        // read the same way.
        assBase.setStart(new Optional<DateTimeValue>(readDuration(record, StringDecoder.decode(new byte[]{})).getValue()));
        owner.appendText(StringDecoder.decode(new byte[]{}));
        assBase.setFinish(new Optional<DateTimeValue>(readDuration(record, StringDecoder.decode(new byte[]{})).getValue()));
        owner.clear();
        return assBase;
    }
}
