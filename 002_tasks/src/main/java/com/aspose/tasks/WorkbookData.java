package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class WorkbookData {
    private final ColumnOptions columnOptions = new ColumnOptions();
    private ProjectModel project;
    private final FieldRegistry fieldRegistry = new FieldRegistry();
    private final ItemList<ViewEntry> entries = new ItemList<ViewEntry>();

    private void addDefaultEntries() {
        ViewEntry defaultFieldEntry = new ViewEntry(this.fieldRegistry, this.nextName());
        entries.addItem(defaultFieldEntry);

        ViewEntry defaultColumnEntry = new ViewEntry(this.columnOptions, this.nextName());
        entries.addItem(defaultColumnEntry);
    }

    public final ColumnOptions getColumnOptions() {
        return columnOptions;
    }

    // One row per project entry, followed by one row per workbook entry.
    private AssignmentList<ViewRow> buildProjectRows() {
        ItemList<ViewRow> rows = new ItemList<ViewRow>();
        Iterator iterator = this.getProject().getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                ViewEntry projectEntry = (ViewEntry) iterator.next();
                ViewRow row = new ViewRow();
                row.setLabel(projectEntry.getName());
                row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), projectEntry.getGroup() }));

                rows.addItem( row);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator entryIterator = this.entries.iterator();
        try {
            while (entryIterator.hasNext()) {
                ViewEntry defaultEntry = (ViewEntry) entryIterator.next();
                ViewRow row = new ViewRow();
                row.setLabel(defaultEntry.getName());
                row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), defaultEntry.getGroup() }));
                rows.addItem( row);
            }
        } finally {
            if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                ((ClosableIterator) entryIterator).dispose();
            }
        }

        return rows;
    }

    public final AssignmentList<ViewRow> buildRows() {
        ItemList<ViewRow> rows = new ItemList<ViewRow>();
        rows.addRange(this.buildHeaderRows());
        rows.addRange(this.buildProjectRows());

        return rows;
    }

    public final FieldRegistry getFieldRegistry() {
        return fieldRegistry;
    }

    private AssignmentList<ViewRow> buildHeaderRows() {
        ItemList<ViewRow> rows = new ItemList<ViewRow>();
        ViewRow label = new ViewRow();
        label.setTableValue(true);
        label.setLabel(StringDecoder.decode(new byte[] {}));
        label.setDescription(StringDecoder.decode(new byte[] {}));

        rows.addItem(label);
        ViewRow content = new ViewRow();
        content.setTableValue(true);
        content.setLabel(StringDecoder.decode(new byte[] {}));
        content.setDescription(StringDecoder.decode(new byte[] {}));

        rows.addItem(content);
        return rows;
    }

    // Name for the next entry, numbered from the current entry count.
    private String nextName() {
        String name = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.entries.size() + 1) });
        return name;
    }

    public final Collection2<ViewEntry> getEntries() {
        return entries;
    }

    public final ProjectModel getProject() {
        return project;
    }

    public final void setProject(ProjectModel value) {
        this.storeProject(value);

        if (value.getRows().size() == 0) {
            value.getRows().add(new ResourcePage(1));
        }

        ViewEntry projectEntry = new ViewEntry(value, this.nextName());
        entries.addItem(projectEntry);
        addDefaultEntries();
    }

    /**
     * Stores the value in the {@code project} field.
     */
    private void storeProject(ProjectModel value) {
        this.project = value;
    }
}
