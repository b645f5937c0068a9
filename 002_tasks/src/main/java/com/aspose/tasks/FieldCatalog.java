/*
 * Holds one shared catalog of field descriptors split into eight groups, each wrapped in a Lazy
 * whose provider builds it by calling one of the create methods below. Each create method fills an
 * ItemList with FieldInfo entries, either inline or through a registry helper, and passes the list
 * to addAllFields, which records every entry in the shared fieldsById dictionary keyed by its
 * category. It then wraps the list in a TaskBaselineSet carrying a numeric id and a name.
 * getByType routes a class key to the matching group's handler, and getFieldById forces all eight
 * groups to build before it reads the dictionary. All reads and writes of fieldsById lock on the
 * dictionary itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.ClassKey;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Only one instance exists. It is created when the class is initialized and is reached through
 * getInstance, and the private constructor stops other code from making more.
 */
final class FieldCatalog {
    /**
     * Assigned during class initialization, so by the time getInstance can return it, the
     * dictionary and all eight Lazy fields have been assigned.
     */
    private final static FieldCatalog INSTANCE = new FieldCatalog();
    /**
     * Shared index from a field's category to its FieldInfo, filled by addAllFields as each group
     * is built. It is declared before the Lazy fields, so it is already assigned when any group's
     * provider runs. Every access in this class holds this object's lock.
     */
    private final Dictionary<Integer, FieldInfo> fieldsById = new Dictionary<Integer, FieldInfo>();

    // region Field Type Definitions
    private final Lazy<TaskBaselineSet> resourceAssignmentFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        // Returns this provider's identity hash code concatenated with a decoded string. All eight
        // providers below share this shape and differ only in which create method buildResult
        // calls.
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        // Typed entry point behind getResult. Each call runs createResourceAssignmentFields, which
        // makes a new list and a new TaskBaselineSet.
        public TaskBaselineSet buildResult() {
            return createResourceAssignmentFields();
        }

        // The ResultProvider method. It forwards to buildResult and hands the set back as a plain
        // Object.
        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the summary group through createSummaryFields.
     */
    private final Lazy<TaskBaselineSet> summaryFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createSummaryFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the extended group through createExtendedFields.
     */
    private final Lazy<TaskBaselineSet> extendedFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createExtendedFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the timephased group through createTimephasedFields.
     * That group has no getter here, so getFieldById is the only method that reaches it.
     */
    private final Lazy<TaskBaselineSet> timephasedFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createTimephasedFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the assignment group through createAssignmentFields.
     */
    private final Lazy<TaskBaselineSet> assignmentFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createAssignmentFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the project group through createProjectFields, which is
     * used by getByType for Project keys.
     */
    private final Lazy<TaskBaselineSet> projectFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createProjectFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the resource group through createResourceFields.
     */
    private final Lazy<TaskBaselineSet> resourceFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        public TaskBaselineSet buildResult() {
            return createResourceFields();
        }

