/*
 * Completes a Project from decoded field blocks by running a fixed sequence of readers over one
 * block list. Calendars are read first so that later steps can resolve calendars by GUID. Blocks
 * with a count of 1 then set project fields and fill a font table, which the view loader reads at
 * the end. One calendar cache dictionary is shared by the task reader, resource mapper and
 * assignment reader. When includeRelations is false, calendars, outline codes, task links and
 * views are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Utility that applies post-processing to a Project.
 */
class ProjectPostProcessor {

    /**
     * Passed unchanged to the task reader, the resource mapper and the assignment reader.
     */
    private final Dictionary<CalendarUid, FieldValueContainer> cache;

    public ProjectPostProcessor(Dictionary<CalendarUid, FieldValueContainer> cache) {
        this.cache = cache;
        // Created once per processor, so repeated execute calls reuse the same task reader.
        helper = new MppTaskReader(this.cache);
    }

    private final MppTaskReader helper;

    final void execute(Project project, ItemList<FieldValueContainer> blocks, boolean includeRelations) throws Exception {
        applyPostProcessing(project, blocks, includeRelations);
    }

    private void applyPostProcessing(Project project, ItemList<FieldValueContainer> blocks, boolean includeRelations) throws Exception {
        FontTable fontTable = new FontTable();

        // Must run before processTask and linkResourceCalendars, which look calendars up by GUID.
        if (includeRelations)new CalendarContainerReader().readCalendars(project, blocks);

        ProjectHolder fieldContext = new ProjectHolder();

        // Only blocks whose count is exactly 1 are handled as project blocks.
        Iterator iterator = blocks.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer tb) {
                return tb.getCount() == 1;
            }
        }).iterator();
        try {
            while (iterator.hasNext()) {
                processTask(project, (FieldValueContainer) iterator.next(), fieldContext, fontTable);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (includeRelations)new ExtendedAttributeDefinitionReader(project).readOutlineCodes(blocks);

        helper.process(project, blocks, includeRelations);

        new ResourceMapper(cache).process(project, blocks, includeRelations);

        // Runs after ResourceMapper and before the assignment reader.
        linkResourceCalendars(project);

        new ResourceAssignmentReader6(cache).process(project, blocks, includeRelations);

        if (includeRelations) {
            new TaskLinkReader5(project).applyTaskLinks(blocks);
            // Reads the font table that processTask filled, which is why views are loaded after
            // the project blocks.
            new ViewLoader(project, fontTable).loadViews(blocks);

            String defaultView = project.getDefaultViewName();
            // A null or empty default view name is not set again.
            if (!StringUtil.isNullOrEmpty(defaultView)) {
                project.setDefaultViewName(defaultView);
            }
        }
    }

    private static void processTask(Project project, FieldValueContainer block, ProjectHolder ctx, FontTable fontTable) {
        // The project calendar changes only when the block holds this string and a calendar with
        // that GUID exists.
        String calendarValue = ValueMapReader.getStringOrDefault(block, 37753794, null);
        if (calendarValue != null) {
            Calendar calendar = project.getCalendars().findByGuid(calendarValue);
            if (calendar != null) {
                project.set(Prj.CALENDAR.Clone(), calendar);
            }
        }
        ctx.dispatch(Project.class, project, block);

        Object[] rawRef = {null};
        // Fonts are loaded only when the entry exists and holds a byte array; any other value is
        // ignored.
        boolean found = block.getValueMap().tryGetValue(Integer.valueOf(37753796), rawRef)
                && TypeUtil.isInstance(rawRef[0], byte[].class);
        Object ext = rawRef[0];
        if (found) {
            new ProjectFontLoader(project).loadFonts(TypeUtil.cast(ext, byte[].class), fontTable);
        }

    }

    private static void linkResourceCalendars(Project project) {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                String guid = r.get(Rsc.GUID.Clone());
                // A calendar whose GUID equals the resource's GUID is linked to that resource in
                // both directions.
                Calendar calendar = project.getCalendars().findByGuid(guid);
                if (calendar != null) {
                    r.set(Rsc.CALENDAR.Clone(), calendar);
                    calendar.setResource(r);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
