/*
 * Builds a spreadsheet-style model of a project and writes it to a stream. apply stores the
 * project, creates a header style and a data style, then builds three tables in a fixed order:
 * tasks, resources and resource assignments. Each table goes through buildTable, which adds column
 * definitions, a header row and one row per item with cells formatted by each ViewColumn. Document
 * properties are copied from the project, and ChartElementWriter writes the result with the
 * options' encoding. The builder methods read the project and style fields, so they only work
 * after apply has set them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class ProjectViewWriter implements ProjectAction
{
    /**
     * Supplies the column list for each of the three views and the output encoding.
     */
    private final XlsxOptions options;
    /**
     * Set by apply and read by every builder method.
     */
    private Project project;
    private FieldState headerStyle;
    private FieldState defaultStyle;

    public ProjectViewWriter(final XlsxOptions options) {
        this.options = options;
    }

    /**
     * Rows are the project's resource assignments minus those the filter removes, with columns
     * from the assignment view; the table takes i[0] as its id and then increments it.
     */
    private DataBlock buildResourceAssignmentTable(final int[] i) {
        final ItemList assignments = this.project.getResourceAssignments().snapshot();
        // Assignments without a resource are left out
        assignments.removeAll(new Predicate<ResourceAssignment>() {
            @Override
            public boolean test(final ResourceAssignment assignment) {
                return assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) == null;
            }
        });
        // Identity conversion that widens the element type to Object so buildTable can take any
        // row type.
        return this.buildTable(assignments.convertAll(new Converter<ResourceAssignment, Object>() {
            @Override
            public Object convert(final ResourceAssignment assignment) {
                return assignment;
            }
        }), this.options.getAssignmentView().getColumnList(), StringDecoder.decode(new byte[]{}), i[0]++);
    }

    /**
     * Makes one IntervalEntry per column, in column order: the width is divided by 5 (width 100
     * gives 20.0), and unit and value are both the 1-based position, so the third column gets 3.
     */
    private AssignmentList<IntervalEntry> buildColumnDefs(final AssignmentList<ViewColumn> columns) {
        final ItemList result = new ItemList();
        int id = 1;
        final Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                final ViewColumn column = (ViewColumn) iterator.next();
                final float width = column.getWidth() / 5.0F;
                final IntervalEntry entry = new IntervalEntry();
                entry.setLagFraction(width);
                entry.setLagUnit(id++);
                entry.setLagValue(entry.getLagUnit());
                result.addItem(entry);
            }
        } finally {
            // Runs in finally, so a closable iterator is disposed even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Plain style shared by every data cell in all three tables.
     */
    private FieldState createDefaultStyle() {
        final FieldState result = new FieldState();
        result.setBarInfo(new TextFormatOptions());
        return result;
    }

    /**
     * One cell per column holding the column name, in the same order as buildColumnDefs, so
     * headers line up with data cells.
     */
    private ItemSummary buildHeaderRow(final AssignmentList<ViewColumn> columns) {
        final ItemSummary row = new ItemSummary();
        final Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                final ViewColumn column = (ViewColumn) iterator.next();
                final CustomField cell = new CustomField();
                cell.setFormula(column.getName());
                cell.setLookupTable(this.headerStyle);
                row.getEntries().addItem(cell);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return row;
    }

    /**
     * Header cells share this style: visible text with width 12.
     */
    private FieldState createHeaderStyle() {
        final TextFormatOptions footer = new TextFormatOptions();
        footer.setVisible(true);
        footer.setWidth(12);
        final FieldState result = new FieldState();
        result.setBarInfo(footer);
        return result;
    }

    /**
     * Resource rows come from the project's resource list, with columns from the resource view;
     * the id is taken from i[0] before it is incremented.
     */
    private DataBlock buildResourceTable(final int[] i) {
        return this.buildTable(this.project.getResources().copyList().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(final Resource resource) {
                return resource;
            }
        }), this.options.getResourceView().getColumnList(), StringDecoder.decode(new byte[]{}), i[0]++);
    }

    private DataBlock buildTaskTable(final int[] i) {
        // Task rows come from collectChildTasks of the root task, with columns from the main view.
        return this.buildTable(Task.collectChildTasks(this.project.getRootTask()).convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(final Task task) {
                return task;
            }
        }), this.options.getView().getColumnList(), StringDecoder.decode(new byte[]{}), i[0]++);
    }

    /**
     * A table with n rows gets n + 1 summaries: the header row first, then one row per item in
     * iteration order.
     */
    private DataBlock buildTable(final AssignmentList<Object> rows, final AssignmentList<ViewColumn> columns, final String name, final int tableId) {
        final DataBlock t = new DataBlock(tableId);
        t.setName(name);
        // The same copied column list drives definitions, header and cells, so all three use one
        // column order.
        final AssignmentList<ViewColumn> actualColumns = new ItemList<>(columns);
        t.getIntervals().addRange(this.buildColumnDefs(actualColumns));
        t.getSummaries().addItem(this.buildHeaderRow(actualColumns));
        final Iterator iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                final Object row = iterator.next();
                final ItemSummary newRow = new ItemSummary();
                final Iterator columnIterator = actualColumns.iterator();
                try {
                    while (columnIterator.hasNext()) {
                        final ViewColumn column = (ViewColumn) columnIterator.next();
                        final CustomField c = new CustomField();
                        // formatValue turns the row object into the text for this column.
                        c.setFormula(column.formatValue(row));
                        c.setLookupTable(this.defaultStyle);
                        newRow.getEntries().addItem(c);
                    }
                } finally {
                    if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
                        ((ClosableIterator) columnIterator).dispose();
                    }
                }
                t.getSummaries().addItem(newRow);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return t;
    }

    @Override
    public final void apply(final Project project, final InputStream2 output) {
        this.project = project;
        this.headerStyle = this.createHeaderStyle();
        this.defaultStyle = this.createDefaultStyle();
        final CalendarRef calendar = new CalendarRef();
        // Both styles are added to the table writer before any table uses them.
        calendar.getTableWriter().addTask(this.defaultStyle);
        calendar.getTableWriter().addTask(this.headerStyle);
        // Table ids are numbered from 1 in the order the tables are built
        final int[] index = { 1 };
        // The three calls take ids 1, 2 and 3 in this order, leaving index[0] at 4.
        calendar.getBlocks().insert(this.buildTaskTable(index));
        index[0] = index[0];
        calendar.getBlocks().insert(this.buildResourceTable(index));
        index[0] = index[0];
        calendar.getBlocks().insert(this.buildResourceAssignmentTable(index));
        final int lastIndex = index[0];
        // Called after all three tables are inserted.
        calendar.rebuildIdMap();
        final LookupTable lookupTableRoot = new LookupTable();
        lookupTableRoot.setCalendar(calendar);
        // The manager goes to the owner table; the author, title and subject go to the root table.
        lookupTableRoot.getOwnerTable().setEditableText(this.project.get(Prj.MANAGER.Clone()));
        lookupTableRoot.getRootTable().setAuthor(this.project.get(Prj.AUTHOR.Clone()));
        // A null title falls back to the project name; an empty title is kept as it is.
        String info = this.project.get(Prj.TITLE.Clone());
        if (info == null) {
            info = this.project.get(Prj.NAME.Clone());
        }
        lookupTableRoot.getRootTable().setTitle(info);
        lookupTableRoot.getRootTable().setSubject(this.project.get(Prj.SUBJECT.Clone()));
        // Writes the model to output first; the timephased settings then update the same stream.
        new ChartElementWriter(lookupTableRoot, output, this.options.getEncodingValue()).writeAll();
        this.project.getTimephasedSettings().updateStream(output);
    }
}
