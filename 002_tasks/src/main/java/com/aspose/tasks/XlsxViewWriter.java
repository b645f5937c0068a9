/*
 * Exports a project's configured views as sheets of a workbook model and writes that model to a
 * stream. apply must run first in each export: it stores the project and builds the header and
 * default styles in fields that every build method reads. It then adds a task, a resource and an
 * assignment sheet, in that order and only for views set in the options. Each sheet goes through
 * buildView, which lays out column formats, a header row and one row per item. Last, apply sets
 * the workbook metadata and hands the model to ProjectDataWriter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class XlsxViewWriter implements ProjectAction {
    private final XlsxOptions options;

    /**
     * Set by apply and reused by the build methods; each apply call replaces it, along with both
     * styles.
     */
    private Project project;

    private FieldState headerStyle;

    private FieldState defaultStyle;

    public XlsxViewWriter(XlsxOptions options) {
        this.options = options;
    }

    /**
     * pageIndex is a one-element array used as a counter shared with apply. The sheet takes the
     * current value and the post-increment advances the caller's copy, so 1 becomes 2 for the next
     * sheet.
     */
    private ResourcePage buildAssignmentView(int[] pageIndex) {
        ResourceAssignmentCollection assignments = project.getResourceAssignments();
        ItemList<ResourceAssignment> filteredAssignments = new ItemList<ResourceAssignment>(assignments.size());
        // Assignments whose getResource() is null are left out of the sheet.
        for (int i = 0; i < assignments.size(); i++) {
            ResourceAssignment assignment = assignments.getAt(i);
            if (assignment.getResource() != null) {
                filteredAssignments.addItem(assignment);
            }
        }

        // The converter only widens each element to Object, which is what buildView expects.
        return buildView(filteredAssignments.convertAll(new Converter<ResourceAssignment, Object>() {
            @Override
            public Object convert(ResourceAssignment assignment) {
                return assignment;
            }
        }), options.getAssignmentView().getColumnList(), StringDecoder.decode(new byte[]{}), pageIndex[0]++);
    }

    private AssignmentList<FormatSettings> buildColumnFormats(AssignmentList<ViewColumn> columns) {
        int index = 1;
        ItemList<FormatSettings> list = new ItemList<FormatSettings>();
        Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                FormatSettings format = new FormatSettings();
                // Scale is the column width divided by 5, so a width of 100 gives 20.0; size and
                // index both take the column's 1-based position.
                format.setScale(column.getWidth() / 5.0f);
                format.setSize(index++);
                format.setIndex(format.getSize());
                list.addItem(format);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return list;
    }

    private FieldState createDefaultStyle() {
        // Default cell style: a new TextFormatOptions with no properties set here.
        FieldState result = new FieldState();
        result.setBarInfo(new TextFormatOptions());
        return result;
    }

    private TextSummary buildHeader(AssignmentList<ViewColumn> columns) {
        TextSummary header = new TextSummary();
        Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                FieldFormulaValue cell = new FieldFormulaValue();
                // Cells follow column order, matching buildColumnFormats and the item rows, so
                // each header sits over its column.
                cell.setStringValue(ProjectTaskUtils.getColumnTitle(project, column));
                cell.setExtraTag(headerStyle);
                header.getItems().addItem(cell);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return header;
    }

    private FieldState createHeaderStyle() {
        TextFormatOptions descriptor = new TextFormatOptions();
        // Header style: visible, width 12.
        descriptor.setVisible(true);
        descriptor.setWidth(12);

        FieldState result = new FieldState();
        result.setBarInfo(descriptor);
        return result;
    }

    private ResourcePage buildResourceView(int[] pageIndex) {
        return buildView(project.getResources().copyList().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }
        }), options.getResourceView().getColumnList(), StringDecoder.decode(new byte[]{}), pageIndex[0]++);
    }

    private ResourcePage buildTaskView(int[] pageIndex) {
        return buildView(ProjectTaskUtils.collectTasks(project, options).convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task task) {
                return task;
            }
        }), options.getView().getColumnList(), StringDecoder.decode(new byte[]{}), pageIndex[0]++);
    }

    private ResourcePage buildView(AssignmentList<Object> tasks, AssignmentList<ViewColumn> tableView, String sheetName,
            int pageIndex) {
        ResourcePage result = new ResourcePage(pageIndex);
        result.setLabel2(sheetName);
        // The format, header and row passes all iterate this one columns list, so every row has
        // one cell per column in the same order. The header is added as the first entry, before
        // any item row.
        AssignmentList<ViewColumn> columns = new ItemList<ViewColumn>(tableView);
        result.getItems().addRange(buildColumnFormats(columns));
        result.getEntries().addItem(buildHeader(columns));
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Object task = iterator.next();
                TextSummary summary = new TextSummary();
                Iterator columnIterator = columns.iterator();
                try {
                    while (columnIterator.hasNext()) {
                        ViewColumn column = (ViewColumn) columnIterator.next();
                        FieldFormulaValue field = new FieldFormulaValue();
                        // Each cell holds the column's formatted text for the item, which may be a
                        // task, a resource or an assignment.
                        field.setStringValue(column.formatValue(task));
                        field.setExtraTag(defaultStyle);
                        summary.getItems().addItem(field);
                    }
                } finally {
                    if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
                        ((ClosableIterator) columnIterator).dispose();
                    }
                }
                result.getEntries().addItem(summary);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    @Override
    public final void apply(Project project, InputStream2 outStream) {
        this.project = project;

        // Styles must exist before any build method runs, since cells take these same objects as
        // their extra tag.
        headerStyle = createHeaderStyle();
        defaultStyle = createDefaultStyle();

        ProjectModel projectModel = new ProjectModel();
        projectModel.getBaseline().addTask(defaultStyle);
        projectModel.getBaseline().addTask(headerStyle);

        // Views left null take no page index: with no resource view, the task sheet gets 1 and the
        // assignment sheet gets 2.
        int viewIndex = 1;
        if (options.getView() != null) {
            int[] pageIndex = new int[]{viewIndex};
            projectModel.getRows().addEntry(buildTaskView(pageIndex));
            viewIndex = pageIndex[0];
        }
        if (options.getResourceView() != null) {
            int[] pageIndex = new int[]{viewIndex};
            projectModel.getRows().addEntry(buildResourceView(pageIndex));
            viewIndex = pageIndex[0];
        }
        if (options.getAssignmentView() != null) {
            int[] pageIndex = new int[]{viewIndex};
            projectModel.getRows().addEntry(buildAssignmentView(pageIndex));
            viewIndex = pageIndex[0];
        }
        projectModel.reset();

        WorkbookData model = new WorkbookData();
        model.setProject(projectModel);
        model.getColumnOptions().setEditableText(project.get(Prj.MANAGER.Clone()));
        model.getFieldRegistry().setAuthor(project.get(Prj.AUTHOR.Clone()));
        // The project name serves as the title only when TITLE is null; an empty title is kept.
        String title = project.get(Prj.TITLE.Clone());
        if (title == null) {
            title = project.get(Prj.NAME.Clone());
        }

        model.getFieldRegistry().setTitle(title);
        model.getFieldRegistry().setSubject(project.get(Prj.SUBJECT.Clone()));

        // The model is written first, and then the timephased settings update the same stream.
        new ProjectDataWriter(model, outStream, options.getEncodingValue()).writeAll();
        project.getTimephasedSettings().updateStream(outStream);
    }

}
