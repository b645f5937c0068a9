package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.xml.MppRecord;

class AssignmentBaselineReader extends AbstractValueReader<AssignmentBaseline> {
    private final BaselineReader2 baselineData;

    public AssignmentBaselineReader(Project project, ProjectHandle ctx) {
        super(project, ctx, 8L);
        baselineData = new BaselineReader2(project, ctx);
    }

    @Override
    public AssignmentBaseline read(MppRecord record, AssignmentBaseline assBase) {
        baselineData.read(record, assBase);

        owner.setValueFrom(assBase);
        owner.appendText(StringDecoder.decode(new byte[]{}));
        assBase.setStart(new ConstantValue<DateValue>(readDuration(record, StringDecoder.decode(new byte[]{})).getValue()));
        owner.appendToLast(StringDecoder.decode(new byte[]{}));
        assBase.setFinish(new ConstantValue<DateValue>(readDuration(record, StringDecoder.decode(new byte[]{})).getValue()));
        owner.clear();
        return assBase;
    }
}
