package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ClassKey;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

final class FieldCatalog {
    private final static FieldCatalog INSTANCE = new FieldCatalog();
    private final Dictionary<Integer, FieldInfo> fieldsById = new Dictionary<Integer, FieldInfo>();

    // region Field Type Definitions
    private final Lazy<TaskBaselineSet> resourceAssignmentFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createResourceAssignmentFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> summaryFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createSummaryFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> extendedFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createExtendedFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> timephasedFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createTimephasedFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> assignmentFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createAssignmentFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> projectFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createProjectFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> resourceFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createResourceFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    private final Lazy<TaskBaselineSet> taskFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + elv.a(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createTaskFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    // endregion

    private FieldCatalog() {
    }

    final TaskBaselineSet getResourceAssignmentFields() {
        return resourceAssignmentFields.get();
    }

    public final OutRef getResourceAssignmentName() {
        return getResourceAssignmentFields().getName();
    }

    final TaskBaselineSet getSummaryFields() {
        return summaryFields.get();
    }

    final TaskBaselineSet getExtendedFields() {
        return extendedFields.get();
    }

    public final OutRef getResourceName() {
        return getResourceFields().getName();
    }

    public final ItemInfoHolder getByType(ClassKey zk, int i) {
        if (zk == TypeUtil.typeOf(Project.class)) {
            return getProject(i);
        } else if (zk == TypeUtil.typeOf(Task.class)) {
            return getTask(i);
        } else if (zk == TypeUtil.typeOf(Resource.class)) {
            return getResource(i);
        } else if (zk == TypeUtil.typeOf(ResourceAssignment.class)) {
            return getResourceAssignment(i);
        } else if (zk == TypeUtil.typeOf(ExtendedAttributeDefinition.class)) {
            throw new ArgumentException(elv.a(new byte[]{}),
                    elv.a(new byte[]{}));
        }

        return null;
    }

    static FieldCatalog getInstance() {
        return INSTANCE;
    }

    final TaskBaselineSet getAssignmentFields() {
        return assignmentFields.get();
    }

    final TaskBaselineSet getProjectFields() {
        return projectFields.get();
    }

    public final OutRef getProjectName() {
        return getProjectFields().getName();
    }

    private ResourceFieldHandler<Project> getProject(int i) {
        FieldInfo field = getProjectFields().findField(i);
        return field != null ? (ResourceFieldHandler<Project>) field.getHandler() : null;
    }

    final FieldInfo getFieldById(int i) {
        // Builds every field group so that fieldsById is populated before the lookup.
        resourceAssignmentFields.initialize();
        summaryFields.initialize();
        extendedFields.initialize();
        timephasedFields.initialize();
        assignmentFields.initialize();
        projectFields.initialize();
        resourceFields.initialize();
        taskFields.initialize();

        synchronized (fieldsById) {
            FieldInfo result = MapLookup.getOrDefault(fieldsById, Integer.valueOf(i), null);
            return result;
        }
    }

    private ResourceFieldHandler<ResourceAssignment> getResourceAssignment(int i) {
        FieldInfo field = getResourceAssignmentFields().findField(i);
        return field != null ? (ResourceFieldHandler<ResourceAssignment>) field.getHandler() : null;
    }

    final TaskBaselineSet getResourceFields() {
        return resourceFields.get();
    }

    public final OutRef getConstantName() {
        return new OutRef(elv.a(new byte[]{}));
    }

    private ResourceFieldHandler<Resource> getResource(int i) {
        FieldInfo field = getResourceFields().findField(i);
        return field != null ? (ResourceFieldHandler<Resource>) field.getHandler() : null;
    }

    final TaskBaselineSet getTaskFields() {
        return taskFields.get();
    }

    public final OutRef getTaskName() {
        return getTaskFields().getName();
    }

    private ResourceFieldHandler<Task> getTask(int i) {
        FieldInfo field = getTaskFields().findField(i);
        return field != null ? (ResourceFieldHandler<Task>) field.getHandler() : null;
    }

    // #region Field Type Defintions Creation

    private TaskBaselineSet createResourceAssignmentFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        FieldDefinitionRegistry.addAllFieldDefinitions(fields);
        addAllFields(fields);

        return new TaskBaselineSet(255852544, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createSummaryFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        fields.addItem(new FieldInfo(17, 4, 222298121, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298112, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 222298113, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298114, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298115, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298116, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 222298117, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298118, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298119, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 222298120, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298122, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298123, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298124, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298125, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298126, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298127, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298128, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298129, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298130, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298131, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298132, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298133, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298134, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298135, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298136, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298137, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298138, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298139, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298140, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298141, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 104, 222298142, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 222298143, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298144, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298145, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298146, elv.a(new byte[]{})));

        addAllFields(fields);

        return new TaskBaselineSet(222298112, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createExtendedFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        fields.addItem(new FieldInfo(17, 4, 239075328, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075329, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075330, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075331, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075332, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075333, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075334, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 239075335, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 239075336, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(6, 4, 239075337, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 239075338, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075339, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075340, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075341, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075342, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075343, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 239075344, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075345, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075346, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075347, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 0, 239075348, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075349, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075350, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075351, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 239075352, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 239075353, null));
        fields.addItem(new FieldInfo(4, 2, 239075354, null));
        fields.addItem(new FieldInfo(4, 2, 239075355, null));

        addAllFields(fields);

        return new TaskBaselineSet(239075328, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createTimephasedFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        fields.addItem(new FieldInfo(17, 4, 440401920, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401921, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401922, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401923, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401924, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401925, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401926, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401927, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401928, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401929, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401930, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401931, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401932, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401933, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401934, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401935, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401936, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401937, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401938, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401939, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401940, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401941, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401942, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401943, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401944, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401945, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401946, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401947, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401948, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401949, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401950, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401951, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401952, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401953, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401954, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 2, 440401955, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401956, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401957, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401958, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401959, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401960, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401961, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401962, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401963, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401964, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401965, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401966, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401967, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401968, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401969, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401970, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 4, 440401971, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401972, null));
        fields.addItem(new FieldInfo(2, 4, 440401973, null));
        fields.addItem(new FieldInfo(2, 4, 440401974, null));
        fields.addItem(new FieldInfo(7, 8, 440401975, null));
        fields.addItem(new FieldInfo(16, 8, 440401976, null));
        fields.addItem(new FieldInfo(19, 2, 440401977, null));
        fields.addItem(new FieldInfo(25, 16, 440401978, null));
        fields.addItem(new FieldInfo(1, 512, 440401979, null));
        fields.addItem(new FieldInfo(2, 4, 440401980, null));
        fields.addItem(new FieldInfo(25, 16, 440401981, null));
        fields.addItem(new FieldInfo(1, 512, 440401982, null));
        fields.addItem(new FieldInfo(1, 512, 440401983, null));
        fields.addItem(new FieldInfo(4, 2, 440401984, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401985, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401986, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401987, null));
        fields.addItem(new FieldInfo(4, 2, 440401988, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401989, null));
        fields.addItem(new FieldInfo(0, 0, 440401990, null));
        fields.addItem(new FieldInfo(0, 0, 440401991, null));
        fields.addItem(new FieldInfo(4, 2, 440401992, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401993, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401994, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401995, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401996, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401997, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401998, elv.a(new byte[]{})));

        addAllFields(fields);

        return new TaskBaselineSet(440401920, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createAssignmentFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        fields.addItem(new FieldInfo(17, 4, 373293056, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293057, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293058, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293059, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293060, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293061, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293062, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293063, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293064, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293065, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293066, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 373293067, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293068, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293069, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293070, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293071, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293072, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293073, null));
        fields.addItem(new FieldInfo(4, 2, 373293074, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293075, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293076, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 373293077, null));
        fields.addItem(new FieldInfo(0, 0, 373293078, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(5, 8, 373293079, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 373293080, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293081, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293082, null));
        fields.addItem(new FieldInfo(1, 65532, 373293083, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(1, 65532, 373293084, elv.a(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293085, null));
        fields.addItem(new FieldInfo(1, 512, 373293086, elv.a(new byte[]{})));

        addAllFields(fields);

        return new TaskBaselineSet(373293056, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createProjectFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        FieldRegistry.addProjectFields(fields);

        addAllFields(fields);

        return new TaskBaselineSet(37748736, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createResourceFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        FieldDefinitions.registerAll(fields);

        addAllFields(fields);

        return new TaskBaselineSet(205520896, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createTaskFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        RecordTable2.populateFields(fields);

        addAllFields(fields);

        return new TaskBaselineSet(188743680, new OutRef(elv.a(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private void addAllFields(ItemIterable<FieldInfo> fields) {
        synchronized (fieldsById) {
            Iterator iterator = fields.iterator();
            try {
                while (iterator.hasNext()) {
                    FieldInfo field = (FieldInfo) iterator.next();
                    fieldsById.addItem(Integer.valueOf(field.getCategory()), field);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).close();
                }
            }
        }
    }
    // #endregion
}
