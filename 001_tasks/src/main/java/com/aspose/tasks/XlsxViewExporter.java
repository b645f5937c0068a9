/*
 * Exports up to three tables from a project: tasks, resources and assignments. Each table is built
 * only when the options supply its view. Each table gets a column-definition list, a header row
 * and one row per item, with every cell formatted by its column. The project and both styles are
 * kept in fields during apply and are read by the builders, so apply must set them before any view
 * is built. The tables, document properties and styles are then handed to a writer that writes to
 * the stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Utility class which exports project views as tables.
 */
final class XlsxViewExporter implements ProjectAction {
    private NamedEntity headerStyle;
    private NamedEntity plainStyle;
    private final XlsxOptions options;
    private Project project;

    /**
     * Creates new instance of {@link XlsxViewExporter}.
     * @param options Options to perform export.
     */
    public XlsxViewExporter(XlsxOptions options) {
        this.options = options;
    }

    private CodeDefinition buildAssignmentView(int[] uniqueId) {
        ResourceAssignmentCollection assignments = project.getResourceAssignments();
        // Only assignments that have a resource are exported.
        ItemList<ResourceAssignment> assignmentList = new ItemList(assignments.size());

        for (int i = 0; i < assignments.size(); i++) {
            ResourceAssignment assignment = assignments.getAt(i);

            if (assignment.getResource() != null) {
                assignmentList.addItem(assignment);
            }
        }

        // The identity conversion only widens the list's element type to Object for buildView.
        return buildView(assignmentList.convertAll(new Converter<ResourceAssignment, Object>() {
            @Override
            public Object convert(ResourceAssignment assignment) {
                return assignment;
            }
        }), options.getAssignmentView().getColumnList(),  StringDecoder.decode(new byte[]{}), uniqueId[0]++);
    }

    /**
     * Column widths are divided by 5, so a width of 100 becomes 20. Order is 1-based in column
     * order, and sequence copies it.
     */
    private AssignmentList<ProjectInfoRecord> createColumnDefinitions(AssignmentList<ViewColumn> view) {
        ItemList<ProjectInfoRecord> records = new ItemList();
        int i = 1;

        Iterator iterator = view.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn field = (ViewColumn) iterator.next();
                final ProjectInfoRecord rec = new ProjectInfoRecord();
                rec.setValue(field.getWidth() / 5.0f);

                rec.setOrder(i++);
                rec.setSequence(rec.getOrder());
                records.addItem(rec);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return records;
    }

    private NamedEntity createPlainStyle() {
        NamedEntity namedRange = new NamedEntity();
        namedRange.setResource(new ResourceSettings());
        return namedRange;
    }

    private DocumentSection createHeaderRow(AssignmentList<ViewColumn> view) {
        DocumentSection result = new DocumentSection();

        Iterator iterator = view.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn field = (ViewColumn) iterator.next();
                CellFormula cell = new CellFormula();
                cell.setTextValue(TaskListHelper.getColumnTitle(project, field));
                // Relies on headerStyle already being created by apply.
                cell.setReference(headerStyle);
                result.getItems().addItem(cell);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Sets the flag and a count of 12, unlike the plain style, which keeps default settings.
     */
    private NamedEntity createHeaderStyle() {
        ResourceSettings font = new ResourceSettings();
        font.setFlagged(true);
        font.setCount(12);

        NamedEntity namedRange = new NamedEntity();
        namedRange.setResource(font);
        return namedRange;
    }

    private CodeDefinition buildResourceView(int[] uniqueId) {
        return buildView(project.getResources().copyList().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource res) {
                return res;
            }
        }), options.getResourceView().getColumnList(), StringDecoder.decode(new byte[]{}), uniqueId[0]++);
    }

    private CodeDefinition buildTaskView(int[] uniqueId) {
        return buildView(TaskListHelper.collectTasks(project, options).convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task task) {
                return task;
            }
        }), options.getView().getColumnList(), StringDecoder.decode(new byte[]{}), uniqueId[0]++);
    }

    /**
     * The column list is copied once and reused for both the header and the data rows. The first
     * value row is always the header, followed by one row per item in input order.
     */
    private CodeDefinition buildView(AssignmentList<Object> items, AssignmentList<ViewColumn> view, String entity, int uniqueId) {
        CodeDefinition View = new CodeDefinition(uniqueId);
        View.setName2(entity);
        AssignmentList<ViewColumn> collection = new ItemList<ViewColumn>(view);
        View.getAttributes().addRange(createColumnDefinitions(collection));
        View.getValues().addItem(createHeaderRow(collection));

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                DocumentSection row = new DocumentSection();

                Iterator columnIterator = collection.iterator();
                try {
                    while (columnIterator.hasNext()) {
                        ViewColumn field = (ViewColumn) columnIterator.next();
                        CellFormula cell = new CellFormula();
                        cell.setTextValue(field.formatValue(item));
                        // Every data cell shares the single plain style instance.
                        cell.setReference(plainStyle);
                        row.getItems().addItem(cell);
                    }
                } finally {
                    if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
                        ((ClosableIterator) columnIterator).dispose();
                    }
                }

                View.getValues().addItem(row);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return View;
    }

    /**
     * Saves project data as view table.
     * @param project Project to export.
     * @param stream Stream to write to.
     */
    @Override
    public final void apply(Project project, InputStream2 stream) {
        this.project = project;
        // Both styles are created before any view is built, because the row builders read these
        // fields.
        headerStyle = createHeaderStyle();
        plainStyle = createPlainStyle();

        ProjectTextSerializer serializer = new ProjectTextSerializer();
        // Registers the styles with the serializer that the cells reference.
        serializer.getProject().addObject(plainStyle);
        serializer.getProject().addObject(headerStyle);
        // A one-element array lets each builder advance a shared id. Views present get ids 1, 2, 3
        // in task, resource, assignment order. For example, without a task view, the resource view
        // gets id 1.
        int[] uniqueId = {1};

        if (options.getView() != null) {
            serializer.getDataSource().add(buildTaskView(uniqueId));
        }

        if (options.getResourceView() != null) {
            serializer.getDataSource().add(buildResourceView(uniqueId));
        }

        if (options.getAssignmentView() != null) {
            serializer.getDataSource().add(buildAssignmentView(uniqueId));
        }

        // Rebuilds the serializer's index after all views have been added.
        serializer.rebuildIndex();
        LegendModel model = new LegendModel();
        model.attachProject(serializer);
        model.getItems().setVersion(this.project.get(Prj.MANAGER.Clone()));
        model.getOwnItems().setAuthor(this.project.get(Prj.AUTHOR.Clone()));
        String title = this.project.get(Prj.TITLE.Clone());

        // A null title falls back to the project name.
        if (title == null) {
            title = this.project.get(Prj.NAME.Clone());
        }
        model.getOwnItems().setTitle(title);
        model.getOwnItems().setSubject(this.project.get(Prj.SUBJECT.Clone()));

        (new TaskRecordWriter3(model, stream, options.getEncodingValue())).write();
        // Runs after the writer has written everything to the stream.
        project.getTimephasedSettings().updateStream(stream);
    }
}
