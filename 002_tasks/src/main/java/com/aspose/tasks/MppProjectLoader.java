/*
 * Loads a project by reading the whole input stream as text, decoding it with the given encoding
 * or the platform default, and indexing that text by name. A fixed sequence of readers then runs,
 * each built from the shared project and a table looked up in that index and started with
 * initialize(). The read entry point stores the project and stream in fields before any load step
 * runs, and these steps rely on them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

class MppProjectLoader implements ProjectOptionsLoader {
    private NamedItemIndex stringTable;
    /**
     * Set only by loadWithOptions; read leaves it unchanged, so a later read on the same instance
     * keeps the last encoding given.
     */
    private Encoding decoder;
    private Project project;
    private InputStream2 input;

    /**
     * A null decoder falls back to Encoding.getDefault() rather than failing.
     */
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
        // The buffer is sized from the stream length cast to int, so the whole stream is held in
        // memory at once.
        byte[] buffer = new byte[(int) input.getLength()];
        int length = (int) input.getLength();
        int pos = 0;
        // Rewinds first, so text is read from the start even if the stream was already consumed.
        input.seek(0, 0);

        while (length > 0) {
            int currentRead = input.read(buffer, pos, length);
            // A zero-byte read ends the loop early; any unfilled tail of the buffer stays as zero
            // bytes and is still decoded. For a length of 10 with reads of 6 then 4, pos becomes 6
            // then 10 and length reaches 0.
            if (currentRead == 0)
                break;

            pos += currentRead;
            length -= currentRead;
        }

        return getDecoder().getString(buffer);
    }

    @Override
    public final void loadWithOptions(Project project, InputStream2 input, Encoding encoding) {
        // The encoding must be stored before read runs, because readText picks its decoder through
        // getDecoder.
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
        // The index must exist before any load step, since each one looks up its table here; the
        // steps then run in this fixed order.
        stringTable = new NamedItemIndex(readText(input));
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
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new CalendarReader5(project, table).initialize();
        table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new CalendarExceptionReader3(project, table).initialize();
    }

    private void loadTasksAndResources() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new BaselineReader5(project, table).initialize();
        table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new AssignmentBaselineReader2(project, table).initialize();
        table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new BaselineTableReader(project, table).initialize();
    }

    private void loadFilterAndViews() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new FilterLoader(project, table).initialize();
        table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new ExtendedAttributeTableReader(project, table).initialize();
    }

    private void loadHeaderAndProperties() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new ResourceAssignmentTableReader(project, table).initialize();
    }

    private void loadCustomFields() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new ProjectPropertiesLoader(project, table).initialize();
    }

    private void loadGroups() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));

        new ResourceTableLoader(project, table).initialize();
    }

    private void loadExtendedAttributes() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));
        new TaskImporter(project, table).initialize();
    }

    private void loadOutline() {
        LocalizedStringTable table = stringTable.findItemByName(
                StringDecoder.decode(new byte[]{}));

        // Runs last, after every other reader has initialized the project.
        new OutlineLoader(project, table).initialize();
    }
}
