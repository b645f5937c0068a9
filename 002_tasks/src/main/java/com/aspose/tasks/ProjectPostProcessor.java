package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.BlockKey;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Utility that applies post-processing to a Project.
 */
class ProjectPostProcessor {

    private final Dictionary<BlockKey, DataBlock> cache;

    public ProjectPostProcessor(Dictionary<BlockKey, DataBlock> cache) {
        this.cache = cache;
        helper = new MppTaskReader(this.cache);
    }

    private final MppTaskReader helper;

    final void execute(Project project, ItemList<DataBlock> blocks, boolean includeRelations) throws Exception {
        applyPostProcessing(project, blocks, includeRelations);
    }

    private void applyPostProcessing(Project project, ItemList<DataBlock> blocks, boolean includeRelations) throws Exception {
        FontTable fontTable = new FontTable();

        if (includeRelations)new CalendarReader8().readCalendars(project, blocks);

        FieldMapper fieldContext = new FieldMapper();

        Iterator iterator = blocks.findAll(new Predicate<DataBlock>() {
            @Override
            public boolean test(DataBlock tb) {
                return tb.getOwnerCount() == 1;
            }
        }).iterator();
        try {
            while (iterator.hasNext()) {
                processTask(project, (DataBlock) iterator.next(), fieldContext, fontTable);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (includeRelations)new ExtendedAttributeDefinitionReader2(project).readDefinitions(blocks);

        helper.read(project, blocks, includeRelations);

        new ResourceMapper(cache).read(project, blocks, includeRelations);

        linkResourceCalendars(project);

        new ResourceAssignmentReader6(cache).read(project, blocks, includeRelations);

        if (includeRelations) {
            new TaskLinkReader5(project).readTaskLinks(blocks);
            new ViewReader(project, fontTable).readViews(blocks);

            String defaultView = project.getDefaultViewName();
            if (!StringUtil.isNullOrEmpty(defaultView)) {
                project.setDefaultView(defaultView);
            }
        }
    }

    private static void processTask(Project project, DataBlock block, FieldMapper ctx, FontTable fontTable) {
        String calendarValue = PropertyValues.getTextOr(block, 37753794, null);
        if (calendarValue != null) {
            Calendar calendar = project.getCalendars().getByGuid(calendarValue);
            if (calendar != null) {
                project.set(Prj.CALENDAR.Clone(), calendar);
            }
        }
        ctx.map(Project.class, project, block);

        Object[] rawRef = {null};
        boolean found = block.getExtendedValues().tryGetValue(Integer.valueOf(37753796), rawRef)
                && TypeUtil.isInstance(rawRef[0], byte[].class);
        Object ext = rawRef[0];
        if (found) {
            new ProjectBlockReader2(project).read(TypeUtil.cast(ext, byte[].class), fontTable);
        }

    }

    private static void linkResourceCalendars(Project project) {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                String guid = r.get(Rsc.GUID.Clone());
                Calendar calendar = project.getCalendars().getByGuid(guid);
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
