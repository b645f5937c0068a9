package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterable;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.EntityType;
import com.aspose.tasks.private_.types.TypeUtil;

import java.util.Iterator;

final class FieldRegistry {
    private static final FieldRegistry instance = new FieldRegistry();
    private final LazyHolder<FieldTable> assignmentFields;
    private final LazyHolder<FieldTable> taskFields;
    private final LazyHolder<FieldTable> resourceAssignmentExtFields;
    private final LazyHolder<FieldTable> taskExtFields;
    private final LazyHolder<FieldTable> calendarFields;
    private final com.aspose.tasks.private_.collection.ItemMap<Integer, CustomFieldInfo> fieldsById;
    private final LazyHolder<FieldTable> projectFields;
    private final LazyHolder<FieldTable> resourceFields;
    private final LazyHolder<FieldTable> extendedFields;

    private FieldRegistry() {
        fieldsById = new com.aspose.tasks.private_.collection.ItemMap<Integer, CustomFieldInfo>();
        assignmentFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createProjectTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        taskFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createAssignmentTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        resourceAssignmentExtFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createTaskTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        taskExtFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createResourceTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        calendarFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createResourceAssignmentExtTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        projectFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createProjectExtTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        resourceFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createCalendarTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
        extendedFields = new LazyHolder<FieldTable>(new ValueFactory() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteArrays.toStringJava(new byte[] {});
            }

            public FieldTable createTable() {
                return FieldRegistry.this.createTaskExtTable();
            }

            @Override
            public Object create() {
                return createTable();
            }
        });
    }

    private void registerAll(final ItemIterable<CustomFieldInfo> fields) {
        synchronized (fieldsById) {
            Iterator iterator = fields.iterator();
            try {
                while (iterator.hasNext()) {
                    CustomFieldInfo field = (CustomFieldInfo) iterator.next();
                    this.fieldsById.addItem(field.getOffset(), field);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    final FieldTable getAssignmentTable() {
        return this.assignmentFields.getValue();
    }

    public final CalendarUid getAssignmentKey() {
        return this.getAssignmentTable().getChangeTracker();
    }

    final FieldTable getTaskTable() {
        return this.taskFields.getValue();
    }

    final FieldTable getResourceAssignmentExtTable() {
        return this.resourceAssignmentExtFields.getValue();
    }

    public final CalendarUid getExtendedKey() {
        return this.getResourceTable().getChangeTracker();
    }

    public final EntityWriterBase getEntity(final EntityType type, final int mpp9FieldId) {
        if (type == TypeUtil.entityTypeOf(Project.class)) {
            return this.getProjectEntity(mpp9FieldId);
        }
        if (type == TypeUtil.entityTypeOf(Task.class)) {
            return this.getTaskEntity(mpp9FieldId);
        }
        if (type == TypeUtil.entityTypeOf(Resource.class)) {
            return this.getResourceEntity(mpp9FieldId);
        }
        if (type == TypeUtil.entityTypeOf(ResourceAssignment.class)) {
            return this.getAssignmentEntity(mpp9FieldId);
        }
        if (type != TypeUtil.entityTypeOf(ExtendedAttributeDefinition.class)) {
            return null;
        }
        throw new ArgumentException(ByteArrays.toStringJava(new byte[] {}), ByteArrays.toStringJava(new byte[] {}));
    }

    static FieldRegistry getInstance() {
        return FieldRegistry.instance;
    }

    final FieldTable getCalendarTable() {
        return this.calendarFields.getValue();
    }

    final FieldTable getProjectTable() {
        return this.projectFields.getValue();
    }

    public final CalendarUid getProjectKey() {
        return this.getProjectTable().getChangeTracker();
    }

    private EntityWriter<Project> getProjectEntity(final int id) {
        CustomFieldInfo field = this.getProjectTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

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
        synchronized (fieldsById) {
            return MapUtil.getOrDefault(fieldsById, id, null);
        }
    }

    private EntityWriter<ResourceAssignment> getAssignmentEntity(final int id) {
        CustomFieldInfo field = this.getAssignmentTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    final FieldTable getResourceTable() {
        return this.resourceFields.getValue();
    }

    public final CalendarUid getDefaultKey() {
        return new CalendarUid(ByteArrays.toStringJava(new byte[] {}));
    }

    private EntityWriter<Resource> getResourceEntity(final int id) {
        CustomFieldInfo field = this.getResourceTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    final FieldTable getExtendedTable() {
        return this.extendedFields.getValue();
    }

    public final CalendarUid getExtendedTableKey() {
        return this.getExtendedTable().getChangeTracker();
    }

    private EntityWriter<Task> getTaskEntity(final int id) {
        CustomFieldInfo field = this.getExtendedTable().getItem(id);
        return (field != null) ? (EntityWriter) field.getOwner() : null;
    }

    private FieldTable createProjectTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        AssignmentFieldTable.populateFields(fieldList);
        this.registerAll(fieldList);
        return new FieldTable(255852544, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createAssignmentTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298121, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298112, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 222298113, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298114, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298115, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298116, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 222298117, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298118, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298119, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 222298120, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298122, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298123, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298124, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298125, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298126, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298127, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298128, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298129, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298130, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298131, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298132, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298133, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298134, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298135, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298136, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298137, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 222298138, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298139, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298140, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 222298141, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 104, 222298142, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 222298143, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298144, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 222298145, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 222298146, ByteArrays.toStringJava(new byte[] {})));
        this.registerAll(fieldList);
        return new FieldTable(222298112, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createTaskTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075328, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075329, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075330, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075331, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075332, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075333, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075334, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 239075335, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075336, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(6, 4, 239075337, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 239075338, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075339, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075340, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075341, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075342, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 239075343, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075344, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 239075345, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075346, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 239075347, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 0, 239075348, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075349, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075350, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 239075351, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 239075352, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075353, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075354, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 239075355, null));
        this.registerAll(fieldList);
        return new FieldTable(239075328, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createResourceTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401920, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401921, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401922, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401923, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401924, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401925, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401926, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401927, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401928, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401929, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401930, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401931, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401932, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401933, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 440401934, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 440401935, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401936, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401937, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401938, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401939, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401940, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401941, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401942, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401943, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401944, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401945, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401946, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401947, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(7, 8, 440401948, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401949, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401950, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401951, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401952, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(16, 8, 440401953, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 440401954, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 2, 440401955, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401956, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401957, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401958, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401959, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401960, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401961, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401962, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401963, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401964, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401965, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401966, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401967, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 440401968, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401969, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401970, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 4, 440401971, ByteArrays.toStringJava(new byte[] {})));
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
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401984, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401985, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401986, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401987, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401988, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401989, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401990, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 440401991, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 440401992, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401993, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401994, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401995, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401996, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401997, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(2, 4, 440401998, ByteArrays.toStringJava(new byte[] {})));
        this.registerAll(fieldList);
        return new FieldTable(440401920, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createResourceAssignmentExtTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293056, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293057, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293058, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293059, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293060, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293061, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293062, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293063, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293064, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293065, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293066, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 373293067, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293068, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293069, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293070, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293071, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293072, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293073, null));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293074, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293075, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293076, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(19, 2, 373293077, null));
        fieldList.addItem(new CustomFieldInfo(0, 0, 373293078, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(5, 8, 373293079, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(20, 0, 373293080, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(25, 16, 373293081, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(17, 4, 373293082, null));
        fieldList.addItem(new CustomFieldInfo(1, 65532, 373293083, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(1, 65532, 373293084, ByteArrays.toStringJava(new byte[] {})));
        fieldList.addItem(new CustomFieldInfo(4, 2, 373293085, null));
        fieldList.addItem(new CustomFieldInfo(1, 512, 373293086, ByteArrays.toStringJava(new byte[] {})));
        this.registerAll(fieldList);
        return new FieldTable(373293056, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createProjectExtTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        ProjectFieldTable.addProjectFields(fieldList);
        this.registerAll(fieldList);
        return new FieldTable(37748736, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createCalendarTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        FieldDefinitionLoader.populateFieldDefinitions(fieldList);
        this.registerAll(fieldList);
        return new FieldTable(205520896, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }

    private FieldTable createTaskExtTable() {
        AssignmentList<CustomFieldInfo> fieldList = new AssignmentList<CustomFieldInfo>();
        TaskFieldRegistry.registerAll(fieldList);
        this.registerAll(fieldList);
        return new FieldTable(188743680, new CalendarUid(ByteArrays.toStringJava(new byte[] {})), new ResourceNoteList<CustomFieldInfo>(fieldList));
    }
}
