/*
 * Collects a project model, a field registry and column options, and turns them into MemberEntry
 * rows. setProject stores the model and gives it one ResourcePage when it has no rows. It then
 * appends a LookupKey for the project, followed by keys for the field registry and the column
 * options, each named by nextName from the running entry count. buildRows returns two header rows,
 * then one row per project item, then one per entry. setProject must run before buildRows, because
 * buildProjectRows reads the project's items.
 */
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
    private final DocumentProperties fieldRegistry = new DocumentProperties();
    /**
     * Grows only through setProject and addDefaultEntries; its size drives nextName. Each call to
     * setProject appends three more keys, including on repeated calls.
     */
    private final ItemList<LookupKey> entries = new ItemList<LookupKey>();

    /**
     * Each name is computed before its key is added. After the project key (size 1), the field
     * registry key gets number 2 and the column options key gets number 3.
     */
    private void addDefaultEntries() {
        LookupKey defaultFieldEntry = new LookupKey(this.fieldRegistry, this.nextName());
        entries.addItem(defaultFieldEntry);

        LookupKey defaultColumnEntry = new LookupKey(this.columnOptions, this.nextName());
        entries.addItem(defaultColumnEntry);
    }

    public final ColumnOptions getColumnOptions() {
        return columnOptions;
    }

    // One row per project entry, followed by one row per workbook entry.
    private AssignmentList<MemberEntry> buildProjectRows() {
        ItemList<MemberEntry> rows = new ItemList<MemberEntry>();
        Iterator iterator = this.getProject().getItems().iterator();
        try {
            while (iterator.hasNext()) {
                LookupKey projectEntry = (LookupKey) iterator.next();
                MemberEntry row = new MemberEntry();
                row.setLabel(projectEntry.getCategory());
                row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), projectEntry.getLabel() }));

                rows.addItem( row);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The entries include the key for the project model itself as well as the two defaults, so
        // after one setProject this loop adds three rows after the project's item rows.
        Iterator entryIterator = this.entries.iterator();
        try {
            while (entryIterator.hasNext()) {
                LookupKey defaultEntry = (LookupKey) entryIterator.next();
                MemberEntry row = new MemberEntry();
                row.setLabel(defaultEntry.getCategory());
                row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), defaultEntry.getLabel() }));
                rows.addItem( row);
            }
        } finally {
            if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                ((ClosableIterator) entryIterator).dispose();
            }
        }

        return rows;
    }

    public final AssignmentList<MemberEntry> buildRows() {
        ItemList<MemberEntry> rows = new ItemList<MemberEntry>();
        // Header rows always come first, so row positions for project data start at 2.
        rows.addRange(this.buildHeaderRows());
        rows.addRange(this.buildProjectRows());

        return rows;
    }

    public final DocumentProperties getFieldRegistry() {
        return fieldRegistry;
    }

    private AssignmentList<MemberEntry> buildHeaderRows() {
        ItemList<MemberEntry> rows = new ItemList<MemberEntry>();
        MemberEntry label = new MemberEntry();
        // Both header rows set useLabel, which sets them apart from the data rows built in
        // buildProjectRows.
        label.setUseLabel(true);
        label.setLabel(StringDecoder.decode(new byte[] {}));
        label.setTitle(StringDecoder.decode(new byte[] {}));

        rows.addItem(label);
        MemberEntry content = new MemberEntry();
        content.setUseLabel(true);
        content.setLabel(StringDecoder.decode(new byte[] {}));
        content.setTitle(StringDecoder.decode(new byte[] {}));

        rows.addItem(content);
        return rows;
    }

    // Name for the next entry, numbered from the current entry count.
    private String nextName() {
        // The number is the entry count plus one, so an empty list yields 1 and names follow
        // insertion order.
        String name = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.entries.size() + 1) });
        return name;
    }

    public final Collection2<LookupKey> getEntries() {
        return entries;
    }

    public final ProjectModel getProject() {
        return project;
    }

    public final void setProject(ProjectModel value) {
        this.storeProject(value);

        // Guarantees the model has at least one row page before it is registered; existing pages
        // are left untouched.
        if (value.getRows().size() == 0) {
            value.getRows().addEntry(new ResourcePage(1));
        }

        // The project key is named before the defaults are added, so it always takes the lowest
        // number of the three keys added by this call.
        LookupKey projectEntry = new LookupKey(value, this.nextName());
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
