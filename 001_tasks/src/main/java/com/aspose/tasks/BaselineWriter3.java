/*
 * Reads an assignment baseline from an XML node in two stages. A BaselineReader2 fills the fields
 * it handles, then this reader sets start and finish from date-times read off the same node, with
 * calls on the inherited settings object before and after those reads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

class BaselineWriter3 extends ProjectValueReader<AssignmentBaseline> {
    private final BaselineReader2 writer;

    public BaselineWriter3(Project project, ExpressionBuilder builder) {
        super(project, builder, 8L);
        this.writer = new BaselineReader2(project, builder);
    }

    @Override
    public AssignmentBaseline readValue(XmlNode source, AssignmentBaseline baseline) {
        // The given baseline is filled in place and returned, so the input and the result are one
        // object.
        AssignmentBaseline res = baseline;
        this.writer.readValue(source, res);
        settings.assignValue(res);
        settings.appendLiteral(StringDecoder.decode(new byte[]{}));
        res.setStartValue(new Optional<DateTimeValue>(getDateTime(source, StringDecoder.decode(new byte[]{})).copy()));
        settings.appendText(StringDecoder.decode(new byte[]{}));
        res.setFinishValue(new Optional<DateTimeValue>(getDateTime(source, StringDecoder.decode(new byte[]{})).copy()));
        settings.clear();
        return res;
    }
}
