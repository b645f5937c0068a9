package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/// <summary>
/// Reads the P5 variant of Primavera task records.
/// </summary>
class PrimaveraTaskReader5 {
    /// <summary>
    /// Gets the child tasks.
    /// </summary>
    private ItemList<Task> childTasks;

    /// <summary>
    /// Gets the child tasks.
    /// </summary>
    final ItemList<Task> getChildTasks() {
        return this.childTasks;
    }

    /// <summary>
    /// Sets the child tasks.
    /// </summary>
    private void setChildTasks(ItemList<Task> value) {
        this.childTasks = value;
    }

    /// <summary>
    /// Gets the task by uid lookup table.
    /// </summary>
    private Dictionary<Integer, Task> tasksById;

    /// <summary>
    /// Gets the task by uid lookup table.
    /// </summary>
    final Dictionary<Integer, Task> getTasksById() {
        return this.tasksById;
    }

    /// <summary>
    /// Sets the task by uid lookup table.
    /// </summary>
    private void setTasksById(Dictionary<Integer, Task> value) {
        this.tasksById = value;
    }

    /// <summary>
    /// Gets the tasks grouped by key.
    /// </summary>
    private Dictionary<Integer, ItemList<Task>> tasksByKey;

    /// <summary>
    /// Gets the tasks grouped by key.
    /// </summary>
    final Dictionary<Integer, ItemList<Task>> getTasksByKey() {
        return this.tasksByKey;
    }

    /// <summary>
    /// Sets the tasks grouped by key.
    /// </summary>
    private void setTasksByKey(Dictionary<Integer, ItemList<Task>> value) {
        this.tasksByKey = value;
    }

    /// <summary>
    /// The underlying project.
    /// </summary>
    private final Project project;
    /// <summary>
    /// The field names of the table.
    /// </summary>
    private final String[] fieldNames;

    /// <summary>
    /// Creates a reader for the given field names.
    /// </summary>
    public PrimaveraTaskReader5(Project project, String[] fieldNames, int uid) {
        this.project = project;
        setTasksByKey(new Dictionary<Integer, ItemList<Task>>());
        setTasksById(new Dictionary<Integer, Task>());
        setChildTasks(new ItemList<Task>());
        this.fieldNames = fieldNames;
        this.filterUid = uid;
        this.taskCount = 0;
        this.fieldNameHash = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// The index field name table.
    /// </summary>
    private static final NameTable FIELD_INDEX =
        new NameTable(StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// The id given to the next task.
    /// </summary>
    private int taskCount;

    /// <summary>
    /// The index of the filter column.
    /// </summary>
    private final int fieldNameHash;

    /// <summary>
    /// The grouping key text of the currently parsed task.
    /// </summary>
    private String wbsCode;
    /// <summary>
    /// The id to filter for; zero or less reads all rows.
    /// </summary>
    private final int filterUid;

    /// <summary>
    /// Adds the task into the index.
    /// </summary>
    private void addToKeyGroup(Task currentTask) {
        if (StringUtil.isNullOrEmpty(this.wbsCode)) {
            return;
        }

        int key = ConstantMapper.parseIntegerValue(this.wbsCode);
        ItemList[] groups = new ItemList[] { null };
        boolean isMissing = !this.getTasksByKey().tryGetValue(Integer.valueOf(key), groups);
        ItemList group = groups[0];

        if (isMissing) {
            group = new ItemList<Task>();
            group.addItem(currentTask);
            this.getTasksByKey().addItem(Integer.valueOf(key), group);
        } else {
            group.addItem(currentTask);
        }
    }

    /// <summary>
    /// Reads the task.
    /// </summary>
    final Task readTask(FieldValueReader reader) {
        int parentUid = reader.getInteger(this.fieldNameHash);

        if (this.filterUid > 0 && parentUid != this.filterUid) {
            return null;
        }

        Task result = new Task(this.project);
        result.setPrimaveraProperties(new PrimaveraTaskProperties());
        result.set(Tsk.IS_SUMMARY.Clone(), (Boolean)true);
        result.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        result.set(Tsk.ID.Clone(), (Integer)(this.taskCount));

        this.readFields(reader, result);

        this.addToKeyGroup(result);
        this.taskCount++;
        this.getTasksById().addItem(Integer.valueOf(result.getUid()), result);

        return result;
    }
    
    /// <summary>
    /// Applies one field value to the task.
    /// </summary>
    private void applyField(String fieldName, CachedRowAccessor dataAccess, Task result) {
        switch (PrimaveraTaskReader5.FIELD_INDEX.indexOf(fieldName)) {
        case 0: {
                int id = dataAccess.getIntValue();
                result.setField(Integer.class, Tsk.UID.Clone(), Integer.valueOf(id));
                break;
            }
        case 1:
            this.project.set(Prj.AUTHOR.Clone(), dataAccess.getStringValue());
            break;
        case 2:
            result.set(Tsk.WBS.Clone(), dataAccess.getStringValue());
            break;
        case 3: {
                if (dataAccess.isFlagged()) {
                    int current = dataAccess.getIntValue();
                    result.getPrimaveraProperties().setSequenceNumber(current);
                    result.setScale((double) current);
                }

                break;
            }
        case 4:
            if (dataAccess.isSet()) {
                this.getChildTasks().addItem(result);
            }
            break;
        case 5:
            result.set(Tsk.NAME.Clone(), dataAccess.getStringValue());
            break;
        case 6:
            this.wbsCode = dataAccess.getStringValue();
            break;
        case 7:
            result.setCostAttribute(Tsk.COST.Clone(), dataAccess.getCurrencyValue().copy());
            break;
        case 8:
            if (dataAccess.isFlagged()) {
                result.setDateAttribute(Tsk.START.Clone(), dataAccess.getPointValue().copy());
            }
            break;
        case 9:
            if (dataAccess.isFlagged()) {
                result.setDateAttribute(Tsk.FINISH.Clone(), dataAccess.getPointValue().copy());
            }
            break;
        case 10: {
                result.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(dataAccess.getRawValue()));
                break;
            }
        default:
            break;
        }
    }
 
    /// <summary>
    /// Reads all fields of the row.
    /// </summary>
    private void readFields(FieldValueReader reader, Task result) {
        CachedRowAccessor accessor = new CachedRowAccessor(reader);

        for(int i = 1; i < this.fieldNames.length; i++) {
            accessor.setIndex(i);
            this.applyField(this.fieldNames[i], accessor, result);
        }
    }
}
