/*
 * Exports a project as a three-sheet spreadsheet workbook, with sheets for tasks, resources and
 * resource assignments. Each sheet is built as an RtfDocument. Font specs hold the column widths
 * and names, the first paragraph is a header row of column names, and each later paragraph is one
 * data row of formatted cell values. apply stores the project and builds the sheets in order. It
 * then hands them to Spreadsheet2003Writer, which writes the text to the output stream, and
 * finally updates the project's timephased settings on the same stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

final class Spreadsheet2003Exporter implements ProjectAction {

    private final Spreadsheet2003SaveOptions saveOptions;

    /**
     * Set at the start of apply and read by every sheet builder, so the builders only work after
     * apply has assigned it.
     */
    private Project project;

    public Spreadsheet2003Exporter(Spreadsheet2003SaveOptions saveOptions) {
        this.saveOptions = saveOptions;
    }

    private RtfDocument buildAssignmentSheet() {
        ItemList collection = project.getResourceAssignments().snapshot();
        // assignments without a resource are left out
        collection.removeAll(new Predicate<ResourceAssignment>() {
            @Override
            public boolean test(ResourceAssignment assignment) {
                // An assignment is kept only when its RESOURCE attribute resolves to a Resource
                // object.
                return assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) == null;
            }
        });

        // The identity converter only widens the element type to Object, so one buildSheet can
        // serve tasks, resources and assignments. Each column's formatValue then receives the raw
        // domain object.
        return buildSheet(collection.convertAll(new Converter<ResourceAssignment, Object>() {
            @Override
            public Object convert(ResourceAssignment assignment) {
                return assignment;
            }
        }), saveOptions.getAssignmentView().getColumnList(),
                StringDecoder.decode(new byte[]{}));
    }


    /**
     * Produces one FontSpec per visible column, with the column width as its size and the column
     * name as its name. buildColumnFormats and buildSheet skip the same special-code columns,
     * which keeps column definitions, header cells and row cells matched one-to-one.
     */
    private AssignmentList<FontSpec> buildColumnDefs(AssignmentList<ViewColumn> columns) {
        ItemList<FontSpec> fontSpecs = new ItemList<FontSpec>();
        Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                if (FieldNameFormatter.isSpecialCode(column.getField()))
                    continue;

                FontSpec spec = new FontSpec();
                spec.setSize(column.getWidth());
                spec.setName(column.getName());
                fontSpecs.addItem(spec);
            }
        } finally {
            // Runs in finally so a closable iterator is released even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return fontSpecs;
    }

    /**
     * Builds the header row, one run per visible column. The column name goes into the alt text,
     * which is the part that carries the cell content.
     */
    private Paragraph buildColumnFormats(AssignmentList<ViewColumn> columns) {
        Paragraph paragraph = new Paragraph();
        Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                if (FieldNameFormatter.isSpecialCode(column.getField()))
                    continue;
                TextRun run = new TextRun();
                run.setAltText(column.getName());
                run.setText(StringDecoder.decode(new byte[]{}));

                paragraph.getRuns().addItem(run);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return paragraph;
    }

    /**
     * Every resource becomes a row, with no filtering, laid out by the resource view's columns.
     */
    private RtfDocument buildResourceSheet() {
        return buildSheet(project.getResources().copyList().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }
        }), saveOptions.getResourceView().getColumnList(),
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Adds the header paragraph before the data rows, so a sheet has one more paragraph than it
     * has items. For example, 3 tasks and 5 columns, one of them a special code, give 4 font
     * specs, a 4-run header and 3 row paragraphs of 4 runs each.
     */
    private RtfDocument buildSheet(AssignmentList<Object> collection,
            IGenericCollection<ViewColumn> columns, String name) {
        RtfDocument document = new RtfDocument();
        document.setTitle(name);
        document.getFontSpecs().addRange(buildColumnDefs(columns));
        document.getParagraphs().addItem(buildColumnFormats(columns));
        Iterator iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                Paragraph paragraph = new Paragraph();
                // A fresh column iterator is taken for each item, because the previous row's pass
                // has already exhausted the last one.
                Iterator columnIterator = columns.iterator();
                try {
                    while (columnIterator.hasNext()) {
                        ViewColumn column = (ViewColumn) columnIterator.next();
                        if (FieldNameFormatter.isSpecialCode(column.getField()))
                            continue;

                        TextRun run = new TextRun();
                        // The column turns the item's field into the cell text, so the same column
                        // list formats tasks, resources or assignments.
                        run.setAltText(column.formatValue(item));
                        run.setText(StringDecoder.decode(new byte[]{}));
                        paragraph.getRuns().addItem(run);
                    }
                } finally {
                    if (TypeUtil.isInstance(columnIterator, ClosableIterator.class))
                        ((ClosableIterator) columnIterator).dispose();
                }
                document.getParagraphs().addItem(paragraph);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return document;
    }


    private RtfDocument buildTaskSheet() {
        // Rows come from the tasks that collectChildTasks gathers under the project's root task,
        // laid out with the main view's columns.
        return buildSheet(Task.collectChildTasks(project.getRootTask()).convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task task) {
                return task;
            }
        }), saveOptions.getView().getColumnList(), StringDecoder.decode(new byte[]{}));
    }


    @Override
    public final void apply(Project proj, InputStream2 output) {
        project = proj;
        // Insertion order fixes the worksheet order in the written workbook: tasks, then
        // resources, then assignments.
        ItemList<RtfDocument> rtfDocuments = new ItemList<RtfDocument>(4);
        rtfDocuments.addItem(buildTaskSheet());
        rtfDocuments.addItem(buildResourceSheet());
        rtfDocuments.addItem(buildAssignmentSheet());
        Spreadsheet2003Writer.writeWorkbook(rtfDocuments, output);
        // Runs only after the whole workbook has been written to output.
        project.getTimephasedSettings().updateStream(output);
    }
}
