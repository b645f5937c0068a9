/*
 * Validates a Project before it is written and gathers every problem it finds into one exception
 * instead of stopping at the first. validate is the only public entry: it checks the project's
 * base calendar, runs a set of checks chosen by the numeric format code, then checks base calendar
 * names and extended-attribute field IDs. Each check walks a project collection, adds formatted
 * messages to the shared MessageCollector, and releases its iterator in a finally block. Duplicate
 * checks keep the first item seen per key in a Dictionary and report each later item against it.
 * When any messages were collected, they are joined with newlines and thrown as a
 * TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectIntegrityChecker {

    private ProjectIntegrityChecker[] selfRef = new ProjectIntegrityChecker[]{this};
    private final Project project;
    /**
     * Read only through TypeUtil.as casts to MPPSaveOptions, PrimaveraSaveOptions and
     * PrimaveraXmlSaveOptions. With any other options type, filters and groups are not checked and
     * summary assignments are checked.
     */
    private final SimpleSaveOptions saveOptions;
    /**
     * Filled by every check and never cleared, so calling validate twice on one instance reports
     * the first call's messages again.
     */
    private final MessageCollector issues;

    /**
     * Initializes verification engine with given project.
     * @param project Project to check integrity.
     * @param saveOptions Save options
     */
    public ProjectIntegrityChecker(Project project, SimpleSaveOptions saveOptions) {
        this.project = project;
        this.saveOptions = saveOptions;
        issues = new MessageCollector();
    }

    /**
     * Reports duplicate base calendars.
     */
    private void reportDuplicateBaseCalendars() {
        // Maps a base calendar name to the first base calendar seen with that name.
        Dictionary<String, Calendar> names = new Dictionary();
        Iterator calendarIterator = project.getCalendars().iterator();
        try {
            while (calendarIterator.hasNext()) {
                Calendar calendar = (Calendar) calendarIterator.next();
                // Non-base calendars are ignored, so a resource calendar may share a base
                // calendar's name without being reported.
                if (!calendar.isBaseCalendar()) {
                    continue;
                }
                Calendar duplicated = null;
                // The single-element array acts as an out parameter: tryGetValue writes the
                // earlier calendar into slot 0.
                Calendar[] duplicated_Ref = new Calendar[]{duplicated};
                boolean duplicateExists = names.tryGetValue(calendar.getName(), duplicated_Ref);
                duplicated = duplicated_Ref[0];
                if (duplicateExists) {
                    // Arguments are the later UID, the first UID and the shared name. For example,
                    // base calendars with UIDs 1, 3 and 5 all named Standard give two issues, (3,
                    // 1) and (5, 1), because the map is never updated after the first entry.
                    issues.add(StringDecoder.decode(new byte[]{}), Integer.valueOf(calendar.getUid()), Integer.valueOf(duplicated.getUid()), calendar.getName());
                    continue;
                }
                names.addItem(calendar.getName(), calendar);
            }
        } finally {
            // Only closable iterators need disposing; plain iterators are left alone.
            if (TypeUtil.isInstance(calendarIterator, ClosableIterator.class))
                ((ClosableIterator) calendarIterator).dispose();

        }
    }

    /**
     * Reports calendars without a resource whose names are longer than 51 characters.
     */
    private void checkCalendarNameLength() {
        Iterator calendarIterator = project.getCalendars().iterator();
        try {
            while (calendarIterator.hasNext()) {
                Calendar calendar = (Calendar) calendarIterator.next();
                // Calendars that belong to a resource and calendars with a null name are skipped.
                // A 52-character name is reported; a 51-character name passes.
                if (calendar.getResource() == null && calendar.getName() != null && calendar.getName().length() > 51) {
                    issues.add(StringDecoder.decode(new byte[]{}), calendar.getName());
                }
            }
        } finally {
            if (TypeUtil.isInstance(calendarIterator, ClosableIterator.class))
                ((ClosableIterator) calendarIterator).dispose();

        }
    }

    /**
     * Reports items which share the same name.
     * @param idType Element type of the items.
     * @param items Collection of items to check
     * @param nameConverter Converter to convert item to item name.
     * @param idConverter Converter to convert item to item ID.
     * @param description Description
     */
    private <T> void checkDuplicateNames(Class<T> idType, Iterable<T> items, final Converter3<T, String> nameConverter, final Converter3<T, Integer> idConverter, String description) {
        Dictionary<String, T> ids = new Dictionary();
        Iterator<T> itemIterator = items.iterator();
        try {
            while (itemIterator.hasNext()) {
                T item = itemIterator.next();
                T associated = null;
                String name = nameConverter.convert(item);
                // Java cannot create a T[] directly, so the Class argument is used to build a
                // one-slot array that serves as the out parameter.
                T[] duplicated_Ref = (T[]) Array.newInstance(idType, 1);
                duplicated_Ref[0] = associated;
                boolean associatedExists = ids.tryGetValue(name, duplicated_Ref);
                associated = duplicated_Ref[0];
                if (associatedExists) {
                    // Arguments are the description, the later item's ID, the first item's ID and
                    // the shared name.
                    issues.add(StringDecoder.decode(new byte[]{}), description, idConverter.convert(item), idConverter.convert(associated), name);
                    continue;
                }
                ids.addItem(name, item);
            }
        } finally {
            if (TypeUtil.isInstance(itemIterator, ClosableIterator.class))
                ((ClosableIterator) itemIterator).dispose();

        }
    }

    /**
     * Reports items which share the same UID; items with a negative UID are skipped.
     * @param nameType Element type of the items.
     * @param items Collection of items to check
     * @param nameConverter Converter to convert item to item name.
     * @param idConverter Converter to convert item to item ID.
     * @param description Description
     */
    private <T> void checkDuplicateUids(Class<T> nameType, Iterable<T> items, final Converter3<T, String> nameConverter, final Converter3<T, Integer> idConverter, String description) {
        Dictionary<Integer, T> names = new Dictionary();
        Iterator<T> itemIterator = items.iterator();
        try {
            while (itemIterator.hasNext()) {
                T item = itemIterator.next();
                T associated = null;
                int uid = idConverter.convert(item).intValue();
                // Negative UIDs never enter the map, so several items with UID -1 are never
                // reported against each other.
                if (uid < 0) {
                    continue;
                }
                T[] duplicated_Ref = (T[]) Array.newInstance(nameType, 1);
                duplicated_Ref[0] = associated;
                boolean associatedExists = names.tryGetValue(uid, duplicated_Ref);
                associated = duplicated_Ref[0];
                if (associatedExists) {
                    // Arguments are the description, the later item's name, the first item's name
                    // and the shared UID.
                    issues.add(StringDecoder.decode(new byte[]{}), description, nameConverter.convert(item), nameConverter.convert(associated), Integer.valueOf(uid));
                    continue;
                }
                names.addItem(Integer.valueOf(uid), item);
            }
        } finally {
            if (TypeUtil.isInstance(itemIterator, ClosableIterator.class))
                ((ClosableIterator) itemIterator).dispose();

        }
    }

    /**
     * Checks filters
     */
    private void checkFilters() {
        final Converter3<Filter, String> getFilterName = new Converter3<Filter, String>() {
            @Override
            public String convert(Filter v) {
                return v.getName();
            }
        };
        final Converter3<Filter, Integer> getFilterUID = new Converter3<Filter, Integer>() {
            @Override
            public Integer convert(Filter v) {
                return v.getUid();
            }
        };
        // Task filters and resource filters are checked separately, so a task filter and a
        // resource filter with the same UID are not reported.
        checkDuplicateUids(Filter.class, project.getTaskFilters(), getFilterName, getFilterUID, StringDecoder.decode(new byte[]{}));
        checkDuplicateUids(Filter.class, project.getResourceFilters(), getFilterName, getFilterUID, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Checks groups
     */
    private void checkGroups() {
        final Converter3<Group, String> getGroupName = new Converter3<Group, String>() {
            @Override
            public String convert(Group v) {
                return v.getName();
            }
        };
        final Converter3<Group, Integer> getGroupUID = new Converter3<Group, Integer>() {
            @Override
            public Integer convert(Group v) {
                return v.getUid();
            }
        };
        // Passes only groups for which isBuiltIn returns false.
        final Predicate<Group> isPredefinedGroup = new Predicate<Group>() {
            @Override
            public boolean test(Group gr) {
                return !gr.isBuiltIn();
            }
        };
        checkDuplicateUids(Group.class, project.getTaskGroups(), getGroupName, getGroupUID, StringDecoder.decode(new byte[]{}));
        checkDuplicateUids(Group.class, project.getResourceGroups(), getGroupName, getGroupUID, StringDecoder.decode(new byte[]{}));
        // Name checks cover only groups that pass the predicate, while the UID checks above cover
        // every group. As with filters, task and resource groups are checked independently.
        checkDuplicateNames(Group.class, EnumerableHelper.where(project.getTaskGroups(), isPredefinedGroup), getGroupName, getGroupUID, StringDecoder.decode(new byte[]{}));
        checkDuplicateNames(Group.class, EnumerableHelper.where(project.getResourceGroups(), isPredefinedGroup), getGroupName, getGroupUID, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Checks for duplicate resource UIDs.
     */
    private void checkResourceUids() {
        Dictionary<Integer, Resource> ids = new Dictionary();
        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource resource = (Resource) resourceIterator.next();
                Resource associated = null;
                // Unlike checkDuplicateUids, negative UIDs are not skipped here, so any repeated
                // value is reported.
                int uid = resource.getUid();
                Resource[] duplicated_Ref = new Resource[]{associated};
                boolean associatedExists = ids.tryGetValue(uid, duplicated_Ref);
                associated = duplicated_Ref[0];
                if (associatedExists) {
                    issues.add(StringDecoder.decode(new byte[]{}), resource.getName(), associated.getName(), Integer.valueOf(uid));
                    continue;
                }
                ids.addItem(Integer.valueOf(uid), resource);
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
                ((ClosableIterator) resourceIterator).dispose();

        }
    }

    /**
     * Checks for duplicate task UIDs.
     */
    private void checkTaskUids() {
        Dictionary<Integer, Task> ids = new Dictionary();
        // The tasks come from enumerateAllChildTasks, the same source used by checkUidRange and
        // checkSummaryAssignments.
        Iterator taskIterator = project.enumerateAllChildTasks().iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                Task associated = null;
                int uid = task.getUid();
                Task[] duplicated_Ref = new Task[]{associated};
                boolean associatedExists = ids.tryGetValue(uid, duplicated_Ref);
                associated = duplicated_Ref[0];
                if (associatedExists) {
                    issues.add(StringDecoder.decode(new byte[]{}), task.getName(), associated.getName(), Integer.valueOf(uid));
                    continue;
                }
                ids.addItem(Integer.valueOf(uid), task);
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
                ((ClosableIterator) taskIterator).dispose();

        }
    }

    private static Iterable<String> findDuplicateFieldIds(ExtendedAttributeCollection attributes) {
        // usedFieldIds records the first sighting of each field ID, and existingFieldIds collects
        // the ones seen again. For IDs A, B, A, A the result is {A}, listed once.
        HashSet usedFieldIds = new HashSet();
        HashSet<String> existingFieldIds = new HashSet();
        Iterator attrIterator = attributes.iterator();
        try {
            while (attrIterator.hasNext()) {
                ExtendedAttribute ea = (ExtendedAttribute) attrIterator.next();
                if (!usedFieldIds.contains(ea.getFieldId())) {
                    usedFieldIds.add(ea.getFieldId());
                    continue;
                }
                existingFieldIds.add(ea.getFieldId());
            }
        } finally {
            if (TypeUtil.isInstance(attrIterator, ClosableIterator.class))
                ((ClosableIterator) attrIterator).dispose();

        }
        // The result is a HashSet, so the order in which duplicates are reported is unspecified.
        return existingFieldIds;
    }

    private void checkExtendedAttributes() {
        Iterator assignmentIterator = project.getResourceAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment asnmt = (ResourceAssignment) assignmentIterator.next();
                Iterator duplicateFieldIdIterator = findDuplicateFieldIds(asnmt.getExtendedAttributes()).iterator();
                try {
                    while (duplicateFieldIdIterator.hasNext()) {
                        String fieldId = (String) duplicateFieldIdIterator.next();
                        // The message carries the assignment's UID and the repeated field ID.
                        issues.add(StringDecoder.decode(new byte[]{}), asnmt.get(Asn.UID.Clone()), fieldId);
                    }
                } finally {
                    if (TypeUtil.isInstance(duplicateFieldIdIterator, ClosableIterator.class))
                        ((ClosableIterator) duplicateFieldIdIterator).dispose();

                }
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
                ((ClosableIterator) assignmentIterator).dispose();

        }
        // Tasks here come from walkTree on the root task, not from enumerateAllChildTasks as in
        // the other task checks.
        Iterator taskIterator = project.getRootTask().walkTree().iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                Iterator duplicateFieldIdIterator = findDuplicateFieldIds(task.getExtendedAttributes()).iterator();
                try {
                    while (duplicateFieldIdIterator.hasNext()) {
                        String fieldId = (String) duplicateFieldIdIterator.next();
                        issues.add(StringDecoder.decode(new byte[]{}), task.get(Tsk.UID.Clone()), fieldId);
                    }
                } finally {
                    if (TypeUtil.isInstance(duplicateFieldIdIterator, ClosableIterator.class))
                        ((ClosableIterator) duplicateFieldIdIterator).dispose();

                }
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
                ((ClosableIterator) taskIterator).dispose();

        }
        // Resources are checked last, after assignments and tasks, so their messages appear after
        // those in the final text.
        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource res = (Resource) resourceIterator.next();
                Iterator duplicateFieldIdIterator = findDuplicateFieldIds(res.getExtendedAttributes()).iterator();
                try {
                    while (duplicateFieldIdIterator.hasNext()) {
                        String fieldId = (String) duplicateFieldIdIterator.next();
                        issues.add(StringDecoder.decode(new byte[]{}), res.get(Rsc.UID.Clone()), fieldId);
                    }
                } finally {
                    if (TypeUtil.isInstance(duplicateFieldIdIterator, ClosableIterator.class))
                        ((ClosableIterator) duplicateFieldIdIterator).dispose();

                }
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
                ((ClosableIterator) resourceIterator).dispose();

        }
    }

    /**
     * Checks task and resource UIDs to ensure they do not exceed the 20-bit integer limit
     */
    private void checkUidRange() {
        // 1048575 is 2^20 − 1. Because the comparison is >=, a UID of exactly 1048575 is reported,
        // while 1048574 passes.
        int intLimit = 1048575;
        Iterator taskIterator = project.enumerateAllChildTasks().iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                if (task.getUid() >= intLimit) {
                    issues.add(StringDecoder.decode(new byte[]{}), task.getName(), Integer.valueOf(task.getUid()), Integer.valueOf(intLimit));
                }
            }
        } finally {
            if (taskIterator != null) {
                ((ClosableIterator) taskIterator).dispose();
            }

        }
        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource resource = (Resource) resourceIterator.next();
                if (resource.getUid() >= intLimit) {
                    issues.add(StringDecoder.decode(new byte[]{}), resource.getName(), Integer.valueOf(resource.getUid()), Integer.valueOf(intLimit));
                }
            }
        } finally {
            if (resourceIterator != null) {
                ((ClosableIterator) resourceIterator).dispose();
            }

        }
        // These checks run only from here, so they apply only to the formats for which validate
        // calls checkUidRange.
        checkCalendarNameLength();
        checkTaskUids();
        checkResourceUids();
        MPPSaveOptions mppOptions = TypeUtil.as(saveOptions, MPPSaveOptions.class);
        // Filters are checked only when the options are MPPSaveOptions and filter writing is
        // enabled; groups follow the same rule with their own flag.
        if (mppOptions != null && mppOptions.getWriteFilters()) {
            checkFilters();
        }
        if (mppOptions != null && mppOptions.getWriteGroups()) {
            checkGroups();
        }

    }


    /**
     * Verifies summary assignments.
     */
    private void checkSummaryAssignments() {
        PrimaveraSaveOptions primaveraOptions = TypeUtil.as(saveOptions, PrimaveraSaveOptions.class);
        PrimaveraXmlSaveOptions xmlOptions = TypeUtil.as(saveOptions, PrimaveraXmlSaveOptions.class);
        // && binds tighter than ||, so either Primavera options type with its skip flag set turns
        // off the whole check.
        boolean skipSummaryAssignments = primaveraOptions != null && primaveraOptions.getSkipSummaryAssignments() || xmlOptions != null && xmlOptions.getSkipSummaryAssignments();
        if (skipSummaryAssignments) {
            return;
        }
        Iterator taskIterator = project.enumerateAllChildTasks().iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                // A task is reported when it is a summary task and both assignment collections are
                // non-empty. The message uses the task ID, not the UID.
                if (task.isSummary() && task.getAssignments().size() > 0 && task.getAssignmentsForTask().size() > 0) {
                    issues.add(StringDecoder.decode(new byte[]{}), task.getName(), Integer.valueOf(task.getId()));
                }
            }
        } finally {
            if (taskIterator != null) {
                ((ClosableIterator) taskIterator).dispose();
            }

        }
    }

    /**
     * Checks for project data integrity.
     * @param format File format.
     */
    public final void validate(long format) {
        // The base calendar is checked for every format.
        checkBaseCalendar();
        // The format code selects one branch of extra checks; any other code runs neither branch.
        if (format == 524288L || format == 4096L) {
            checkUidRange();
        } else if (format == 4 || format == 32768) {
            checkSummaryAssignments();
        }
        reportDuplicateBaseCalendars();
        checkExtendedAttributes();
        if (issues.hasMessages()) {
            // Messages are joined with the platform line separator into a single exception. When
            // no messages were collected, validate returns normally.
            throw new TasksWritingException(StringUtil.format(Environment.getNewLine(), issues.getMessages()));
        }
    }

    /**
     * Verifies project base calendar to be valid.
     */
    private void checkBaseCalendar() {
        Calendar baseCalendar = project.getCalendar();
        // A missing base calendar adds one issue and returns early, skipping the membership search
        // below.
        if (baseCalendar == null) {
            issues.add(StringDecoder.decode(new byte[]{}));
            return;
        }
        boolean baseCalendarExists = false;
        Iterator calendarIterator = project.getCalendars().iterator();
        try {
            while (calendarIterator.hasNext()) {
                Calendar calendar = (Calendar) calendarIterator.next();
                // Stops at the first calendar that ObjectEquality.areEqual matches, so a match
                // anywhere in the collection is enough.
                if (ObjectEquality.areEqual(calendar, baseCalendar)) {
                    baseCalendarExists = true;
                    break;
                }
            }
        } finally {
            if (calendarIterator != null) {
                ((ClosableIterator) calendarIterator).dispose();
            }

        }
        // A base calendar that is set but missing from the project's calendar collection gets its
        // own message.
        if (!baseCalendarExists) {
            issues.add(StringDecoder.decode(new byte[]{}));
        }
    }
}
