/*
 * Exports a project as text by writing one header line of project properties and then a fixed
 * sequence of section writers to a single StreamWriter, each writer given the same project and
 * save options. The order of the write calls sets the order of sections in the output. apply
 * switches the project to the calculation mode set by ensureCalcMode for the whole export and
 * restores the saved mode in a finally block, so it is restored even when a writer throws. dispose
 * closes only the writer that apply created, so it has nothing to close before apply runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraExporter implements ClosableIterator, ProjectAction {
    /**
     * Decoded once when the class loads and written as the second field of the property line.
     */
    private final static String label = StringDecoder.decode(new byte[]{});
    private final PrimaveraSaveOptions options;
    /**
     * Created by each apply call on the destination stream; stays null until then, which dispose
     * checks.
     */
    private StreamWriter writer;
    private Project project;

    public PrimaveraExporter(PrimaveraSaveOptions options) {
        this.options = options;
    }

    @Override
    public final void dispose() {
        if (writer != null)
            writer.close();
    }

    @Override
    public final void apply(Project project, InputStream2 destination) {
        writer = new StreamWriter(destination);
        this.project = project;
        // The current mode is kept so the finally block can put it back after ensureCalcMode
        // changes it.
        FieldHandler oldCalculationStrategy = this.project.getCalcMode();
        this.project.ensureCalcMode();
        try {
            writeProjectProperties();
            writer.write(new CurrencyFormatData(project, options));
            writer.write(new PrimaveraSaveTable(project, options));
            writer.write(new PrimaveraProjectRowWriter(project, options));
            writer.write(new PrimaveraCalendarSaver(project, options));
            writer.write(new PrimaveraTaskTableWriter(project, options));
            writer.write(new ResourceRowBuilder(project, options));
            writer.write(new PrimaveraResourceTable(project, options));
            writer.write(new TaskRowsWriter(project, options));
            writer.write(new TaskLinkTableWriter(project, options));
            writer.write(new AssignmentRowWriter(project, options));

            // The closing entry is written after every section, then flushed so all buffered text
            // is in the destination before the timephased settings update that same stream.
            writer.write(StringTable.getName(4));
            writer.flush();
            this.project.getTimephasedSettings().updateStream(destination);
        } finally {
            this.project.setCalcModeHolder(oldCalculationStrategy);
        }
    }

    /**
     * Builds the single header line: a table name, the label, the current time, several fixed or
     * empty fields, and finally the project's currency code, ended by a line break.
     */
    private void writeProjectProperties() {
        TextBuilder builder = new TextBuilder();
        FieldTextTables.append(builder, StringTable.getName(0));
        FieldTextTables.append(builder, label);
        FieldTextTables.append(builder, DateTimeValue.now().toString(StringDecoder.decode(new byte[]{})));
        FieldTextTables.append(builder, StringDecoder.decode(new byte[]{}));
        // The two empty fields keep the later fields, such as the currency code, in their fixed
        // positions in the line.
        FieldTextTables.append(builder, StringUtil.EMPTY);
        FieldTextTables.append(builder, StringUtil.EMPTY);
        FieldTextTables.append(builder, StringDecoder.decode(new byte[]{}));
        FieldTextTables.append(builder, StringDecoder.decode(new byte[]{}));
        FieldTextTables.append(builder, project.get(Prj.CURRENCY_CODE.Clone()));
        builder.appendLine();
        writer.write(builder);
    }
}