        @Override
        public Object getResult() {
            return buildResult();
        }
    });
    /**
     * Same provider shape; this one builds the task group through createTaskFields.
     */
    private final Lazy<TaskBaselineSet> taskFields = new Lazy<TaskBaselineSet>(new ResultProvider() {
        @Override
        public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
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

    /**
     * Obtains the group from its Lazy wrapper, whose provider builds it with
     * createResourceAssignmentFields.
     */
    final TaskBaselineSet getResourceAssignmentFields() {
        return resourceAssignmentFields.get();
    }

    /**
     * Goes through getResourceAssignmentFields, so asking for the name obtains the whole group and
     * not just the name.
     */
    public final CalendarUid getResourceAssignmentName() {
        return getResourceAssignmentFields().getName();
    }

    final TaskBaselineSet getSummaryFields() {
        return summaryFields.get();
    }

    final TaskBaselineSet getExtendedFields() {
        return extendedFields.get();
    }

    /**
     * Like the other name getters, it obtains the resource group first and then reads the name
     * stored in its TaskBaselineSet.
     */
    public final CalendarUid getResourceName() {
        return getResourceFields().getName();
    }

    /**
     * Compares the class key by reference against the keys TypeUtil.typeOf gives for four model
     * classes, then returns that group's handler for field i. For example, with Task's key and an
     * i that the task group's findField does not find, the result is null.
     * ExtendedAttributeDefinition raises an exception instead, and any key not listed gives null.
     */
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
            // Unlike an unmatched class key, which yields null, this type raises ArgumentException
            // built from two decoded strings.
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        // Reached only for a class key that matched none of the branches above.
        return null;
    }

    /**
     * Returns the single instance created at class initialization; no locking is needed because
     * the static initializer has already finished.
     */
    static FieldCatalog getInstance() {
        return INSTANCE;
    }

    final TaskBaselineSet getAssignmentFields() {
        return assignmentFields.get();
    }

    final TaskBaselineSet getProjectFields() {
        return projectFields.get();
    }

    public final CalendarUid getProjectName() {
        return getProjectFields().getName();
    }

    /**
     * Looks up field i in the project group and returns its handler. The cast is unchecked for the
     * type argument but still checks the raw ResourceFieldHandler class, so a handler of another
     * class fails here with ClassCastException.
     */
    private ResourceFieldHandler<Project> getProject(int i) {
        FieldInfo field = getProjectFields().findField(i);
        return field != null ? (ResourceFieldHandler<Project>) field.getHandler() : null;
    }

    /**
     * Returns the FieldInfo whose category equals i across all eight groups, or null when none of
     * them holds one.
     */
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

        // Takes the same lock addAllFields holds while inserting, so this lookup cannot run in the
        // middle of a group adding its entries.
        synchronized (fieldsById) {
            // Null is the fallback value, so an id with no entry returns null to the caller.
            FieldInfo result = DictionaryHelper.getOrDefault(fieldsById, Integer.valueOf(i), null);
            return result;
        }
    }

    /**
     * Same lookup and cast as getProject, but against the resource-assignment group; a null
     * findField result passes through as null.
     */
    private ResourceFieldHandler<ResourceAssignment> getResourceAssignment(int i) {
        FieldInfo field = getResourceAssignmentFields().findField(i);
        return field != null ? (ResourceFieldHandler<ResourceAssignment>) field.getHandler() : null;
    }

    final TaskBaselineSet getResourceFields() {
        return resourceFields.get();
    }

    /**
     * Builds a new CalendarUid from a decoded string on each call. Unlike the other name getters,
     * it obtains no field group.
     */
    public final CalendarUid getConstantName() {
        return new CalendarUid(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Same lookup and cast as getProject, but against the resource group.
     */
    private ResourceFieldHandler<Resource> getResource(int i) {
        FieldInfo field = getResourceFields().findField(i);
        return field != null ? (ResourceFieldHandler<Resource>) field.getHandler() : null;
    }

    final TaskBaselineSet getTaskFields() {
        return taskFields.get();
    }

    public final CalendarUid getTaskName() {
        return getTaskFields().getName();
    }

    /**
     * Same lookup and cast as getProject, but against the task group.
     */
    private ResourceFieldHandler<Task> getTask(int i) {
        FieldInfo field = getTaskFields().findField(i);
        return field != null ? (ResourceFieldHandler<Task>) field.getHandler() : null;
    }

    // #region Field Type Defintions Creation

    private TaskBaselineSet createResourceAssignmentFields() {
        // The entries for this group come from FieldDefinitionRegistry, not from inline calls.
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        FieldDefinitionRegistry.addAllFieldDefinitions(fields);
        // Registers the entries in fieldsById before the set is returned. Every create method
        // takes this step right after filling its list, and before wrapping it.
        addAllFields(fields);

        // The set is identified by the number 255852544 and a decoded name, and ListAdapter
        // exposes the filled list to TaskBaselineSet.
        return new TaskBaselineSet(255852544, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createSummaryFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // Each FieldInfo takes three numbers and a name. In this group the third number covers
        // 222298112 to 222298146 with each value used once, 35 entries in all, although the first
        // entry added carries 222298121 rather than the lowest value.
        fields.addItem(new FieldInfo(17, 4, 222298121, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298112, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 222298113, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298114, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298115, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298116, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 222298117, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298118, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298119, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 222298120, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298122, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298123, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298124, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298125, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298126, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298127, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298128, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298129, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298130, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298131, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298132, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298133, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298134, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298135, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298136, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298137, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 222298138, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298139, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298140, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 222298141, StringDecoder.decode(new byte[]{})));
        // This entry alone in the group pairs 1 with 104; the other entries whose first number is
        // 1 pair it with 512.
        fields.addItem(new FieldInfo(1, 104, 222298142, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 222298143, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298144, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 222298145, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 222298146, StringDecoder.decode(new byte[]{})));

        // Adds all 35 summary entries to fieldsById under the dictionary lock.
        addAllFields(fields);

        // The set id 222298112 equals the smallest third number among the entries above. The
        // extended, timephased and assignment groups keep the same pairing with their first
        // entries.
        return new TaskBaselineSet(222298112, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createExtendedFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // 28 entries whose third numbers run in order from 239075328 to 239075355, one entry per
        // value.
        fields.addItem(new FieldInfo(17, 4, 239075328, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075329, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075330, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075331, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075332, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075333, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075334, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 239075335, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 239075336, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(6, 4, 239075337, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 239075338, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075339, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075340, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075341, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075342, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 239075343, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 239075344, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 239075345, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075346, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 239075347, StringDecoder.decode(new byte[]{})));
        // This is the only entry in the group that pairs 1 with 0; elsewhere here a first number
        // of 1 goes with 512.
        fields.addItem(new FieldInfo(1, 0, 239075348, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075349, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075350, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 239075351, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 239075352, StringDecoder.decode(new byte[]{})));
        // The last three entries, 239075353 to 239075355, pass null as the name instead of a
        // decoded string.
        fields.addItem(new FieldInfo(4, 2, 239075353, null));
        fields.addItem(new FieldInfo(4, 2, 239075354, null));
        fields.addItem(new FieldInfo(4, 2, 239075355, null));

        addAllFields(fields);

        // The set id 239075328 equals the first entry's third number.
        return new TaskBaselineSet(239075328, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createTimephasedFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // 79 entries whose third numbers run in order from 440401920 to 440401998, with no value
        // repeated or skipped.
        fields.addItem(new FieldInfo(17, 4, 440401920, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401921, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401922, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401923, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401924, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401925, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401926, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401927, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401928, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401929, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401930, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401931, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401932, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401933, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 440401934, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 440401935, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401936, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401937, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401938, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401939, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401940, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401941, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401942, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401943, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401944, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401945, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401946, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401947, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(7, 8, 440401948, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401949, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401950, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401951, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401952, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(16, 8, 440401953, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 440401954, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 2, 440401955, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401956, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401957, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401958, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401959, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401960, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401961, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401962, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401963, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401964, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401965, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401966, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401967, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 440401968, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401969, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401970, StringDecoder.decode(new byte[]{})));
        // This is the only entry in the group that pairs 0 with 4; every other entry with a first
        // number of 0 has 0 as its second.
        fields.addItem(new FieldInfo(0, 4, 440401971, StringDecoder.decode(new byte[]{})));
        // From here through 440401983 every entry passes null as the name. After that, decoded
        // names and null are mixed.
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
        fields.addItem(new FieldInfo(4, 2, 440401984, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 440401985, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401986, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401987, null));
        fields.addItem(new FieldInfo(4, 2, 440401988, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 440401989, null));
        fields.addItem(new FieldInfo(0, 0, 440401990, null));
        fields.addItem(new FieldInfo(0, 0, 440401991, null));
        fields.addItem(new FieldInfo(4, 2, 440401992, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401993, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401994, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401995, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401996, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401997, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(2, 4, 440401998, StringDecoder.decode(new byte[]{})));

        // Registers all 79 timephased entries in fieldsById, which is how getFieldById can find
        // them without a group getter.
        addAllFields(fields);

        // The set id 440401920 equals the first entry's third number.
        return new TaskBaselineSet(440401920, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createAssignmentFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // 31 entries whose third numbers run in order from 373293056 to 373293086.
        fields.addItem(new FieldInfo(17, 4, 373293056, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293057, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293058, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293059, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293060, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293061, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293062, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293063, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293064, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293065, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293066, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 373293067, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293068, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293069, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293070, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 512, 373293071, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(0, 0, 373293072, StringDecoder.decode(new byte[]{})));
        // Entries 373293073, 373293077, 373293082 and 373293085 pass null as the name; the rest
        // use decoded strings.
        fields.addItem(new FieldInfo(0, 0, 373293073, null));
        fields.addItem(new FieldInfo(4, 2, 373293074, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293075, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293076, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(19, 2, 373293077, null));
        fields.addItem(new FieldInfo(0, 0, 373293078, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(5, 8, 373293079, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(20, 0, 373293080, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(25, 16, 373293081, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(17, 4, 373293082, null));
        // These two entries are the only ones in the catalog's inline lists that pair 1 with
        // 65532.
        fields.addItem(new FieldInfo(1, 65532, 373293083, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(1, 65532, 373293084, StringDecoder.decode(new byte[]{})));
        fields.addItem(new FieldInfo(4, 2, 373293085, null));
        fields.addItem(new FieldInfo(1, 512, 373293086, StringDecoder.decode(new byte[]{})));

        addAllFields(fields);

        // The set id 373293056 equals the first entry's third number.
        return new TaskBaselineSet(373293056, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createProjectFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // FieldRegistry fills the project entries into the list before they are registered.
        FieldRegistry.addProjectFields(fields);

        addAllFields(fields);

        // The project set is identified by 37748736 and a decoded name.
        return new TaskBaselineSet(37748736, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createResourceFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // FieldDefinitions fills the resource entries into the list before they are registered.
        FieldDefinitions.registerAll(fields);

        addAllFields(fields);

        // The resource set is identified by 205520896 and a decoded name.
        return new TaskBaselineSet(205520896, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    private TaskBaselineSet createTaskFields() {
        ItemList<FieldInfo> fields = new ItemList<FieldInfo>();

        // RecordTable2 fills the task entries into the list before they are registered.
        RecordTable2.fillTable(fields);

        addAllFields(fields);

        // The task set is identified by 188743680 and a decoded name.
        return new TaskBaselineSet(188743680, new CalendarUid(StringDecoder.decode(new byte[]{})),
                new ListAdapter<FieldInfo>(fields));
    }

    /**
     * Copies every entry of the list into fieldsById, keyed by its category. The whole loop runs
     * under the dictionary's lock, so a concurrent getFieldById sees either none or all of one
     * group's entries. Each create method passes an ItemList here, which the compiler accepts as
     * an AssignmentList.
     */
    private void addAllFields(AssignmentList<FieldInfo> fields) {
        synchronized (fieldsById) {
            // The iterator is raw, so each element is cast back to FieldInfo inside the loop.
            Iterator iterator = fields.iterator();
            try {
                while (iterator.hasNext()) {
                    FieldInfo field = (FieldInfo) iterator.next();
                    // The category is boxed with Integer.valueOf to match the dictionary's Integer
                    // key type, which is also how getFieldById boxes its lookup key.
                    fieldsById.addItem(Integer.valueOf(field.getCategory()), field);
                }
            } finally {
                // Runs even when an insertion throws. It disposes the iterator only when it is a
                // ClosableIterator, and does so before the lock is released.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }
    // #endregion
}
