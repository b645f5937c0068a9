/*
 * Loads a project from a database source by running a series of loaders, each built from the
 * shared MspDbSettings. The reader keeps their results in fields that later steps read. readExtras
 * fills taskMap and readAssignments fills resourceTable. readResources uses both to fill
 * assignments. readCalendars and readDefaults install calendars and extended attribute definitions
 * on the target project. readHeader attaches resources and assignments and sets the project
 * calendar. readFooter loads task and assignment baselines, so both need those fields set first.
 * Each step appends its loader's messages to one log and wraps any failure in
 * TasksReadingException together with that log.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;

class MspDbProjectReader extends MspReader {
    /**
     * The log shared by every step. Loader messages are added in finally blocks, so they are
     * present even when a loader throws.
     */
    private final IndentedLogWriter messages = new IndentedLogWriter();
    private final Project project;
    private com.aspose.tasks.private_.collections.Collection2<Calendar> calendars;
    private com.aspose.tasks.private_.collections.Collection2<ResourceAssignment> assignments;
    private com.aspose.tasks.private_.collections.Collection2<Resource> resourceTable;
    private com.aspose.tasks.private_.collections.Dictionary<String, Task> taskMap;
    private final MspDbSettings settings;

    MspDbProjectReader(MspDbSettings settings) {
        this.project = settings.getTargetProject();
        // Only a project whose calculation mode is 0 is accepted. Any other mode throws before
        // settings is assigned.
        if (this.project.getCalculationMode() != 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            this.settings = settings;
        }
    }

    private void readAll() {
        // Formatting and post-load updates run only when at least one task was loaded. taskMap
        // must already be set here.
        if (this.taskMap.size() > 0) {
            this.project.applyTaskFormatting();
            this.project.runPostLoadUpdates();
        }

        this.project.setResources(new ResourceCollection(this.resourceTable, this.project));
        this.project.setResourceAssignments(new ResourceAssignmentCollection(this.assignments, this.project));
    }

    @Override
    protected void readHeader() {
        this.messages.add(StringDecoder.decode(new byte[]{}));
        this.readAll();
        this.messages.add(StringDecoder.decode(new byte[]{}));
        this.applyBaseCalendar();
    }

    @Override
    protected void readFooter() {
        BaselineLoader2 baselineLoader = new BaselineLoader2(this.settings, this.taskMap);
        // Stays null if the baseline loader or the assignment baseline loader throws. In that case
        // the finally block passes null to addAll.
        IndentedLogWriter assignmentMessages = null;

        try {
            try {
                baselineLoader.getProject();
                AssignmentBaselineLoader assignmentBaselineLoader = new AssignmentBaselineLoader(this.settings, this.assignments);
                assignmentBaselineLoader.getProject();
                assignmentMessages = assignmentBaselineLoader.getMessages();
            } finally {
                this.messages.addAll(baselineLoader.getMessages());
                this.messages.addAll(assignmentMessages);
            }

        } catch (Exception ex) {
            // Any exception, checked or unchecked, is wrapped with the mspDb format name and the
            // messages gathered so far. Every step below uses the same pattern.
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readCalendars() {
        MspDbCalendarReader loader = new MspDbCalendarReader(this.settings);

        try {
            try {
                this.calendars = loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

            // Calendars go into the project only after loading succeeds. The raw collection stays
            // in the field because TaskLoader in readExtras needs it.
            this.project.setCalendars(new CalendarCollection(this.calendars, this.project));
        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readDefaults() {
        ExtendedAttributeDefinitionReader loader = new ExtendedAttributeDefinitionReader(this.settings);

        try {
            com.aspose.tasks.private_.collections.ItemList fieldDefs;
            try {
                fieldDefs = loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

            // The definitions are wrapped in a new collection bound to the target project.
            this.project.setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this.project, fieldDefs));
        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readTasks() {
        ProjectDbReader loader = new ProjectDbReader(this.settings);

        try {
            try {
                // Only the loader's messages are kept, and its return value is discarded.
                loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readResources() {
        // Requires taskMap and resourceTable from the other steps. The assignments loaded here are
        // used later by readHeader and readFooter.
        AssignmentReader loader = new AssignmentReader(this.settings, this.taskMap, this.resourceTable);

        try {
            try {
                this.assignments = loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readAssignments() {
        ResourceReader4 loader = new ResourceReader4(this.settings);

        try {
            try {
                // Filled here and read by readResources and by readHeader.
                this.resourceTable = loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readLinks() {
        // Links are resolved against taskMap, so readExtras must have run first.
        SqlTaskLinkReader loader = new SqlTaskLinkReader(this.settings, this.taskMap);

        try {
            try {
                loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    @Override
    protected void readExtras() {
        TaskLoader loader = new TaskLoader(this.project, this.settings, this.calendars);

        try {
            try {
                // taskMap is read by readHeader, readResources, readLinks and readFooter.
                this.taskMap = loader.getProject();
            } finally {
                this.messages.addAll(loader.getMessages());
            }

        } catch (Exception ex) {
            throw new TasksReadingException(ConstantNames.mspDb, new com.aspose.tasks.exceptions.Exception(ex), this.messages);
        }
    }

    private void applyBaseCalendar() {
        // The project calendar is set only when the project guid differs from CalendarUid.EMPTY.
        // It is looked up by the guid's normalized string among the calendars that readCalendars
        // installed.
        if (CalendarUid.notEqual(this.project.getGuidValue(), CalendarUid.EMPTY)) {
            this.project.set(Prj.CALENDAR.Clone(), this.project.getCalendars().getByGuid(StringUtil.normalize(this.project.getGuidValue().toString())));
        }

    }

}
