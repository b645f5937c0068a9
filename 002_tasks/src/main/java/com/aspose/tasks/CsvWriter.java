/*
 * Exports a project's tasks, resources or assignments as delimited text, one row per item with one
 * cell per column of the options' view. apply makes sure a view exists and has columns, then
 * refreshes the delimiter from the options. It writes an optional header row and then the data
 * rows into an in-memory buffer, and finally hands that buffer to the caller's stream. Each row
 * builder formats and escapes every cell, appends the shared delimiter after each one, and then
 * swaps the trailing delimiter for a newline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CsvWriter implements ProjectAction {
    private final CsvOptions options;
    /**
     * Maps the options' text-delimiter code to a character: 0 is a comma, 1 a semicolon, 2 a space
     * and 3 a tab, so code 1 makes every row use ';'.
     */
    private static final Dictionary<Integer, Character> DELIMITER_CHARS = createDelimiterMap();
    /**
     * Appended after every cell; it is set in the constructor and read again from the options on
     * each apply.
     */
    private char delimiter;

    /**
     * Escapes every header and cell; it is built once, with the delimiter known at construction
     * and a double quote.
     */
    private QuoteEscaper quoteWriter;
    private Project project;

    public CsvWriter(CsvOptions options) {
        if (options == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.options = options;
        delimiter = DELIMITER_CHARS.get_Item(this.options.getTextDelimiter());
        quoteWriter = new QuoteEscaper(delimiter, '"');
    }

    private byte[] encode(String str) {
        return options.getEncodingHolder().getBytes(str);
    }

    /**
     * Uses the column's own name when it is set, otherwise a name derived from its field, then
     * normalizes and escapes it like a cell.
     */
    private String formatColumnHeader(ViewColumn column) {
        String name;
        if (column.getName() != null)
            name = column.getName();
        else
            name = FieldNameFormatter.getFieldName(column.getField());
        return quoteWriter.escapeField(StringUtil.normalize(name));
    }

    /**
     * Drops the final character, which the builders always leave as a delimiter, and ends the
     * line. For cells "a" and "b" with ',' the builder holds "a,b," and the result is "a,b" plus a
     * newline; an empty builder yields only a newline.
     */
    private String trimLastDelimiter(TextBuilder sb) {
        if (sb.getLength() > 0)
            sb.remove(sb.getLength() - 1, 1);
        sb.append(Environment.getNewLine());
        return sb.toString();
    }

    private String formatTaskRow(Task task) {
        TextBuilder sb = new TextBuilder();
        // Each view column must be a GanttChartColumn, or the cast throws a ClassCastException.
        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatCell((GanttChartColumn) enumerator.next(), task));
                sb.append(delimiter);
            }
        } finally {
            // Iterators that need releasing are disposed even when formatting throws; every loop
            // in this class uses the same guard.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return trimLastDelimiter(sb);
    }

    private String formatResourceRow(Resource resource) {
        TextBuilder sb = new TextBuilder();

        // Indexes the column list directly, and each column must be a ResourceViewColumn for the
        // cast to succeed.
        for (int i = 0; i < options.getView().getColumns().size(); i++) {
            sb.append(formatCell((ResourceViewColumn) options.getView().getColumns().get(i), resource));
            sb.append(delimiter);
        }
        return trimLastDelimiter(sb);
    }

    private String formatAssignmentRow(ResourceAssignment assignment) {
        TextBuilder sb = new TextBuilder();
        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatCell((AssignmentViewColumn) enumerator.next(), assignment));
                sb.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return trimLastDelimiter(sb);
    }

    /**
     * Shared by all three row builders: the column turns the entity into a raw value, which is
     * normalized to a string and then passed through the quote escaper.
     */
    private String formatCell(ViewColumn c, Object obj) {
        Object o = c.formatValue(obj);
        String str = StringUtil.normalize(o);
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
        // Rejects a missing or empty column list before anything is written, since such a view
        // would yield rows holding only newlines.
        if (this.options.getView().getColumns() == null || this.options.getView().getColumns().size() == 0)
            throw new TasksException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public final void apply(Project project, InputStream2 stream) {
        // A null project is ignored: nothing is written and no exception is raised.
        if (project == null)
            return;
        this.project = project;
        // Output is built here first, and the finally block disposes the buffer whether or not
        // writing succeeds.
        MemoryStream ms = new MemoryStream();
        try {
            // A default view has to exist before validation, because validation reads the view's
            // columns.
            if (this.options.getView() == null)
                this.options.createDefaultView();
            validateView();
            this.options.setSaveContext(this.project.getCurrencyPattern());
            // Reads the delimiter again so that the row builders use the options' current setting.
            delimiter = DELIMITER_CHARS.get_Item(this.options.getTextDelimiter());
            this.writeContent(ms);
            this.project.getTimephasedSettings().updateStream(ms);
            StreamCopier.attachSource(ms, stream);
        } finally {
            if (ms != null)
                ms.dispose();
        }

    }

    private void writeContent(MemoryStream stream) {
        if (this.options.getIncludeHeaders())
            writeHeaderRow(stream);
        // Category 1 writes resources, 2 writes assignments, and any other value, 0 included,
        // writes tasks; a header, when enabled, always comes first.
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

    private void writeAssignmentRows(InputStream2 stream) {
        Iterator<ResourceAssignment> enumerator = project.getResourceAssignments().iterator();
        try {
            while (enumerator.hasNext()) {
                ResourceAssignment assignment = enumerator.next();
                // An assignment with no resource produces no row.
                if (assignment.getResource() == null)
                    continue;
                byte[] asciiBytes = encode(formatAssignmentRow(assignment));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
    }

    private void writeHeaderRow(InputStream2 stream) {
        TextBuilder sb = new TextBuilder();

        Iterator<ViewColumn> enumerator = options.getView().getColumns().iterator();
        try {
            while (enumerator.hasNext()) {
                sb.append(formatColumnHeader(enumerator.next()));
                sb.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }

        byte[] asciiBytes = encode(trimLastDelimiter(sb));
        stream.write(asciiBytes, 0, asciiBytes.length);
    }

    private void writeResourceRows(InputStream2 stream) {

        Iterator<Resource> enumerator = project.getResources().iterator();
        try {
            while (enumerator.hasNext()) {
                Resource rsrc = enumerator.next();
                // Skips resources whose UID and ID are both 0, and resources flagged as null; a
                // resource with UID 0 and ID 5 is still written.
                if (((int) rsrc.getTypedAttribute(Integer.class, Rsc.UID.Clone()) == 0 &&
                        (int) rsrc.getTypedAttribute(Integer.class, Rsc.ID.Clone()) == 0) ||
                        ((NullableBool) rsrc.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue())
                    continue;
                byte[] asciiBytes = encode(formatResourceRow(rsrc));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
    }

    private void writeTaskRows(InputStream2 stream) {
        // ProjectTaskUtils decides from the project and these options which tasks are written and
        // in what order.
        Iterator<Task> enumerator = ProjectTaskUtils.collectTasks(project, options).iterator();
        try {
            while (enumerator.hasNext()) {
                byte[] asciiBytes = encode(formatTaskRow(enumerator.next()));
                stream.write(asciiBytes, 0, asciiBytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
    }
}
