/*
 * Writes a project to a stream in a Primavera text layout. apply wraps the output in a
 * StreamWriter and writes a header line, then a fixed sequence of tables: currency, header,
 * project, calendars, tasks, resources, links and assignments. It ends with a closing name and a
 * flush. The project's calc mode is switched for the write, and the saved handler is restored in
 * finally. dispose releases the writer created by apply.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraSaveWriter implements ClosableIterator, ProjectAction {
    private static final String header = StringDecoder.decode(new byte[]{});

    private final PrimaveraSaveOptions options;

    private Project project;

    private StreamWriter writer;

    public PrimaveraSaveWriter(final PrimaveraSaveOptions opt) {
        options = opt;
    }

    @Override
    public final void dispose() {
        if (writer != null) {
            writer.dispose();
        }
    }

    @Override
    public final void apply(final Project projectToWrite, final InputStream2 projectSource) {
        // A new writer is created on each call; dispose only releases the most recent one.
        writer = new StreamWriter(projectSource);

        project = projectToWrite;

        // The handler saved here is put back at the end, even when a table write throws.
        final FieldHandler calcMode = project.getCalcMode();
        project.ensureCalcMode();
        try {
            writeHeader();

            // The order of these writes fixes the order of sections in the output.
            writer.write(new PrimaveraCurrencyTable(projectToWrite, options));
            writer.write(new PrimaveraHeaderTable(projectToWrite, options));

            writer.write(new PrimaveraProjectRow(projectToWrite, options));
            writer.write(new PrimaveraCalendarWriter(projectToWrite, options));
            writer.write(new TaskRowExporter(projectToWrite, options));
            writer.write(new PrimaveraResourceTable2(projectToWrite, options));
            writer.write(new PrimaveraResourceTable(projectToWrite, options));
            writer.write(new PrimaveraTaskRowBuilder(projectToWrite, options));
            writer.write(new PrimaveraTaskLinkTable(projectToWrite, options));
            writer.write(new PrimaveraAssignmentWriter(projectToWrite, options));
            writer.write(StringTable.getName(4));
            writer.flush();

            // Runs after flush, once all written text has been passed to projectSource.
            projectToWrite.getTimephasedSettings().updateStream(projectSource);

        } finally {
            projectToWrite.setCalcModeHolder(calcMode);
        }
    }

    /**
     * Builds one delimited line through FieldTextTables.append: a table name, the header, the
     * current time in a decoded format, several fixed and empty fields, and the project currency
     * code. It reads the project field, so it is only valid after apply has set it.
     */
    private void writeHeader() {
        final TextBuilder sb = new TextBuilder();

        FieldTextTables.append(sb, StringTable.getName(0));
        FieldTextTables.append(sb, header);
        FieldTextTables.append(sb, DateTimeValue.now().toString(StringDecoder.decode(new byte[]{})));
        FieldTextTables.append(sb, StringDecoder.decode(new byte[]{}));
        FieldTextTables.append(sb, StringUtil.EMPTY);
        FieldTextTables.append(sb, StringUtil.EMPTY);
        FieldTextTables.append(sb, StringDecoder.decode(new byte[]{}));
        FieldTextTables.append(sb, StringDecoder.decode(new byte[]{}));
        FieldTextTables.append(sb, project.get(Prj.CURRENCY_CODE.Clone()));

        sb.appendLine();
        writer.write(sb);
    }
}
