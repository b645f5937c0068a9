/*
 * Collects named entities along with the distinct calendar, resource, view and owner records they
 * point to, and renders them all as one text document. addObject gives each new entity a uid and
 * stores on each newly seen face, color or font record its position in its list, so entities that
 * share a record share that position. The constructor seeds default face, color and font records
 * first, so positions handed out later start past them. describe writes the sections in a fixed
 * order and renumbers the uids of enabled entities as it goes, so calling it changes state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ObjectTableBuilder extends AbstractNamedEntity {
    /**
     * Four static strings used only in the header line of describe, where they are passed in the
     * order B, C, A, D.
     */
    private static final String tagA = StringDecoder.decode(new byte[] {});
    private static final String tagB = StringDecoder.decode(new byte[] {});
    private static final String tagC = StringDecoder.decode(new byte[] {});
    private static final String tagD = StringDecoder.decode(new byte[] {});
    /**
     * On being added, each item in the font, color and face lists has its position stored back on
     * it; calendars in the ext list do not.
     */
    private final com.aspose.tasks.private_.collections.ItemList<ExpressionGroup> fontRecords =
            new com.aspose.tasks.private_.collections.ItemList<ExpressionGroup>();
    private final com.aspose.tasks.private_.collections.ItemList<AssignmentStateDescriptor> colorRecords =
            new com.aspose.tasks.private_.collections.ItemList<AssignmentStateDescriptor>();
    private final com.aspose.tasks.private_.collections.ItemList<ResourceSettings> faceRecords =
            new com.aspose.tasks.private_.collections.ItemList<ResourceSettings>();
    private final com.aspose.tasks.private_.collections.ItemList<NumberedName> extRecords =
            new com.aspose.tasks.private_.collections.ItemList<NumberedName>();
    private final com.aspose.tasks.private_.collections.ItemList<NamedEntity> objects =
            new com.aspose.tasks.private_.collections.ItemList<NamedEntity>();

    public ObjectTableBuilder() {
        this.setAlias(StringDecoder.decode(new byte[] {}));
        this.setLabel(StringDecoder.decode(new byte[] {}));
        this.setName(StringDecoder.decode(new byte[] {}));
        this.addDefaultEntries();
    }

    /**
     * Adding an entity that is already listed does nothing, so its uid and its records stay as
     * first assigned.
     */
    public final void addObject(NamedEntity entity) {
        if (this.objects.containsItem(entity)) {
            return;
        }

        // The uid is the entity's 1-based position at the time it is added, e.g. the third entity
        // added gets 3; writeObjects later overwrites it.
        entity.setUid(this.objects.size() + 1);
        this.objects.addItem(entity);

        if (this.needsExtRef(entity)) {
            this.extRecords.addItem(entity.getCalendar());
        }

        // The level is the record's index before it is appended; with one default face record, the
        // first resource added gets level 1 and the next distinct one gets 2.
        if (this.needsFaceRef(entity)) {
            entity.getResource().setLevel(this.faceRecords.size());
            this.faceRecords.addItem(entity.getResource());
        }

        // Two default color records take positions 0 and 1, so the first view added gets level 2.
        if (this.needsColorRef(entity)) {
            entity.getView().setLevel(this.colorRecords.size());
            this.colorRecords.addItem(entity.getView());
        }

        // One default font record sits at 0, so the first owner added gets index 1.
        if (this.needsFontRef(entity)) {
            entity.getOwner().setIndex(this.fontRecords.size());
            this.fontRecords.addItem(entity.getOwner());
        }
    }

    /**
     * Runs from the constructor before any object can be added, so these defaults always hold the
     * lowest positions in the face, color and font lists. No ext default exists, so the ext table
     * can be left out entirely when no calendar was seen.
     */
    private void addDefaultEntries() {
        ResourceSettings resourceSettings = new ResourceSettings();
        resourceSettings.setName(StringDecoder.decode(new byte[] {}));
        resourceSettings.setCount(11);

        this.faceRecords.addItem(resourceSettings);

        AssignmentStateDescriptor descriptor1 = new AssignmentStateDescriptor();
        descriptor1.setOffset(0);
        this.colorRecords.addItem(descriptor1);

        AssignmentStateDescriptor descriptor2 = new AssignmentStateDescriptor();
        descriptor2.setOffset(17);
        this.colorRecords.addItem(descriptor2);

        this.fontRecords.addItem(new ExpressionGroup());
    }

    /**
     * Each of these checks is false for a null reference or for a record already listed, so a
     * shared record is added once and keeps its first position.
     */
    private boolean needsFontRef(NamedEntity entity) {
        return (entity.getOwner() != null && !this.fontRecords.containsItem(entity.getOwner()));
    }

    private boolean needsColorRef(NamedEntity entity) {
        return (entity.getView() != null && !this.colorRecords.containsItem(entity.getView()));
    }

    private boolean needsFaceRef(NamedEntity entity) {
        return (entity.getResource() != null && !this.faceRecords.containsItem(entity.getResource()));
    }

    private boolean needsExtRef(NamedEntity entity) {
        return (entity.getCalendar() != null && !this.extRecords.containsItem(entity.getCalendar()));
    }

    /**
     * Sections are appended in this fixed order, with writeEmpty coming from the base class. Each
     * call to describe renumbers the uids again from 1.
     */
    @Override
    public String describe() {
        TextBuilder writer = new TextBuilder();

        this.writeEmpty(writer);
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.tagB, this.tagC, this.tagA, this.tagD));
        this.writeExtTable(writer);
        this.writeFaceTable(writer);
        this.writeColorTable(writer);
        this.writeFontTable(writer);
        this.writeFooter(writer);
        this.writeObjects(writer);
        this.writeDefaults(writer);
        writer.appendLine(StringDecoder.decode(new byte[] {}));

        return writer.toString();
    }

    private void writeFontTable(TextBuilder writer) {
        // The printed count for the face, color and font tables is list size plus one; e.g. a
        // builder holding only its default font record prints 2.
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.fontRecords.size() + 1));

        Iterator iterator = this.fontRecords.iterator();
        try {
            while (iterator.hasNext()) {
                writer.append(((ExpressionGroup) iterator.next()).describe());
            }
        } finally {
            // The iterator is disposed in finally when it is closable, so it is released even if
            // describe on an item throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeObjects(TextBuilder writer) {
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.objects.size() + 1));
        writer.appendLine(StringDecoder.decode(new byte[] {}));

        // Only enabled entities are written and renumbered: with A enabled, B disabled and C
        // enabled, A gets uid 1 and C gets 2, while B is skipped and not renumbered.
        int currentId = 1;
        Iterator iterator = this.objects.iterator();
        try {
            while (iterator.hasNext()) {
                NamedEntity entity = (NamedEntity) iterator.next();
                if (!entity.isEnabled()) {
                    continue;
                }

                // Each line holds the entity's resource, view and owner ids, a constant 0, the
                // dirty and read-only flags, and the calendar id.
                writer.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
                        entity.getResourceId(),
                        entity.getViewId(),
                        entity.getOwnerId(),
                        0, entity.isDirty(), entity.isReadOnly(), entity.getCalendarId()));
                entity.setUid(currentId++);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeDefaults(TextBuilder writer) {
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), 1));
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), 0, 0));
        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeColorTable(TextBuilder writer) {
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.colorRecords.size() + 1));

        Iterator iterator = this.colorRecords.iterator();
        try {
            while (iterator.hasNext()) {
                writer.append(((AssignmentStateDescriptor) iterator.next()).describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeFaceTable(TextBuilder writer) {
        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.faceRecords.size() + 1));

        Iterator iterator = this.faceRecords.iterator();
        try {
            while (iterator.hasNext()) {
                writer.append(((ResourceSettings) iterator.next()).describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeFooter(TextBuilder writer) {
        writer.appendLine(StringDecoder.decode(new byte[] {}));
        writer.appendLine(StringDecoder.decode(new byte[] {}));
        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }

    private void writeExtTable(TextBuilder writer) {
        // Unlike the other tables, the ext table is left out when it is empty, and its count is
        // the plain list size.
        if (this.extRecords.size() == 0) {
            return;
        }

        writer.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}),
                this.extRecords.size()));

        Iterator iterator = this.extRecords.iterator();
        try {
            while (iterator.hasNext()) {
                writer.append(((NumberedName) iterator.next()).describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.appendLine(StringDecoder.decode(new byte[] {}));
    }
}
