package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.et3.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.gz6.Dictionary;
import com.aspose.tasks.private_.t0g.ByteBuffer;
import com.aspose.tasks.private_.t0g.ResponseStreams;
import com.aspose.tasks.private_.ylb.CloseableIterator;
import com.aspose.tasks.private_.ylb.EnvironmentUtil;
import com.aspose.tasks.private_.ylb.StringUtils;

import java.util.Iterator;

class CsvWriter implements ProjectWriter2 {
    private final CsvOptions options;
    private static final Dictionary<Integer, Character> DELIMITER_CHARS = createDelimiterMap();
    private char delimiter;

    private QuoteEscaper quoteWriter;
    private Project project;

    public CsvWriter(CsvOptions options) {
        if (options == null)
            throw new ArgumentNullException(elv.a(new byte[]{}));
        this.options = options;
        delimiter = DELIMITER_CHARS.get_Item(this.options.getTextDelimiter());
        quoteWriter = new QuoteEscaper(delimiter, '"');
    }

    private byte[] encode(String str) {
        return options.getEncoding().getBytes(str);
    }

    private String formatColumnHeader(ViewColumn column) {
        String name;
        if (column.getName() != null)
            name = column.getName();
        else
            name = CodeTable2.getFieldName(column.getField());
        return quoteWriter.escapeField(StringUtils.toStringOrEmpty(name));
    }

    private String trimLastDelimiter(StringBuilder sb) {
        if (sb.getLength() > 0)
            sb.remove(sb.getLength() - 1, 1);
        sb.append(EnvironmentUtil.getNewLine());
        return sb.toString();
    }

    private String formatTaskRow(Task task) {
        StringBuilder sb = new StringBuilder();
        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatCell((GanttChartColumn) enumerator.next(), task));
                sb.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }
        return trimLastDelimiter(sb);
    }

    private String formatResourceRow(Resource resource) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < options.getView().getColumns().size(); i++) {
            sb.append(formatCell((ResourceViewColumn) options.getView().getColumns().get(i), resource));
            sb.append(delimiter);
        }
        return trimLastDelimiter(sb);
    }

    private String formatAssignmentRow(ResourceAssignment assignment) {
        StringBuilder sb = new StringBuilder();
        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatCell((AssignmentViewColumn) enumerator.next(), assignment));
                sb.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }
        return trimLastDelimiter(sb);
    }

    private String formatCell(ViewColumn c, Object obj) {
        Object o = c.getCellValue(obj);
        String str = StringUtils.toStringOrEmpty(o);
        return quoteWriter.escapeField(str);
    }

    private static Dictionary<Integer, Character> createDelimiterMap() {
        Dictionary<Integer, Character> map = new Dictionary<Integer, Character>();
        map.addItem(0, ',');
        map.addItem(1, ';');
        map.addItem(2, ' ');
        map.addItem(3, '\t');
        return map;
    }

    private void validateView() {
        if (this.options.getView().getColumns() == null || this.options.getView().getColumns().size() == 0)
            throw new TasksException(elv.a(new byte[]{}));
    }

    @Override
    public final void write(Project project, ResponseStreams stream) {
        if (project == null)
            return;
        validateView();
        this.project = project;
        ByteBuffer ms = new ByteBuffer();
        try {
            if (this.options.getView() == null)
                this.options.createDefaultView();
            this.options.setSaveContext(this.project.getSaveContext());
            delimiter = DELIMITER_CHARS.get_Item(this.options.getTextDelimiter());
            this.writeContent(ms);
            this.project.getTimephasedSettings().applyTo(ms);
            StreamCopier.attachSource(ms, stream);
        } finally {
            if (ms != null)
                ms.dispose();
        }

    }

    private void writeContent(ByteBuffer stream) {
        if (this.options.getIncludeHeaders())
            writeHeaderRow(stream);
        switch (this.options.getDataCategory()) {
            case 1:
                writeResourceRows(stream);
                return;
            case 2:
                this.writeAssignmentRows(stream);
                return;
            default:
                writeTaskRows(stream);
                return;
        }
    }

    private void writeAssignmentRows(ResponseStreams stream) {
        Iterator<ResourceAssignment> enumerator = project.getResourceAssignments().iterator();
        try {
            while (enumerator.hasNext()) {
                ResourceAssignment assignment = enumerator.next();
                if (assignment.getResource() == null)
                    continue;
                byte[] asciiBytes = encode(formatAssignmentRow(assignment));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }
    }

    private void writeHeaderRow(ResponseStreams stream) {
        StringBuilder sb = new StringBuilder();

        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatColumnHeader(enumerator.next()));
                sb.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }

        byte[] asciiBytes = encode(trimLastDelimiter(sb));
        stream.write(asciiBytes, 0, asciiBytes.length);
    }

    private void writeResourceRows(ResponseStreams stream) {

        Iterator<Resource> enumerator = project.getResources().iterator();
        try {
            while (enumerator.hasNext()) {
                Resource rsrc = enumerator.next();
                if (((int) rsrc.getTyped(Integer.class, Rsc.UID.Clone()) == 0 &&
                        (int) rsrc.getTyped(Integer.class, Rsc.ID.Clone()) == 0) ||
                        ((NullableBool) rsrc.getTyped(NullableBool.class, Rsc.IS_NULL.Clone())).getValue())
                    continue;
                byte[] asciiBytes = encode(formatResourceRow(rsrc));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }
    }

    private void writeTaskRows(ResponseStreams stream) {
        Iterator<Task> enumerator = ProjectTaskUtils.collectTasks(project, options).iterator();
        try {
            while (enumerator.hasNext()) {
                byte[] asciiBytes = encode(formatTaskRow(enumerator.next()));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
                ((CloseableIterator) enumerator).dispose();
        }
    }
}
