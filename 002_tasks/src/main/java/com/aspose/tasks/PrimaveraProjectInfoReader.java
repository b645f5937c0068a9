/*
 * Reads project-level scheduling options from an XML element into the project's Primavera
 * properties: one coded choice and three yes/no flags.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.util.NameTable;

final class PrimaveraProjectInfoReader extends AbstractValueReader<Project> {
    /**
     * A name's position in this table is the code that parseTypeCode returns for it, so reordering
     * the names changes the stored values.
     */
    private static final NameTable typeNames;

    static {
        typeNames = new NameTable(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
    }

    public PrimaveraProjectInfoReader(Project project, ExpressionBuilder file) {
        super(project, file, 32768L);
    }

    /**
     * Writes to getProject() rather than to the instance passed in, which is returned unchanged.
     * appendLiteral at the start is paired with owner.clear() at the end.
     */
    @Override
    public Project readItem(XmlElement data, Project instance) {
        this.owner.appendLiteral(StringDecoder.decode(new byte[]{}));

        int typeCode = parseTypeCode(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})));

        this.getProject().getPrimaveraProperties().setRelationshipLagCalendar(typeCode);
        this.getProject().getPrimaveraProperties().setUseExpectedFinishDates(hasValue(data, StringDecoder.decode(new byte[]{})));
        this.getProject().getPrimaveraProperties().setMakeOpenEndedActivitiesCritical(hasValue(data, StringDecoder.decode(new byte[]{})));
        this.getProject().getPrimaveraProperties().setIgnoreOtherProjectRelationships(hasValue(data, StringDecoder.decode(new byte[]{})));

        this.owner.clear();
        return instance;
    }

    /**
     * Maps the text's position in typeNames to a code: positions 0 to 2 map to themselves. Text
     * not in the table (-1), or any other index, gives 3.
     */
    private static int parseTypeCode(String join) {
        switch (typeNames.indexOf(join)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case -1:
                return 3;
        }

        return 3;
    }
}
