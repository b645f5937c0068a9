package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.NewLine;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.Stream;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class CsvExporter implements ProjectSaver {
    private static final Dictionary<Integer, String> DELIMITERS;

    static {
        DELIMITERS = new Dictionary<Integer, String>();
        DELIMITERS.addItem(0, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(1, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(2, StringDecoder.decode(new byte[] {}));
        DELIMITERS.addItem(3, StringDecoder.decode(new byte[] {}));
    }

    private final CsvOptions options;

    private Project project;
    private String delimiter;
    private String currencySymbol;

    public CsvExporter(CsvOptions options) {
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.options = options;
        delimiter = DELIMITERS.get_Item(this.options.getTextDelimiter());
    }

    private byte[] toBytes(String str) {
        return options.getEncoding().getBytes(str);
    }

    private String formatValue(DateTicks value) {
        return (DateTicks.isEqual(value, DateTicks.MIN_VALUE) || DateTicks.isEqual(value, DateTicks.MAX_VALUE))
                ? StringDecoder.decode(new byte[] {})
                : value.format(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariant());
    }

    private String quoteField(String field) {
        String str = field;
        String quote = StringDecoder.decode(new byte[] {});
        // double embedded quotes; wrap the field when it contains the delimiter
        str = StringHelper.replace(str, quote, StringHelper.concat(new String[] {quote, quote}));
        if (StringHelper.contains(str, delimiter)) {
            str = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {quote, str});
        }

        return str;
    }

    private String trimTrailingDelimiter(TextBuilder text) {
        // remove last delimiter
        if (text.length() > 0) {
            text.remove(text.length() - 1, 1);
        }

        text.append(NewLine.get());
        return text.toString();
    }

    final ProjectView createResourceView() {
        List<ViewColumn> columns = new List<ViewColumn>();
        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), CultureInfo.getInvariant());
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String name = resource.getStringValue(Rsc.NAME.Clone());
                if (name == null) {
                    name = StringHelper.EMPTY;
                }

                return quoteField(name);
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String name = resource.getStringValue(Rsc.GROUP.Clone());
                if (name == null) {
                    name = StringHelper.EMPTY;
                }

                return quoteField(name);
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return StringHelper.concat(new String[] {
                        DoubleUtils.toText((resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()) * 100)),
                        StringDecoder.decode(new byte[] {})});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? StringHelper.concat(new String[] {
                                DoubleUtils
                                        .toText(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()) * 100),
                                StringDecoder.decode(new byte[] {})})
                        : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] {resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()),
                                        resource.getStringValue(Rsc.MATERIAL_LABEL.Clone())});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String rate = resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? resource.formatStandardRate()
                        : StringHelper.EMPTY;
                return StringHelper.format(currencySymbol, new Object[] {rate});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                String rate = resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1
                        ? resource.formatOvertimeRate()
                        : StringHelper.EMPTY;
                return StringHelper.format(currencySymbol, new Object[] {rate});
            }
        }));

        columns.addItem(new ResourceViewColumn(StringDecoder.decode(new byte[] {}), 0, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return StringHelper
                        .format(currencySymbol, new Object[] {resource.getCostValue(Money.class, Rsc.COST.Clone())
                                .format(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariant())});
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

    private IGenericEnumerable<ViewColumn> createDefaultTaskColumns() {
        List<ViewColumn> columns = new List<ViewColumn>();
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
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                GanttChartColumn column = (GanttChartColumn) iterator.next();
                row.append(formatCell(column, task));
                row.append(delimiter);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    private String formatResourceRow(Resource resource) {
        TextBuilder row = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceViewColumn column = (ResourceViewColumn) iterator.next();
                row.append(formatCell(column, resource));
                row.append(delimiter);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    private String formatAssignmentRow(ResourceAssignment assignment) {
        TextBuilder row = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                AssignmentViewColumn column = (AssignmentViewColumn) iterator.next();
                row.append(formatCell(column, assignment));
                row.append(delimiter);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return trimTrailingDelimiter(row);
    }

    private String formatCell(ViewColumn column, Object obj) {
        return (obj == null) ? StringHelper.trim(column.getName()) : StringHelper.trim(column.format(obj));
    }

    private GanttChartColumn costColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return StringHelper.format(currencySymbol,
                        new Object[] {task.getCostValue(Tsk.COST).format(CultureInfo.getInvariant())});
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
                return formatValue(task.getDateValue(Tsk.FINISH).getValue());
            }
        });
    }

    private GanttChartColumn idColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return IntParser.format(task.get(Tsk.ID.Clone()), CultureInfo.getInvariant());
            }
        });
    }

    private GanttChartColumn nameColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                String name = task.getStringValue(Tsk.NAME.Clone());
                if (name == null) {
                    name = StringHelper.EMPTY;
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
                return IntParser.format(task.get(Tsk.OUTLINE_LEVEL.Clone()), CultureInfo.getInvariant());
            }
        });
    }

    private GanttChartColumn percentCompleteColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return StringHelper.concat(new String[] {
                        IntParser.format(task.get(Tsk.PERCENT_COMPLETE.Clone()),
                                CultureInfo.getInvariant()),
                        StringDecoder.decode(new byte[] {})});
            }
        });
    }

    private GanttChartColumn startColumn() {
        return new GanttChartColumn(StringDecoder.decode(new byte[] {}), 0, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return formatValue(task.getDateValue(Tsk.START).getValue());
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

    final ProjectView createDefaultView() {
        return new ProjectView(createDefaultTaskColumns());
    }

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
    public final void save(Project proj, Stream output) {
        if (proj == null) {
            return;
        }

        project = proj;

        final MemoryStream chunk = new MemoryStream();
        try {
            if (options.getView() == null) {
                applyDefaultView();
            }

            currencySymbol = proj.formatCurrencySymbol();
            delimiter = DELIMITERS.get_Item(options.getTextDelimiter());
            writeRows(chunk);
            project.getCreditBalance().writeTo(chunk);
            StreamUtils.setStreamSource(chunk, output);
        } finally {
            if (chunk != null) {
                chunk.dispose();
            }
        }
    }

    private void writeRows(MemoryStream chunk) {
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

    private void writeAssignments(Stream chunk) {
        Iterator iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()) == null) {
                    continue;
                }

                byte[] bytes = toBytes(formatAssignmentRow(assignment));
                chunk.write(bytes, 0, bytes.length);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeHeader(Stream chunk) {
        TextBuilder header = new TextBuilder();
        Iterator iterator = options.getView().getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                header.append(formatCell(column, null));
                header.append(delimiter);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        byte[] bytes = toBytes(trimTrailingDelimiter(header));
        chunk.write(bytes, 0, bytes.length);
    }

    private void writeResources(Stream chunk) {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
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
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeTasks(Stream chunk) {
        Iterator iterator = Task.flatten(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                byte[] bytes = toBytes(formatTaskRow(task));
                chunk.write(bytes, 0, bytes.length);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
