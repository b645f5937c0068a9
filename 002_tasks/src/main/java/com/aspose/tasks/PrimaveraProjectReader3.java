package com.aspose.tasks;

import com.aspose.tasks.private_.format.MppRecord;
import com.aspose.tasks.private_.lang.FieldNameTable;

final class PrimaveraProjectReader3 extends AbstractValueReader<Project> {
    private static final FieldNameTable typeNames;

    static {
        typeNames = new FieldNameTable(
                Strings.decode(new byte[]{}),
                Strings.decode(new byte[]{}),
                Strings.decode(new byte[]{})
        );
    }

    public PrimaveraProjectReader3(Project project, ProjectHandle file) {
        super(project, file, 32768L);
    }

    @Override
    public Project readItem(MppRecord data, Project instance) {
        this.owner.appendText(Strings.decode(new byte[]{}));

        int typeCode = parseTypeCode(TextValueHelper.getText(data, Strings.decode(new byte[]{})));

        this.getProject().getPrimaveraProperties().setTypeCode(typeCode);
        this.getProject().getPrimaveraProperties().setServerName(readText(data, Strings.decode(new byte[]{})));
        this.getProject().getPrimaveraProperties().setDatabaseName(readText(data, Strings.decode(new byte[]{})));
        this.getProject().getPrimaveraProperties().setVersion(readText(data, Strings.decode(new byte[]{})));

        this.owner.clear();
        return instance;
    }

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
