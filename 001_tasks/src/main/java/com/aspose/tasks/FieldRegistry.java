/*
 * Keeps one shared registry of custom-field descriptors, split into eight tables that are built on
 * demand and indexed together by offset. Each table sits in a LazyHolder whose supplier calls one
 * create method. That method fills an ItemList with CustomFieldInfo entries, either inline or
 * through a helper class, adds them to the shared fieldsById index through registerAll, and wraps
 * the list in an ItemMap. The table accessors and key getters read through the holders, getEntity
 * picks a table by entity Type and returns the matching field's owner, and findField forces every
 * holder before searching the index. fieldsById is the only mutable state shared across tables,
 * and each access to its contents in this class holds a lock on that dictionary.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The class is final and its constructor is private, so getInstance is the only way to reach the
 * registry, its tables and its index.
 */
final class FieldRegistry {
    /**
     * Created during class initialization, so getInstance never returns null and every caller
     * shares the same holders and the same id index.
     */
    private static final FieldRegistry instance = new FieldRegistry();
    /**
     * Holds the table built by createProjectTable, whose entries come from AssignmentFieldTable;
     * getAssignmentTable, getAssignmentKey and the ResourceAssignment branch of getEntity read it.
     */
    private final LazyHolder<ItemMap> assignmentFields;
    /**
     * Holds the 35-entry inline table from createAssignmentTable; getTaskTable and findField read
     * it.
     */
    private final LazyHolder<ItemMap> taskFields;
    /**
     * Holds the 28-entry inline table from createTaskTable; getResourceAssignmentExtTable and
     * findField read it.
     */
    private final LazyHolder<ItemMap> resourceAssignmentExtFields;
    /**
     * Holds the 79-entry inline table from createResourceTable; no accessor returns this holder,
     * so only findField forces its fields into the index.
     */
    private final LazyHolder<ItemMap> taskExtFields;
    /**
     * Holds the 31-entry inline table from createResourceAssignmentExtTable; getCalendarTable and
     * findField read it.
     */
    private final LazyHolder<ItemMap> calendarFields;
    /**
     * Maps each registered field's getOffset value to the field and also serves as the lock
     * object; registerAll and findField touch its contents only inside synchronized blocks on it.
     */
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, CustomFieldInfo> fieldsById;
    /**
     * Holds the table from createProjectExtTable, filled by ProjectFieldTable; getProjectKey and
     * the Project branch of getEntity go through it.
     */
    private final LazyHolder<ItemMap> projectFields;
    /**
     * Holds the table from createCalendarTable, filled by FieldDefinitionLoader; getResourceTable,
     * getExtendedKey and the Resource branch of getEntity use it.
     */
    private final LazyHolder<ItemMap> resourceFields;
    /**
     * Holds the table from createTaskExtTable, filled by TaskFieldRegistry; getExtendedTableKey
     * and the Task branch of getEntity use it.
     */
    private final LazyHolder<ItemMap> extendedFields;

    /**
     * The index is assigned before any holder, so it already exists whenever a supplier's compute
     * runs registerAll. The constructor calls no create method itself; each one is reached only
     * through a supplier.
     */
    private FieldRegistry() {
        fieldsById = new com.aspose.tasks.private_.collections.Dictionary<Integer, CustomFieldInfo>();
        // All eight suppliers have the same shape: compute forwards to createTable, which calls
        // one create method on the enclosing registry through FieldRegistry.this.
        assignmentFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                // Appends a decoded suffix to this supplier's identity hash code, so the id
                // depends on the supplier object and not on the table it builds.
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createProjectTable();
            }

