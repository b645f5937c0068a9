/*
 * Fills a Project from a list of field value containers in a fixed order: calendars, then
 * project-level containers, outline codes, tasks, resources, resource calendars, assignments, and
 * finally links and views. The boolean flag gates the calendar, outline code, link and view steps,
 * and it is passed on to the task, resource and assignment readers. The store dictionary goes to
 * each of those three readers. A font table filled while importing project containers is later
 * handed to the view loader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectImporter {
    /**
     * Shared with the task, resource and assignment readers created below, so all three work on
     * the same calendar-keyed containers.
     */
    private final Dictionary<CalendarUid, FieldValueContainer> store;
    private final MppTaskReader attributeLinker;

    public ProjectImporter(Dictionary<CalendarUid, FieldValueContainer> store) {
        this.store = store;
        this.attributeLinker = new MppTaskReader(this.store);
    }

    final void process(Project project, ItemList<FieldValueContainer> list, boolean z) throws Exception {
        processInternal(project, list, z);
    }

    private void processInternal(Project project, ItemList<FieldValueContainer> list, boolean z) throws Exception {
        FontTable itemMap = new FontTable();
        // Calendars are read first because importTask and linkResourceCalendars both search the
        // project's calendars by GUID.
        if (z) {
            new CalendarContainerReader().readCalendars(project, list);
        }
        ProjectHolder projectHolder = new ProjectHolder();
        // Only containers whose count is exactly 1 are treated as project-level data.
        Iterator<FieldValueContainer> it = list.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer fieldValueContainer) {
                return fieldValueContainer.getCount() == 1;
            }
        }).iterator();
        try {
            while (it.hasNext()) {
                FieldValueContainer next = it.next();
                importTask(project, next, projectHolder, itemMap);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        if (z) {
            new ExtendedAttributeDefinitionReader(project).readOutlineCodes(list);
        }
        this.attributeLinker.process(project, list, z);
        new ResourceMapper(this.store).process(project, list, z);
        // Runs after ResourceMapper so that the resources already exist to be linked.
        linkResourceCalendars(project);
        new ResourceAssignmentReader6(this.store).process(project, list, z);
        if (z) {
            new TaskLinkReader5(project).applyTaskLinks(list);
            new ViewLoader(project, itemMap).loadViews(list);
            String defaultViewName = project.getDefaultViewName();
            if (!StringUtil.isNullOrEmpty(defaultViewName)) {
                project.setDefaultViewName(defaultViewName);
            }
        }
    }

    private static void importTask(Project project, FieldValueContainer fieldValueContainer, ProjectHolder h, FontTable itemMap) {
        // If the container holds a string under this key that matches a calendar GUID, that
        // calendar becomes the project calendar; otherwise the project calendar is left unchanged.
        String stringOrDefault = ValueMapReader.getStringOrDefault(fieldValueContainer, 37753794, null);
        if (stringOrDefault != null) {
            Calendar calendar = project.getCalendars().findByGuid(stringOrDefault);
            if (calendar != null) {
                project.set(Prj.CALENDAR.Clone(), calendar);
            }
        }
        h.dispatch(Project.class, project, fieldValueContainer);
        Object[] objArr = new Object[1];
        objArr[0] = null;
        // The single-element array receives the looked-up value; fonts are loaded only when the
        // entry exists and is a byte array.
        boolean hasFontData = fieldValueContainer.getValueMap().tryGetValue(37753796, objArr)
                && TypeUtil.isInstance(objArr[0], byte[].class);
        if (hasFontData) {
            new ProjectFontLoader(project).loadFonts(TypeUtil.cast(objArr[0], byte[].class), itemMap);
        }
    }

    private static void linkResourceCalendars(Project project) {
        Iterator it = project.getResources().iterator();
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                // A calendar whose GUID equals the resource's GUID is linked to it in both
                // directions.
                Calendar calendar = project.getCalendars().findByGuid(resource.get(Rsc.GUID.Clone()));
                if (calendar != null) {
                    resource.set(Rsc.CALENDAR.Clone(), calendar);
                    calendar.setResource(resource);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
}
