package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.writer.BodyWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraSaveWriter implements ClosableIterator, ProjectAction {
    private static final String header = StringDecoder.decode(new byte[]{});

    private final PrimaveraSaveOptions options;

    private Project project;

    private BodyWriter writer;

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
        writer = new BodyWriter(projectSource);

        project = projectToWrite;

        final CalcModeState calcMode = project.getCalcMode();
        project.ensureCalcMode();
        try {
            writeHeader();

            writer.add(new PrimaveraCurrencyTable(projectToWrite, options));
            writer.append(new PrimaveraHeaderTable(projectToWrite, options));

            writer.add(new PrimaveraProjectRow(projectToWrite, options));
            writer.add(new PrimaveraCalendarWriter(projectToWrite, options));
            writer.add(new TaskRowExporter(projectToWrite, options));
            writer.add(new PrimaveraResourceTable2(projectToWrite, options));
            writer.add(new PrimaveraResourceTable(projectToWrite, options));
            writer.add(new PrimaveraTaskRowBuilder(projectToWrite, options));
            writer.add(new PrimaveraTaskLinkTable(projectToWrite, options));
            writer.add(new PrimaveraAssignmentWriter(projectToWrite, options));
            writer.append(StringTable.get(4));
            writer.flush();

            projectToWrite.getTimephasedSettings().updateStream(projectSource);

        } finally {
            projectToWrite.setCalcMode(calcMode);
        }
    }

    private void writeHeader() {
        final TextBuilder sb = new TextBuilder();

        RowFormatter.appendField(sb, StringTable.get(0));
        RowFormatter.appendField(sb, header);
        RowFormatter.appendField(sb, DateTimeValue.now().toString(StringDecoder.decode(new byte[]{})));
        RowFormatter.appendField(sb, StringDecoder.decode(new byte[]{}));
        RowFormatter.appendField(sb, StringUtil.EMPTY);
        RowFormatter.appendField(sb, StringUtil.EMPTY);
        RowFormatter.appendField(sb, StringDecoder.decode(new byte[]{}));
        RowFormatter.appendField(sb, StringDecoder.decode(new byte[]{}));
        RowFormatter.appendField(sb, project.get(Prj.CURRENCY_CODE.Clone()));

        sb.finish();
        writer.add(sb);
    }
}
