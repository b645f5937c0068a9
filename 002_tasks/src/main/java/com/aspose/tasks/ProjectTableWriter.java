/*
 * Gathers tasks and the objects they refer to into five lists without duplicates, then renders
 * them as one text block. The constructor seeds default entries that take the first slots. Each
 * addTask call then stamps a new task, and each newly listed object, with its position in its
 * list. getDescription writes a header line and then the sections in a fixed order: extended
 * attributes, outline codes, calendars, resources, an empty section, tasks and a default calendar.
 * Each section opens with a formatted count line and appends the getDescription text of every
 * entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectTableWriter extends LabelledElement {
    private static final String headerThirdValue = StringDecoder.decode(new byte[] {});
    private static final String headerFirstValue = StringDecoder.decode(new byte[] {});
    private static final String headerSecondValue = StringDecoder.decode(new byte[] {});
    private static final String headerFourthValue = StringDecoder.decode(new byte[] {});
    /**
     * Each list keeps distinct entries in insertion order. An entry's position is written into it
     * when addTask lists it, so removing or reordering entries afterwards would leave those stored
     * positions stale.
     */
    private final ItemList<ConditionSet> resources = new ItemList();
    private final ItemList<PrintRange> calendars = new ItemList();
    private final ItemList<TextFormatOptions> outlineCodes = new ItemList();
    private final ItemList<ErrorDetail> extendedAttributes = new ItemList();
    private final ItemList<FieldState> tasks = new ItemList();

    /**
     * Defaults are seeded before any addTask call can run, so every index that addTask hands out
     * already counts them.
     */
    public ProjectTableWriter() {
        this.setTooltip(StringDecoder.decode(new byte[] {}));
        this.setValue(StringDecoder.decode(new byte[] {}));
        this.setLabel(StringDecoder.decode(new byte[] {}));
        this.addDefaultEntries();
    }

    /**
     * Adding a task that is already listed does nothing. Otherwise the task gets a 1-based level
     * from its position, and each referenced object that is non-null and not yet listed is
     * appended, with its zero-based slot written into it first. For example, on a fresh writer the
     * first task gets level 1, bar info position 1, outline start index 2 and link index 1,
     * because the defaults hold one outline code, two calendars and one resource.
     */
    public final void addTask(FieldState taskInfo) {
        if (this.tasks.containsItem(taskInfo)) {
            return;
        }
        taskInfo.setLevel(this.tasks.size() + 1);
        this.tasks.addItem(taskInfo);
        // The object from getResource goes into extendedAttributes, not into resources, and gets
        // no index written back.
        if (this.needsExtendedAttribute(taskInfo)) {
            this.extendedAttributes.addItem(taskInfo.getResource());
        }
        if (this.needsOutlineCode(taskInfo)) {
            // The position is set before the add, so it equals the index the entry is about to
            // take.
            taskInfo.getBarInfo().setPosition(this.outlineCodes.size());
            this.outlineCodes.addItem(taskInfo.getBarInfo());
        }
        if (this.needsCalendar(taskInfo)) {
            taskInfo.getOutline().setStartIndex(this.calendars.size());
            this.calendars.addItem(taskInfo.getOutline());
        }
        if (this.needsResource(taskInfo)) {
            taskInfo.getLink().setIndex(this.resources.size());
            this.resources.addItem(taskInfo.getLink());
        }
    }

    /**
     * The count line shows the list size plus one; the default resource plus one task link gives
     * 3. Entry descriptions follow with no separator added here, and a closing line ends the
     * section.
     */
    private String buildResourcesSection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.resources.size() + 1}));
        Iterator<ConditionSet> resourceIter = this.resources.iterator();
        try {
            while (resourceIter.hasNext()) {
                builder.append(resourceIter.next().getDescription());
            }
        } finally {
            // Disposes the iterator in finally when it is a ClosableIterator, so it is released
            // even if an entry's getDescription throws.
            if (TypeUtil.isInstance(resourceIter, ClosableIterator.class)) {
                ((ClosableIterator)resourceIter).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * The count line uses the size of the whole task list plus one. Rows are written only for
     * enabled tasks, each formatting the bar, outline and link counts, a literal 0, the visible
     * and locked flags and the resource count.
     */
    private String buildTasksSection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.tasks.size() + 1}));
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        Iterator<FieldState> taskIter = this.tasks.iterator();
        try {
            while (taskIter.hasNext()) {
                FieldState task = taskIter.next();
                // A disabled task keeps the level it was given but produces no row.
                if (!task.isEnabled()) continue;
                builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}), task.getBarCount(), task.getOutlineCount(), task.getLinkCount(), 0, task.isVisible(), task.isLocked(), task.getResourceCount()));
            }
        } finally {
            if (TypeUtil.isInstance(taskIter, ClosableIterator.class)) {
                ((ClosableIterator)taskIter).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Fixed section that does not depend on added tasks: a count of 1, one formatted line with a
     * decoded text and two zeros, then a closing line.
     */
    private String buildDefaultCalendarSection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {1}));
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {}), 0, 0}));
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Same layout as the resources section; with only the two default calendars the count line
     * shows 3.
     */
    private String buildCalendarsSection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.calendars.size() + 1}));
        Iterator<PrintRange> calendarIter = this.calendars.iterator();
        try {
            while (calendarIter.hasNext()) {
                builder.append(calendarIter.next().getDescription());
            }
        } finally {
            if (TypeUtil.isInstance(calendarIter, ClosableIterator.class)) {
                ((ClosableIterator)calendarIter).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Same layout as the resources section; with only the default entry the count line shows 2.
     */
    private String buildOutlineCodesSection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.outlineCodes.size() + 1}));
        Iterator<TextFormatOptions> textFormatIter = this.outlineCodes.iterator();
        try {
            while (textFormatIter.hasNext()) {
                builder.append(textFormatIter.next().getDescription());
            }
        } finally {
            if (TypeUtil.isInstance(textFormatIter, ClosableIterator.class)) {
                ((ClosableIterator)textFormatIter).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Three fixed lines that do not depend on any writer state.
     */
    private String buildEmptySection() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Returns null instead of a section when no task has added a resource. Unlike the other
     * sections, the count line here is the plain size, so two distinct entries give 2.
     */
    private String buildExtendedAttributesSection() {
        if (this.extendedAttributes.size() == 0) {
            return null;
        }
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.extendedAttributes.size()}));
        Iterator<ErrorDetail> linksIter = this.extendedAttributes.iterator();
        try {
            while (linksIter.hasNext()) {
                builder.append(linksIter.next().getDescription());
            }
        } finally {
            if (TypeUtil.isInstance(linksIter, ClosableIterator.class)) {
                ((ClosableIterator)linksIter).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    /**
     * Seeds one outline code with a decoded label and width 11, two PrintRange calendars of kind 0
     * and kind 17, and one new ConditionSet. These take indices 0, 0 and 1, and 0 in their lists,
     * so every index that addTask assigns comes after them.
     */
    private void addDefaultEntries() {
        TextFormatOptions outlineCode = new TextFormatOptions();
        outlineCode.setLabel(StringDecoder.decode(new byte[] {}));
        outlineCode.setWidth(11);
        this.outlineCodes.addItem(outlineCode);
        PrintRange calendar = new PrintRange();
        calendar.setKind(0);
        this.calendars.addItem(calendar);
        PrintRange calendar2 = new PrintRange();
        calendar2.setKind(17);
        this.calendars.addItem(calendar2);
        this.resources.addItem(new ConditionSet());
    }

    /**
     * Each needs check is true only for a non-null object that is not already listed. An object
     * shared by several tasks is therefore listed once and keeps the index set by its first task.
     */
    private boolean needsResource(FieldState taskInfo) {
        return !(taskInfo.getLink() == null || this.resources.containsItem(taskInfo.getLink()));
    }

    private boolean needsCalendar(FieldState taskInfo) {
        return !(taskInfo.getOutline() == null || this.calendars.containsItem(taskInfo.getOutline()));
    }

    private boolean needsOutlineCode(FieldState taskInfo) {
        return !(taskInfo.getBarInfo() == null || this.outlineCodes.containsItem(taskInfo.getBarInfo()));
    }

    private boolean needsExtendedAttribute(FieldState taskInfo) {
        return !(taskInfo.getResource() == null || this.extendedAttributes.containsItem(taskInfo.getResource()));
    }

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        writeEmptyLine(builder);
        // Formats the four static header values in first, second, third, fourth order, which
        // differs from their declaration order.
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), headerFirstValue, headerSecondValue, headerThirdValue, headerFourthValue));
        builder.append(this.buildExtendedAttributesSection());
        builder.append(this.buildOutlineCodesSection());
        builder.append(this.buildCalendarsSection());
        builder.append(this.buildResourcesSection());
        builder.append(this.buildEmptySection());
        builder.append(this.buildTasksSection());
        builder.append(this.buildDefaultCalendarSection());
        builder.appendLine(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }
}