            @Override
            public ItemMap compute() {
                // The holder calls compute to produce its value. Because compute only forwards to
                // createTable, changes to a table's contents belong in the matching create method,
                // not here.
                return createTable();
            }
        });
        // Builds the table for taskFields through createAssignmentTable; the id and compute follow
        // the first supplier.
        taskFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createAssignmentTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for resourceAssignmentExtFields through createTaskTable.
        resourceAssignmentExtFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createTaskTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for taskExtFields through createResourceTable.
        taskExtFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createResourceTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for calendarFields through createResourceAssignmentExtTable.
        calendarFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createResourceAssignmentExtTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for projectFields through createProjectExtTable.
        projectFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createProjectExtTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for resourceFields through createCalendarTable.
        resourceFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createCalendarTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
        // Builds the table for extendedFields through createTaskExtTable.
        extendedFields = new LazyHolder<ItemMap>(new ResultSupplier<ItemMap>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
            }

            public ItemMap createTable() {
                return FieldRegistry.this.createTaskExtTable();
            }

            @Override
            public ItemMap compute() {
                return createTable();
            }
        });
    }

    /**
     * Adds each field to fieldsById under its getOffset value. The lock is held for the whole
     * pass, so a concurrent findField sees none or all of one batch, never half of it.
     */
    private void registerAll(final AssignmentList<CustomFieldInfo> fields) {
        synchronized (fieldsById) {
            // The iterator is raw, so each element needs the cast to CustomFieldInfo below.
            Iterator iterator = fields.iterator();
            try {
                while (iterator.hasNext()) {
                    CustomFieldInfo field = (CustomFieldInfo) iterator.next();
                    this.fieldsById.addItem(field.getOffset(), field);
                }
            } finally {
                // Runs even when addItem or the cast throws midway. A ClosableIterator is then
                // still disposed, and entries added before the failure stay in the index.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Reads through assignmentFields, so the first call builds the AssignmentFieldTable-based
     * table and registers its fields.
     */
    final ItemMap getAssignmentTable() {
        return this.assignmentFields.getValue();
    }

    public final CalendarUid getAssignmentKey() {
        // The change tracker comes from the table, so this call also builds that table and its
        // index entries if they are not there yet.
        return this.getAssignmentTable().getChangeTracker();
    }

    /**
     * Returns the table produced by createAssignmentTable.
     */
    final ItemMap getTaskTable() {
        return this.taskFields.getValue();
    }

    /**
     * Returns the table produced by createTaskTable.
     */
    final ItemMap getResourceAssignmentExtTable() {
        return this.resourceAssignmentExtFields.getValue();
    }

    /**
     * Takes the tracker from getResourceTable, the FieldDefinitionLoader table; the tracker of
     * extendedFields comes from getExtendedTableKey.
     */
    public final CalendarUid getExtendedKey() {
        return this.getResourceTable().getChangeTracker();
    }

    /**
     * Dispatches on exact Type identity. Project, Task, Resource and ResourceAssignment each look
     * up mpp9FieldId in their own table and return the owner of the matching field. For example,
     * Task.class goes to getTaskEntity, which searches the TaskFieldRegistry table in
     * extendedFields. A null type matches none of the branches and yields null.
     */
    public final ResourceFilter getEntity(final Type type, final int mpp9FieldId) {
        if (type == TypeUtil.typeOf(Project.class)) {
            return this.getProjectEntity(mpp9FieldId);
        }
        if (type == TypeUtil.typeOf(Task.class)) {
            return this.getTaskEntity(mpp9FieldId);
        }
        if (type == TypeUtil.typeOf(Resource.class)) {
            return this.getResourceEntity(mpp9FieldId);
        }
        if (type == TypeUtil.typeOf(ResourceAssignment.class)) {
            return this.getAssignmentEntity(mpp9FieldId);
        }
        // The test is inverted: every unmatched type other than ExtendedAttributeDefinition
        // returns null here, so only that type reaches the ArgumentException below.
        if (type != TypeUtil.typeOf(ExtendedAttributeDefinition.class)) {
            return null;
        }
        throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }

    /**
     * Returns the same instance on every call. No locking is needed because the static field is
     * set once during class initialization.
     */
    static FieldRegistry getInstance() {
        return FieldRegistry.instance;
    }

    final ItemMap getCalendarTable() {
        // Returns the table produced by createResourceAssignmentExtTable.
        return this.calendarFields.getValue();
    }

    final ItemMap getProjectTable() {
        // Returns the table produced by createProjectExtTable.
        return this.projectFields.getValue();
    }

    /**
     * The tracker comes from the ProjectFieldTable table in projectFields, which this call builds
     * if needed.
     */
    public final CalendarUid getProjectKey() {
        return this.getProjectTable().getChangeTracker();
    }

    /**
     * Looks id up in the project table and casts the field's owner to EntityWriter. When getItem
     * returns null the result is null, so getEntity passes "no such field" on to its caller.
     */
    private EntityWriter<Project> getProjectEntity(final int id) {
        CustomFieldInfo field = this.getProjectTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    /**
     * Forces all eight holders before the lookup, because fieldsById holds only the fields of
     * tables already built. Skipping one holder would make ids from that table return null. An id
     * absent from every table returns null.
     */
    final CustomFieldInfo findField(final int id) {
        // Every table registers its fields in the id index when it is first built.
        this.assignmentFields.ensureInitialized();
        this.taskFields.ensureInitialized();
        this.resourceAssignmentExtFields.ensureInitialized();
        this.taskExtFields.ensureInitialized();
        this.calendarFields.ensureInitialized();
        this.projectFields.ensureInitialized();
        this.resourceFields.ensureInitialized();
        this.extendedFields.ensureInitialized();
        // Locking here pairs with registerAll, so a lookup never runs while another thread is
        // adding a batch.
        synchronized (fieldsById) {
            return DictionaryHelper.getOrDefault(fieldsById, id, null);
        }
    }

    /**
     * Same lookup as getProjectEntity, but against the AssignmentFieldTable table in
     * assignmentFields.
     */
    private EntityWriter<ResourceAssignment> getAssignmentEntity(final int id) {
        CustomFieldInfo field = this.getAssignmentTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    /**
     * Returns the table produced by createCalendarTable from FieldDefinitionLoader.
     */
    final ItemMap getResourceTable() {
        return this.resourceFields.getValue();
    }

    /**
     * Builds a new CalendarUid on every call, so callers get distinct objects made from the same
     * decoded constant and none of them comes from a table.
     */
    public final CalendarUid getDefaultKey() {
        return new CalendarUid(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Resource ids are looked up in resourceFields, the FieldDefinitionLoader table, and a missing
     * id yields null.
     */
    private EntityWriter<Resource> getResourceEntity(final int id) {
        CustomFieldInfo field = this.getResourceTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    /**
     * Returns the table produced by createTaskExtTable from TaskFieldRegistry.
     */
    final ItemMap getExtendedTable() {
        return this.extendedFields.getValue();
    }

    /**
     * Reads the tracker of the extendedFields table, so the first call builds it and registers its
     * fields.
     */
    public final CalendarUid getExtendedTableKey() {
        return this.getExtendedTable().getChangeTracker();
    }

    /**
     * Task ids are looked up in the extendedFields table, not in taskFields; a missing id yields
     * null.
     */
    private EntityWriter<Task> getTaskEntity(final int id) {
        CustomFieldInfo field = this.getExtendedTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    /**
     * Fills the list through AssignmentFieldTable and registers it, then wraps it. Registration
     * comes before the ItemMap is created, so findField can see these fields even though the table
     * object is not built yet.
     */
    private ItemMap createProjectTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        AssignmentFieldTable.populateFields(fieldList);
        this.registerAll(fieldList);
        // The first argument is a fixed constant, and the CalendarUid built here is a new object
        // for each table build.
        return new ItemMap(255852544, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Adds 35 entries whose third arguments run from 222298112 to 222298146, each used once. The
     * first entry added is 222298121, so the list is not in ascending order of that argument.
     */
    private ItemMap createAssignmentTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298121, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298112, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 222298113, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298114, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298115, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298116, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 222298117, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298118, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298119, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 222298120, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298122, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298123, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298124, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298125, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298126, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298127, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298128, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298129, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298130, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298131, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298132, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298133, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298134, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298135, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298136, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298137, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298138, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298139, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298140, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298141, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 104, 222298142, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 222298143, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298144, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298145, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298146, StringDecoder.decode(new byte[] {})));
        // Must come after the last addItem; an entry added below this line would be in the table
        // but missing from fieldsById, and findField would not find it.
        this.registerAll(fieldList);
        // The first argument, 222298112, equals the smallest third argument in the list.
        return new ItemMap(222298112, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Adds 28 entries, 239075328 to 239075355 in ascending order. The last three pass null as the
     * final argument instead of a decoded string.
     */
    private ItemMap createTaskTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075328, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075329, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075330, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075331, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075332, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075333, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075334, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 239075335, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075336, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(6, 4, 239075337, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 239075338, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075339, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075340, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075341, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075342, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075343, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075344, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075345, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075346, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075347, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 0, 239075348, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075349, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075350, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075351, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 239075352, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075353, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075354, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075355, null));
        // Registers all 28 entries before the ItemMap exists, as in the other create methods.
        this.registerAll(fieldList);
        // The first argument, 239075328, equals the first and smallest third argument added above.
        return new ItemMap(239075328, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Adds 79 entries, 440401920 to 440401998 in ascending order, so 440401998 - 440401920 + 1 =
     * 79. Several entries, such as 440401972 to 440401983, pass null as the final argument.
     */
    private ItemMap createResourceTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401920, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401921, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401922, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401923, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401924, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401925, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401926, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401927, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401928, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401929, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401930, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401931, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401932, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401933, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401934, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401935, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401936, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401937, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401938, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401939, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401940, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401941, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401942, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401943, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401944, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401945, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401946, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401947, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401948, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401949, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401950, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401951, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401952, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401953, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401954, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 2, 440401955, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401956, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401957, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401958, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401959, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401960, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401961, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401962, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401963, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401964, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401965, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401966, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401967, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401968, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401969, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401970, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 4, 440401971, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401972, null));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401973, null));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401974, null));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401975, null));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401976, null));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401977, null));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401978, null));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401979, null));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401980, null));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401981, null));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401982, null));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401983, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401984, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401985, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401986, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401987, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401988, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401989, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401990, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401991, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401992, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401993, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401994, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401995, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401996, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401997, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401998, StringDecoder.decode(new byte[] {})));
        // Puts all 79 offsets into the shared index in one locked pass.
        this.registerAll(fieldList);
        // The first argument, 440401920, equals the first third argument in the list.
        return new ItemMap(440401920, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Adds 31 entries, 373293056 to 373293086 in ascending order. Only 373293083 and 373293084
     * have 65532 as their second argument; no other entry in the class uses that value.
     */
    private ItemMap createResourceAssignmentExtTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293056, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293057, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293058, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293059, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293060, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293061, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293062, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293063, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293064, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293065, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293066, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 373293067, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293068, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293069, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293070, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293071, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293072, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293073, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293074, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293075, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293076, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 373293077, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293078, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(5, 8, 373293079, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 373293080, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293081, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293082, null));
        fieldList.addItem(new CustomFieldInfo(1, 65532, 373293083, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 65532, 373293084, StringDecoder.decode(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293085, null));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293086, StringDecoder.decode(new byte[] {})));
        // Registers the batch under the index lock before the table is wrapped.
        this.registerAll(fieldList);
        // The first argument, 373293056, equals the smallest third argument added above.
        return new ItemMap(373293056, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Follows the same build, register and wrap order as createProjectTable, with entries supplied
     * by ProjectFieldTable.addProjectFields.
     */
    private ItemMap createProjectExtTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        ProjectFieldTable.addProjectFields(fieldList);
        this.registerAll(fieldList);
        return new ItemMap(37748736, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Follows the same order, with entries supplied by
     * FieldDefinitionLoader.populateFieldDefinitions.
     */
    private ItemMap createCalendarTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        FieldDefinitionLoader.populateFieldDefinitions(fieldList);
        this.registerAll(fieldList);
        return new ItemMap(205520896, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    /**
     * Follows the same order, with entries supplied by TaskFieldRegistry.registerAll. That is a
     * separate static method, not this class's private registerAll, which runs on the next line.
     */
    private ItemMap createTaskExtTable() {
        ItemList<CustomFieldInfo> fieldList = new ItemList<CustomFieldInfo>();
        TaskFieldRegistry.registerAll(fieldList);
        this.registerAll(fieldList);
        return new ItemMap(188743680, new CalendarUid(StringDecoder.decode(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }
}
