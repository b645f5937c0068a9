package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

class MppProjectLoader implements ProjectOptionsLoader {
    private FieldLineParser stringTable;
    private Encoding decoder;
    private Project project;
    private InputStream2 input;

    private Encoding getDecoder() {
        Encoding result;
        if (decoder == null) {
            result = Encoding.getDefault();
        } else {
            result = decoder;
        }

        return result;
    }

    private String readText(InputStream2 input) {
        byte[] buffer = new byte[(int) input.getLength()];
        int length = (int) input.getLength();
        int pos = 0;
        input.seek(0, 0);

        while (length > 0) {
            int currentRead = input.read(buffer, pos, length);
            if (currentRead == 0)
                break;

            pos += currentRead;
            length -= currentRead;
        }

        return getDecoder().getString(buffer);
    }

    @Override
    public final void loadWithOptions(Project project, InputStream2 input, Encoding encoding) {
        decoder = encoding;
        read(project, input, null, null);
    }

    @Override
    public final void read(Project project, InputStream2 input, LoadOptions options, ErrorCallback callback) {
        this.project = project;
        this.input = input;
        loadSections();
    }

    private void loadSections() {
        stringTable = new FieldLineParser(readText(input));
        loadCalendars();
        loadCustomFields();
        loadExtendedAttributes();
        loadGroups();
        loadHeaderAndProperties();
        loadFilterAndViews();
        loadTasksAndResources();
        loadOutline();
    }

    private void loadCalendars() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new CalendarLoader(project, table).load();
        table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new ExceptionLoader(project, table).readExceptions();
    }

    private void loadTasksAndResources() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new TaskLoader(project, table).load();
        table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new AssignmentBaselineReader(project, table).readBaselines();
        table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new BaselineLoader(project, table).loadBaselines();
    }

    private void loadFilterAndViews() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new FilterLoader(project, table).process();
        table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new ExtendedAttributeTableReader(project, table).process();
    }

    private void loadHeaderAndProperties() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new HeaderReader(project, table).read();
    }

    private void loadCustomFields() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new CustomFieldParser(project, table).readCustomFields();
    }

    private void loadGroups() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));

        new FieldNameParser(project, table).readFieldNames();
    }

    private void loadExtendedAttributes() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));
        new TaskRowReader(project, table).read();
    }

    private void loadOutline() {
        DelimitedTable table = stringTable.findField(
                StringDecoder.decode(new byte[]{}));

        new OutlineReader(project, table).read();
    }
}
