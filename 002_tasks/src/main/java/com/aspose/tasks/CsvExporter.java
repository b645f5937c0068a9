/*
 * Writes a project's tasks, resources or resource assignments as delimited text, one line per
 * item. If the options carry no view, apply fills in a default view for the data category; it then
 * takes the currency pattern and delimiter. writeRows puts an optional header and the item rows
 * into a memory stream, which goes through the timephased settings and on to the output. Each line
 * comes from the view's columns: every cell is made by the column's converter, trimmed and
 * followed by the delimiter, and the last delimiter gives way to a newline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class CsvExporter implements ProjectAction {
    /**
     * Maps the integer text delimiter code from CsvOptions, 0 through 3, to the string written
     * between cells.
     */
    private static final Dictionary<Integer, String> DELIMITERS;

    static {
        DELIMITERS = new Dictionary<Integer, String>();
        DELIMITERS.addItem(0, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(1, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(2, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(3, StringDecoder.decode(new byte[] {}));
    }

    /**
     * Never reassigned, but apply may store a generated view in it, so exporting changes the
     * caller's options object.
     */
    private final CsvOptions options;

    /**
     * Set at the start of each apply call and read by the write methods; it still holds the last
     * exported project afterwards.
     */
    private Project project;
    /**
     * Looked up in the constructor and again in apply, so a delimiter code changed on the options
     * after construction still takes effect.
     */
    private String delimiter;
    /**
     * Used as a format pattern whose single argument is the already formatted amount; cost and
     * rate cells pass through it.
     */
    private String currencySymbol;

    public CsvExporter(CsvOptions options) {
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.options = options;
        delimiter = DELIMITERS.get_Item(this.options.getTextDelimiter());
    }

    /**
     * apply overwrites this with the project's currency pattern, so a value set here lasts only
     * until the next export.
     */
    final void setCurrencySymbol(String value) {
        currencySymbol = value;
    }

    /**
     * Every line is encoded with the encoding held by the options, so the header and the rows
     * share one encoding.
     */
    private byte[] toBytes(String str) {
        return options.getEncodingHolder().getBytes(str);
    }

    /**
     * The minimum and maximum dates are treated as unset and written as a fixed text; other dates
     * use a fixed pattern in the invariant culture, so the output does not change with the machine
     * locale.
     */
    private String formatValue(DateTimeValue value) {
        return (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE))
                ? StringDecoder.decode(new byte[] {})
                : value.toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture());
    }

    private String quoteField(String field) {
        String str = field;
        String quote = StringDecoder.decode(new byte[] {});
        // double embedded quotes; wrap the field when it contains the delimiter
        str = StringUtil.replace(str, quote, StringUtil.concat(new String[] {quote, quote}));
        // Quotes are doubled before wrapping, so the wrapping quotes stay single; a field with
        // quotes but no delimiter is escaped but not wrapped.
        if (StringUtil.contains(str, delimiter)) {
            str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {quote, str});
        }

        return str;
    }

    /**
     * Removes exactly one character, the delimiter added after the last cell, then ends the line.
     * With no columns the builder is empty, nothing is removed, and the line is just a newline.
     */
    private String trimTrailingDelimiter(TextBuilder text) {
        // remove last delimiter
        if (text.getLength() > 0) {
            text.remove(text.getLength() - 1, 1);
        }

        text.append(Environment.getNewLine());
        return text.toString();
    }

    /**
     * Builds the nine resource columns used when the category is 1 and no view is given; their
     * order here is the column order of the output.
     */
    final ProjectView createResourceView() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), CultureInfo.getInvariantCulture());
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String name = resource.getStringValue(Rsc.NAME.Clone());
                // A resource with no name still gets a cell, so every row keeps the same number of
                // fields.
                if (name == null) {
                    name = StringUtil.EMPTY;
                }

                return quoteField(name);
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String name = resource.getStringValue(Rsc.GROUP.Clone());
                if (name == null) {
                    name = StringUtil.EMPTY;
                }

                return quoteField(name);
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                // Max units are multiplied by 100 before printing, e.g. 1.5 becomes 150, followed
                // by a fixed suffix.
                return StringUtil.concat(new String[] {
                        DoubleUtils.toText((resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()) * 100)),
                        StringDecoder.decode(new byte[] {})});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                // Type 1 prints peak units scaled by 100, like max units; any other type prints
                // the raw peak units combined with the material label through a format pattern.
                return resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? StringUtil.concat(new String[] {
                                DoubleUtils
                                        .toText(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()) * 100),
                                StringDecoder.decode(new byte[] {})})
                        : StringUtil.format(StringDecoder.decode(new byte[] {}),
                                new Object[] {resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()),
                                        resource.getStringValue(Rsc.MATERIAL_LABEL.Clone())});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                // Only type 1 resources get a standard rate; other types pass an empty text
                // through the currency pattern, so the cell holds whatever the pattern yields for
                // an empty amount.
                String rate = resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? resource.formatStandardRate()
                        : StringUtil.EMPTY;
                return StringUtil.format(currencySymbol, new Object[] {rate});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String rate = resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? resource.formatOvertimeRate()
                        : StringUtil.EMPTY;
                return StringUtil.format(currencySymbol, new Object[] {rate});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                // The cost is formatted with a fixed pattern in the invariant culture before the
                // currency pattern wraps it.
                return StringUtil
                        .format(currencySymbol, new Object[] {resource.getCostValue(CostValue.class, Rsc.COST.Clone())
                                .toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture())});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).toString();
            }
        }));

        return new ProjectView(columns);
    }

    /**
     * The nine default task columns; their order is both the output column order and the header
     * order.
     */
    private ItemList<ViewColumn> createDefaultTaskColumns() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(idColumn());
        columns.addItem(nameColumn());
        columns.addItem(outlineLevelColumn());
        columns.addItem(durationColumn());
        columns.addItem(startColumn());
        columns.addItem(finishColumn());
        columns.addItem(percentCompleteColumn());
        columns.addItem(costColumn());
        columns.addItem(workColumn());
        return columns;
    }

    private String formatTaskRow(Task task) {
        TextBuilder row = new TextBuilder();
        // The cast below needs the view to hold only GanttChartColumn entries; a resource or
        // assignment column in a task view would throw ClassCastException.
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                GanttChartColumn column = (GanttChartColumn) iterator.next();
                row.append(formatCell(column, task));
                row.append(delimiter);
            }
        } finally {
            // Closable iterators are released even when a converter throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    private String formatResourceRow(Resource resource) {
        TextBuilder row = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                // Same layout as formatTaskRow, but here every column must be a
                // ResourceViewColumn.
                ResourceViewColumn column = (ResourceViewColumn) iterator.next();
                row.append(formatCell(column, resource));
                row.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    private String formatAssignmentRow(ResourceAssignment assignment) {
        TextBuilder row = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                // Every column must be an AssignmentViewColumn for this cast to succeed.
                AssignmentViewColumn column = (AssignmentViewColumn) iterator.next();
                row.append(formatCell(column, assignment));
                row.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    /**
     * A null item selects header mode, printing the column name instead of a value; both are
     * trimmed, so leading or trailing spaces from converters never reach the output.
     */
    private String formatCell(ViewColumn column, Object obj) {
        return (obj == null) ? StringUtil.trim(column.getName()) : StringUtil.trim(column.formatValue(obj));
    }

    /**
     * The task cost is formatted in the invariant culture and passed through the currency pattern,
     * which apply sets before any row is written.
     */
    private GanttChartColumn costColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return StringUtil.format(currencySymbol,
                        new Object[] {task.getCostValue(Tsk.COST).toString(CultureInfo.getInvariantCulture())});
            }
        });
    }

    private GanttChartColumn durationColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return task.get(Tsk.DURATION.Clone()).toString();
            }
        });
    }

    private GanttChartColumn finishColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                // Start and finish go through formatValue, so unset sentinel dates become the
                // fixed text rather than a formatted date.
                return formatValue(task.getDateValue(Tsk.FINISH).copy());
            }
        });
    }

    private GanttChartColumn idColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                // IDs and outline levels are formatted in the invariant culture, so the local
                // number settings do not alter them.
                return IntParser.format(task.get(Tsk.ID.Clone()), CultureInfo.getInvariantCulture());
            }
        });
    }

    private GanttChartColumn nameColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                String name = task.getStringValue(Tsk.NAME.Clone());
                if (name == null) {
                    name = StringUtil.EMPTY;
                }

                return quoteField(name);
            }
        });
    }

    private GanttChartColumn outlineLevelColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}),
                0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return IntParser.format(task.get(Tsk.OUTLINE_LEVEL.Clone()), CultureInfo.getInvariantCulture());
            }
        });
    }

    private GanttChartColumn percentCompleteColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                // Percent complete is the integer followed by a fixed suffix, e.g. 40 gives 40 and
                // then the suffix.
                return StringUtil.concat(new String[] {
                        IntParser.format(task.get(Tsk.PERCENT_COMPLETE.Clone()),
                                CultureInfo.getInvariantCulture()),
                        StringDecoder.decode(new byte[] {})});
            }
        });
    }

    private GanttChartColumn startColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return formatValue(task.getDateValue(Tsk.START).copy());
            }
        });
    }

    private GanttChartColumn workColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return task.get(Tsk.WORK.Clone()).toString();
            }
        });
    }

    /**
     * Task view, used for any data category other than 1 and 2.
     */
    final ProjectView createDefaultView() {
        return new ProjectView(createDefaultTaskColumns());
    }

    /**
     * Chooses the view by data category: 1 gives the resource view, 2 the default assignment view,
     * anything else the task view. writeRows switches on the same codes, so the two switches must
     * stay in step.
     */
    private void applyDefaultView() {
        switch (options.getDataCategory()) {
            case 1:
                options.setView(createResourceView());
                break;
            case 2:
                options.setView(ProjectView.getDefaultAssignmentView());
                break;
            default:
                options.setView(createDefaultView());
                break;
        }
    }

    @Override
    public final void apply(Project proj, InputStream2 output) {
        // A null project produces no output at all, and the output stream is left untouched.
        if (proj == null) {
            return;
        }

        project = proj;

        // Rows are built in memory first, so nothing reaches the output unless every row formats
        // without throwing.
        final MemoryStream chunk = new MemoryStream();
        try {
            if (options.getView() == null) {
                applyDefaultView();
            }

            // Both values are refreshed on each call, replacing whatever setCurrencySymbol or the
            // constructor stored.
            currencySymbol = proj.getCurrencyPattern();
            delimiter = DELIMITERS.get_Item(options.getTextDelimiter());
            writeRows(chunk);
            project.getTimephasedSettings().updateStream(chunk);
            StreamUtils.setStreamSource(chunk, output);
        } finally {
            if (chunk != null) {
                // The buffer is disposed on every path, including failures.
                chunk.dispose();
            }
        }
    }

    private void writeRows(MemoryStream chunk) {
        // The header, when wanted, is written before any data row and uses the same view columns.
        if (options.getIncludeHeaders()) {
            writeHeader(chunk);
        }

        switch (options.getDataCategory()) {
            case 1:
                writeResources(chunk);
                break;
            case 2:
                writeAssignments(chunk);
                break;
            default:
                writeTasks(chunk);
                break;
        }
    }

    private void writeAssignments(InputStream2 chunk) {
        Iterator iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                // Assignments without a resource are skipped and get no line.
                if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) == null) {
                    continue;
                }

                byte[] bytes = toBytes(formatAssignmentRow(assignment));
                chunk.write(bytes, 0, bytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Header line: the column names, produced by formatCell with a null item, with the same
     * delimiter handling as the data rows.
     */
    private void writeHeader(InputStream2 chunk) {
        TextBuilder header = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                header.append(formatCell(column, null));
                header.append(delimiter);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        byte[] bytes = toBytes(trimTrailingDelimiter(header));
        chunk.write(bytes, 0, bytes.length);
    }

    private void writeResources(InputStream2 chunk) {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                // A resource whose UID and ID are both 0 is skipped, as is one flagged IS_NULL; a
                // resource with only one of the two equal to 0 is still written.
                if (resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()) == 0
                        && resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()) == 0) {
                    continue;
                }

                if (resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())
                        .getValue()) {
                    continue;
                }

                byte[] bytes = toBytes(formatResourceRow(resource));
                chunk.write(bytes, 0, bytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeTasks(InputStream2 chunk) {
        // Rows follow the order of the list that collectChildTasks returns for the root task.
        Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                byte[] bytes = toBytes(formatTaskRow(task));
                chunk.write(bytes, 0, bytes.length);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
