package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.TaskPredicate;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

final class MppTaskReader extends com.aspose.tasks.ExtendedAttributeLoader {
    private final com.aspose.tasks.TaskKeyFactory taskLinks = new com.aspose.tasks.TaskKeyFactory();
    private com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.Task> taskByGuid;

    public MppTaskReader(com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.ExtendedAttributeStore> attributes)
    {
        super(com.aspose.tasks.Task.class, attributes);
    }

    private static void addChildren(com.aspose.tasks.Project project, com.aspose.tasks.Task parent, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.Task> taskMap, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef>> keyMap) {
        addChildren(project, parent, taskMap, (com.aspose.tasks.private_.collections.AccessorMap<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef>>)keyMap);
    }

    private static void addChildren(com.aspose.tasks.Project project, com.aspose.tasks.Task parent, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.Task> taskMap, com.aspose.tasks.private_.collections.AccessorMap<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef>> keyMap) {
        com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef> parentKey1 = new com.aspose.tasks.private_.budget.ConstantValue<>();
        com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef> parentKey = null;
        if (parent == null) {
            parent = project.getRootTask();
            parentKey = new com.aspose.tasks.private_.budget.ConstantValue<>();
        }
        else {
            com.aspose.tasks.private_.budget.OutRef out = new com.aspose.tasks.private_.budget.OutRef(parent.get(com.aspose.tasks.Tsk.GUID.Clone()));
            parentKey = new com.aspose.tasks.private_.budget.ConstantValue<>(out);
        }

        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> task = new com.aspose.tasks.private_.collections.ItemList<>();
        // collect the tasks whose parent key matches the current parent
        Iterator iterator = keyMap.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<OutRef, ConstantValue<OutRef>> item = (KeyValuePair<OutRef, ConstantValue<OutRef>>) iterator.next();
                com.aspose.tasks.Task key1 = null;
                boolean same = (item.getValue().isPresent() && parentKey.isPresent() &&
                        com.aspose.tasks.private_.budget.OutRef.sameKey((com.aspose.tasks.private_.budget.OutRef)item.getValue().getValue(com.aspose.tasks.private_.budget.OutRef.class), (com.aspose.tasks.private_.budget.OutRef)parentKey.getValue(com.aspose.tasks.private_.budget.OutRef.class)));

                com.aspose.tasks.Task[] key2 = new com.aspose.tasks.Task[] { key1 };
                if (same && taskMap.tryGetValue(item.getKey().getKey(), key2)) {
                    key1 = key2[0];
                    task.addItem(key1);
                }
            }
        } finally {
            if (TypeUtil.implementsInterface(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }
        // null tasks are attached directly to the root task
        if (com.aspose.tasks.private_.budget.ObjectEquality.areEqual(parent, project.getRootTask())) {
            Iterator iterator1 = taskMap.values().iterator();
            try {
                while (iterator1.hasNext()) {
                    com.aspose.tasks.Task t = (com.aspose.tasks.Task) iterator1.next();
                    if (com.aspose.tasks.NullableBool.to_Boolean(t.get(com.aspose.tasks.Tsk.IS_NULL.Clone()))) {
                        task.addItem(t);
                    }
                }
            } finally {
                if (TypeUtil.implementsInterface(iterator1, CloseableIterator.class)) {
                    ((CloseableIterator) iterator1).close();
                }
            }
        }
        task.sort(new com.aspose.tasks.TaskIdComparator());
        for (int i = 0; i < task.size(); i++) {
            com.aspose.tasks.Task task1 = (com.aspose.tasks.Task)task.get_Item(i);
            parent.getChildren().add(task1);
            task1.setParentTask(parent);
            addChildren(project, task1, taskMap, keyMap);
        }
    }

    private void setManualSchedule(com.aspose.tasks.Task task) {
        if (com.aspose.tasks.ManualScheduleHelper.isManualWithoutText(task)) {
            com.aspose.tasks.ManualScheduleHelper.setManualDates(task, com.aspose.tasks.private_.budget.DateValue.EMPTY.copy(), com.aspose.tasks.private_.budget.DateValue.EMPTY.copy(), task.getParentProject().getDurationZero());
        }
        else {
            com.aspose.tasks.private_.budget.DateValue value1 = (com.aspose.tasks.private_.budget.DateValue)task.getValueAs(com.aspose.tasks.private_.budget.DateValue.class, com.aspose.tasks.Tsk.MANUAL_START.Clone());
            com.aspose.tasks.private_.budget.DateValue value2 = (com.aspose.tasks.private_.budget.DateValue)task.getValueAs(com.aspose.tasks.private_.budget.DateValue.class, com.aspose.tasks.Tsk.MANUAL_FINISH.Clone());
            com.aspose.tasks.Duration span1 = (com.aspose.tasks.Duration)task.getFieldAs(com.aspose.tasks.Duration.class, com.aspose.tasks.Tsk.DURATION.Clone());
            com.aspose.tasks.ManualScheduleHelper.setManualDates(task, value1.copy(), value2.copy(), span1.Clone());
        }
    }

    @Override
    protected int getEntityType() {
        return 2;
    }

    protected com.aspose.tasks.Task createTask(com.aspose.tasks.Project project, com.aspose.tasks.ExtendedAttributeStore attributeGroup) {
        com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef> parent = com.aspose.tasks.PropertyValues.getReference(attributeGroup, 188744823).copy();
        if (!parent.isPresent()) {
            throw new ArgumentException(Strings.decode(new byte[]{}));
        }
        return com.aspose.tasks.MapLookup.get(this.taskByGuid, ((com.aspose.tasks.private_.budget.OutRef)parent.get()).getKey());
    }

    @Override
    protected com.aspose.tasks.private_.budget.OutRef getAttributeKey(com.aspose.tasks.ExtendedAttributeStore attributeGroup) {
        return (com.aspose.tasks.private_.budget.OutRef)com.aspose.tasks.PropertyValues.getReference(attributeGroup, 188744823).getValue(com.aspose.tasks.private_.budget.OutRef.class);
    }

    private static void readBaselineFields(TaskBaseline baseline, Dictionary<Integer, Object> mapBaseline) {
        Iterator iterator = mapBaseline.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Object> kvp = (KeyValuePair<Integer, Object>) iterator.next();
                Object val = kvp.getValue();
                switch (kvp.getKey()) {
                    case 188743681:
                        baseline.setWork((com.aspose.tasks.Duration)TypeUtil.cast(val, com.aspose.tasks.Duration.class).Clone());
                        continue;
                    case 188743686:
                        baseline.setCost(TypeUtil.cast(val, CurrencyValue.class).getValue());
                        continue;
                    case 188743707:
                        baseline.setDuration(com.aspose.tasks.Duration.withTimeSpan(baseline.getDuration().Clone(),(TypeUtil.cast(val, com.aspose.tasks.Duration.class).getTimeSpanValue().getTicks())).Clone());
                        continue;
                    case 188743723:
                        baseline.setStart((DateValue)ConstantValue.unwrap((ConstantValue)val));
                        continue;
                    case 188743724:
                        baseline.setFinish((DateValue)ConstantValue.unwrap((ConstantValue)val));
                        continue;
                    case 188743859:
                        baseline.setDuration(com.aspose.tasks.Duration.addTimeSpan((com.aspose.tasks.Duration)baseline.getDuration().Clone(), com.aspose.tasks.TimeUnitConverter.convert(com.aspose.tasks.private_.budget.NumberValue.toNumber(val))).Clone());
                        continue;
                    case 188744160:
                        baseline.setFixedCost(TypeUtil.scaleCurrency((CurrencyValue)val, 15));
                        continue;
                    default:
                        continue;
                }
            }
        } finally {
            if (TypeUtil.implementsInterface(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    protected void readBaselines(Task task, ExtendedAttributeStore attributeGroup) {
        Iterator iterator = attributeGroup.getAttributeMap().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Short, Dictionary<Integer, Object>> kvp = (KeyValuePair<Short, Dictionary<Integer, Object>>) iterator.next();
                TaskBaseline baseline = new TaskBaseline(task);
                baseline.setBaselineNumber(kvp.getKey().shortValue());
                readBaselineFields(baseline, kvp.getValue());
                task.getBaselines().add(baseline);
            }
        } finally {
            if (TypeUtil.implementsInterface(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    @Override
    protected void loadItems(Project project, ItemList groups) throws Exception {
        Iterable iterable = new FilteringIterator<>(groups, new TaskPredicate<ExtendedAttributeStore>() {
            @Override
            public boolean test(ExtendedAttributeStore group) {
                return group.getOwnerCount() == 2;
            }
        });

        taskByGuid = new Dictionary<OutRef, Task>();
        Dictionary<com.aspose.tasks.private_.budget.OutRef, com.aspose.tasks.private_.budget.ConstantValue<com.aspose.tasks.private_.budget.OutRef>> taskKeys = new Dictionary<OutRef, ConstantValue<OutRef>>();

        for (ExtendedAttributeStore group : (Iterable<ExtendedAttributeStore>) iterable) {
            if (group.getExtendedValues() == null) {
                continue;
            }

            registerTask(project, group, taskKeys);
        }

        addChildren(project, project.getRootTask(), taskByGuid, (Dictionary<OutRef, ConstantValue<OutRef>>)taskKeys);
        project.eventDispatcher.flush();
        project.updateUidCounter();
        project.applyTaskFormatting();
        project.runPostLoadUpdates();
    }

    private void registerTask(Project project, ExtendedAttributeStore attributeGroup, Dictionary<OutRef, ConstantValue<OutRef>> taskKeys) {
        ConstantValue<Integer> entityUid = PropertyValues.getOptionalInt(attributeGroup, 188743766).copy();
        if (!entityUid.isPresent() || (entityUid.get()) < 0) {
            return;
        }

        ConstantValue<OutRef> parent = PropertyValues.getReference(attributeGroup, 188744831).copy();
        boolean attr = PropertyValues.getBooleanOr(attributeGroup, 188743839, false);
        Task task = (!parent.isPresent()) && !attr
                ? project.getRootTask()
                : new Task(project);

        this.taskLinks.loadFields(Task.class, task, attributeGroup);

        if ((task.get(com.aspose.tasks.Tsk.UID.Clone())) < 0) {
            return;
        }
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            this.setManualSchedule(task);
        }
        if (!NullableBool.to_Boolean(task.get(com.aspose.tasks.Tsk.IS_NULL.Clone()))) {
            OutRef taskGuid = new OutRef(task.get(com.aspose.tasks.Tsk.GUID.Clone()));
            this.taskByGuid.addItem(taskGuid.getKey(),task);
            this.attributeMap.addItem(taskGuid.getKey(),attributeGroup);
        } else {
            // null tasks without a GUID get a newly generated one
            OutRef taskGuid = new OutRef();
            if(StringHelper.isNilGuid((task.get(Tsk.GUID.Clone())))){
                OutRef.generator().fill(taskGuid);
                task.set(Tsk.GUID.Clone(), StringHelper.formatGuid(taskGuid.getKey()));
            }else {
                taskGuid = new OutRef(task.get(com.aspose.tasks.Tsk.GUID.Clone()));
            }
            this.taskByGuid.addItem(taskGuid.getKey(),task);
        }

        taskKeys.addItem(new OutRef(task.get(Tsk.GUID.Clone())),parent.copy());

    }

    @Override
    protected void applyAttributes(TaskNode task, ExtendedAttributeStore attributeGroup) {
        this.readBaselines((Task)task, attributeGroup);
    }

    @Override
    protected TaskNode createEntity(Project project, ExtendedAttributeStore attributeGroup) {
        return this.createTask(project, attributeGroup);
    }
}
