/*
 * Resolves a numeric field id to a value read from a Task, a Resource or a Project. It does this
 * through five static tables that are filled once while the class initializes. The Object entry
 * point sends tasks down the task path and everything else down the resource path. Each path tries
 * its own id-to-getter map first, then its id set whose values come from
 * FieldNameFormatter.getExtendedAttributeValue, then the parent project's map. The project map
 * ends the chain and gives null for an id it lacks. Every getter is an anonymous object whose read
 * method forwards to one static reader call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Arrays;
import java.util.HashSet;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Has no instance fields: all state lives in the static tables below and all behaviour is in
 * static methods, so nothing needs constructing before getValue is called. The tables are static
 * final and built by field initializers, so the JVM fills them during class initialization, before
 * any static method can be entered from outside the class. Callers therefore see complete tables
 * on their first lookup without any explicit setup call or ordering requirement on their side.
 */
class ErrorCodes {

    private abstract static class TaskFieldGetter extends ValueBase {
        /**
         * Receives the task whose field is wanted and returns the result of one reader call as
         * Object. getValue(Task, int) hands that object back unchanged, so whatever the reader
         * returns, null included, is what the public lookup returns. The declared type loses the
         * field's real type, so callers must cast or inspect the result themselves.
         */
        public abstract Object read(Task task);
    }

    /**
     * Resource counterpart of TaskFieldGetter, used as the value type of resourceAccessors. Its
     * read receives the Resource itself rather than the parent project. The result travels
     * unchanged out of getValue(Resource, int), and through the Object overload when the caller
     * started there.
     */
    private abstract static class ResourceAccessor extends ValueBase {
        public abstract Object read(Resource resource);
    }

    /**
     * Project-level getter type, the value type of projectGetters. Project reads are the last stop
     * of both the task chain and the resource chain. These getters are reached for ids that
     * neither the object's own map nor its extended-attribute set claims, and also directly when a
     * caller already holds a Project.
     */
    private abstract static class ProjectFieldGetter extends ValueBase {
        public abstract Object read(Project project);
    }

    /**
     * Filled by buildProjectGetters during static initialization. Static fields initialize in
     * declaration order, but none of the five builders reads another table, so the order of these
     * declarations does not affect their contents. If a builder is ever made to read a table, that
     * table's field has to be declared above it, or the builder will see null. Every project key
     * lies in the 377... range, away from the 188... task keys and 205... resource keys, so each
     * one is reachable from task and resource lookups through the fallback.
     */
    private static final GenericDictionary<Integer, ProjectFieldGetter> projectGetters = buildProjectGetters();

    /**
     * Resource field ids whose values come from FieldNameFormatter.getExtendedAttributeValue. The
     * set is consulted only after resourceAccessors has no entry for the id. An id present in both
     * places is therefore served by its accessor, and its membership here has no effect.
     */
    private static final HashSet<Integer> resourceIds = createResourceIds();

    /**
     * Resource field ids mapped to dedicated accessors; this is the first table a resource lookup
     * tries. For example, id 205520908 finds the entry whose read returns ResourceFields.getCost
     * for the resource passed in. Neither the id set nor the project is consulted for that id.
     */
    private static final GenericDictionary<Integer, ResourceAccessor> resourceAccessors = createResourceAccessors();

    /**
     * Task counterpart of resourceIds. It holds ids for which getValue(Task, int) asks
     * FieldNameFormatter.getExtendedAttributeValue, and it is checked only after taskGetters has
     * no entry for the id. Ids that are in neither this set nor taskGetters fall through to the
     * project map.
     */
    private static final HashSet<Integer> knownCodes = createKnownCodes();

    /**
     * Task field ids mapped to getters; this is the first table a task lookup tries. Several keys
     * hold separate getter objects that call the same reader, for example the two deadline keys
     * and the two sets of baseline finish, start and duration keys. Different ids can therefore
     * return the same value.
     */
    private static final GenericDictionary<Integer, TaskFieldGetter> taskGetters = buildTaskGetters();

    // Falls back to the generic field reader, then to the owning project.
    private static Object getValue(Resource resource, int fieldId) {
        // A null from DictionaryHelper.get is taken to mean there is no accessor for this id. A
        // non-null accessor ends the search at once, so an id added to resourceAccessors shadows
        // both resourceIds and the project map for resource lookups.
        ResourceAccessor accessor = DictionaryHelper.get(resourceAccessors, fieldId);
        if (accessor != null) {
            return accessor.read(resource);
        }
        // Second step: ids in resourceIds are read as extended attribute values of this resource.
        // Trace: 205521019 has no accessor and is in the set, so the result is
        // FieldNameFormatter.getExtendedAttributeValue(resource, 205521019). The HashSet check
        // boxes fieldId and compares by value.
        if (resourceIds.contains(fieldId)) {
            return FieldNameFormatter.getExtendedAttributeValue(resource, fieldId);
        }
        // Last step: an id absent from both resource tables goes to the resource's parent project.
        // Trace: 37748736 is neither an accessor key nor in resourceIds, so the lookup ends at the
        // project entry that calls ProjectProperties.getCompany. An id missing from all three
        // tables comes back as null from the project lookup.
        return getValue(resource.getParentProject(), fieldId);
    }

    // Falls back to the generic field reader, then to the owning project.
    private static Object getValue(Task task, int fieldId) {
        // Same first step as the resource path, against taskGetters. Trace: 188743766 has an entry
        // whose read calls TaskValueReader.uid, so that value is returned, and neither knownCodes
        // nor the parent project is consulted for it.
        TaskFieldGetter getter = DictionaryHelper.get(taskGetters, fieldId);
        if (getter != null) {
            return getter.read(task);
        }
        // Ids in knownCodes are read as extended attribute values of the task. Trace: 188743786
        // has no task getter and is in the set, so the result is
        // FieldNameFormatter.getExtendedAttributeValue(task, 188743786). The contains call boxes
        // fieldId, so membership is by numeric value.
        if (knownCodes.contains(fieldId)) {
            return FieldNameFormatter.getExtendedAttributeValue(task, fieldId);
        }
        // Final step for tasks: the id goes to the task's parent project. Trace: 37748744 is in
        // neither task table, so the result is ProjectProperties.getTitle of that project. Any id
        // unknown to all three tables yields null rather than an exception from this class.
        return getValue(task.getParentProject(), fieldId);
    }

    /**
     * Public entry point for callers that hold a task or a resource typed as Object. It does no
     * lookup of its own; it only picks which private overload runs, and the fallback order is then
     * decided by that overload.
     */
    public static Object getValue(Object o, int fieldId) {
        // The null test on the next line treats a null result from TypeUtil.as as "not a task".
        // That test alone decides between the two paths.
        Task task = TypeUtil.as(o, Task.class);
        // Anything not taken as a Task goes down the resource path with the result of the Resource
        // cast. The resource overload therefore also receives values that are neither a Task nor a
        // Resource.
        return task != null ? getValue(task, fieldId) : getValue(TypeUtil.as(o, Resource.class), fieldId);
    }

    /**
     * Terminal lookup for project-level fields. It is reached from both private overloads and is
     * also callable directly by code that already has a Project. There is no further fallback.
     * Trace: 37748865 finds the getter for ProjectProperties.getTaskCount, while 1 matches no key
     * and the method returns null.
     */
    public static Object getValue(Project project, int fieldId) {
        ProjectFieldGetter getter = DictionaryHelper.get(projectGetters, fieldId);
        // The getter runs on every call, so the value is read from the project at lookup time and
        // not cached in the map. A null getter short-circuits to null without touching the project
        // argument.
        return getter != null ? getter.read(project) : null;
    }

    /**
     * Builds the project map. Each entry pairs an id with an anonymous ProjectFieldGetter whose
     * read forwards to one ProjectProperties call. Building only creates objects and never touches
     * a project, so the map can exist before any Project does, which static initialization
     * requires.
     */
    private static GenericDictionary<Integer, ProjectFieldGetter> buildProjectGetters() {
        // Declared as GenericDictionary but created as the Dictionary implementation. This class
        // reaches it through DictionaryHelper.get, so the concrete type can change as long as
        // lookup by boxed Integer key keeps working.
        GenericDictionary<Integer, ProjectFieldGetter> getters = new Dictionary<Integer, ProjectFieldGetter>();
        // Every addItem here has one shape: an int key that autoboxes to Integer, then a getter
        // whose read makes a single ProjectProperties call with the project it receives. Adding a
        // project field means adding another block of this shape with a key that no other block
        // here uses.
        getters.addItem(37748736,
                new ProjectFieldGetter() {
                    // getDelegateId returns whatever StringDecoder.decode produces from an empty
                    // byte array. None of the getValue methods calls it; they rely on read alone.
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getCompany(project);
                    }
                });
        // Keys are not added in numeric order: 37748742 follows 37748736 but comes before 37748835
        // and 37748769. Lookups go by key, so the order of these blocks has no effect on results.
        getters.addItem(37748742,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getCreationDate(project);
                    }
                });
        // The current-date getter calls ProjectProperties.getCurrentDate when a lookup runs, not
        // when the map is built. Each call to getValue with 37748835 therefore reads the project
        // at that moment.
        getters.addItem(37748835,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getCurrentDate(project);
                    }
                });
        // Default finish time (37748769) and default start time (37748764, next block) are
        // separate entries with separate getter objects, so changing one block does not change the
        // other.
        getters.addItem(37748769,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getDefaultFinishTime(project);
                    }
                });
        getters.addItem(37748764,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getDefaultStartTime(project);
                    }
                });
        // 37748743 reads the last-saved value through ProjectProperties.getLastSaved. Like every
        // project key, it is reachable from a task or resource lookup once the object's own tables
        // miss.
        getters.addItem(37748743,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getLastSaved(project);
                    }
                });
        // Project finish (37748739) and start (37748738) are adjacent in value but added finish
        // first. A task lookup for either id falls through both task tables and ends at these
        // getters.
        getters.addItem(37748739,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getFinishDate(project);
                    }
                });
        getters.addItem(37748738,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getStartDate(project);
                    }
                });
        getters.addItem(37748805,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getStatusDate(project);
                    }
                });
        getters.addItem(37748749,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getKeywords(project);
                    }
                });
        getters.addItem(37748737,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getManager(project);
                    }
                });
        // Minutes per day (37748765) and per week (37748766, next block) come from the project.
        // Every task and resource in the same project receives the same value for these ids
        // through the fallback.
        getters.addItem(37748765,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getMinutesPerDay(project);
                    }
                });
        getters.addItem(37748766,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getMinutesPerWeek(project);
                    }
                });
        // Resource count (37748842) and, in the next block, task count (37748865) are read by
        // calling ProjectProperties on each lookup. Nothing is cached in the getter.
        getters.addItem(37748842,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getResourceCount(project);
                    }
                });
        getters.addItem(37748865,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getTaskCount(project);
                    }
                });
        // Author, calendar name, subject and title in the following blocks are independent entries
        // with keys 37748748, 37748750, 37748745 and 37748744. The title key is the one traced in
        // the task fallback.
        getters.addItem(37748748,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getAuthor(project);
                    }
                });
        getters.addItem(37748750,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getCalendarName(project);
                    }
                });
        getters.addItem(37748745,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getSubject(project);
                    }
                });
        getters.addItem(37748744,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getTitle(project);
                    }
                });
        // 37753818 lies outside the 377487xx run used by the other project keys, but it is found
        // by the same key lookup. The display-options text is the last project field this map
        // holds.
        getters.addItem(37753818,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getDisplayOptionsText(project);
                    }
                });
        // The finished map is what projectGetters holds. Nothing in this class adds to it
        // afterwards, so the set of project ids is fixed once initialization ends.
        return getters;
    }

    /**
     * Builds the set of resource ids routed to the extended-attribute reader. The ids are listed
     * unsorted, and a HashSet makes order irrelevant. A repeated literal would collapse into one
     * member without error.
     */
    private static HashSet<Integer> createResourceIds() {
        // Arrays.asList boxes each int literal to Integer, and HashSet.contains(fieldId) later
        // boxes the queried int the same way. Membership therefore compares by value, not by
        // identity. Trace: 205521140 is a member, while 205521141 is not in the list and would
        // fall through to the project map.
        final HashSet<Integer> result = new HashSet<Integer>(Arrays.asList(205521019, 205521020, 205521021, 205521062, 205521063, 205521064, 205521065, 205521066, 205521067, 205521068, 205521069, 205521070, 205521071, 205521072, 205521073, 205521074, 205521075, 205521076, 205521077, 205521078, 205521013, 205521014, 205521015, 205521079, 205521080, 205521081, 205521082, 205521083, 205521084, 205521085, 205521003, 205521004, 205521005, 205521006, 205521007, 205521086, 205521087, 205521088, 205521089, 205521090, 205521023, 205521024, 205521025, 205521026, 205521027, 205521028, 205521029, 205521030, 205521031, 205521022, 205521091, 205521092, 205521093, 205521094, 205521095, 205521096, 205521097, 205521098, 205521099, 205521100, 205521008, 205521009, 205521010, 205521011, 205521012, 205521101, 205521102, 205521103, 205521104, 205521105, 205521106, 205521107, 205521108, 205521109, 205521110, 205521111, 205521112, 205521113, 205521114, 205521115, 205521174, 205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192, 205520998, 205520999, 205521000, 205521001, 205521002, 205521116, 205521117, 205521118, 205521119, 205521120, 205520904, 205520905, 205520926, 205520927, 205520928, 205520993, 205520994, 205520995, 205520996, 205520997, 205521121, 205521122, 205521123, 205521124, 205521125, 205521126, 205521127, 205521128, 205521129, 205521130, 205521131, 205521132, 205521133, 205521134, 205521135, 205521136, 205521137, 205521138, 205521139, 205521140));
        return result;
    }


    // Maps resource field ids to the getters that read those fields.
    private static GenericDictionary<Integer, ResourceAccessor> createResourceAccessors() {
        // Same construction as the project map, written with the diamond operator. Keys below are
        // boxed explicitly with Integer.valueOf, which yields keys equal to those autoboxing would
        // produce.
        GenericDictionary<Integer, ResourceAccessor> getters = new Dictionary<>();
        // First resource entry: 205520949 reads ResourceFields.getAcwp. Every block in this
        // builder has the same shape: a key and an accessor whose read passes the resource it
        // receives to a single ResourceFields call.
        getters.addItem(Integer.valueOf(205520949), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAcwp(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520915), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAccrueAt(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520907), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520944), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520935), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeWork(obj);
            }
        });
        // 205521617 sits far above the 2055209xx keys around it, but it is an ordinary map key.
        // Its accessor calls ResourceFields.getActualOvertimeWorkProtected.
        getters.addItem(Integer.valueOf(205521617), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeWorkProtected(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520910), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualWork(obj);
            }
        });
        // Available-from (205520953) and available-to (205520954) are separate entries. A lookup
        // for one never returns the other.
        getters.addItem(Integer.valueOf(205520953), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAvailableFrom(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520954), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAvailableTo(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520948), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBcwp(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520947), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBcws(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520901), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCalendarName(obj);
            }
        });
        // Baseline entries come in fours: budget cost, budget work, cost and work. From baseline 1
        // to 10 the budget cost and budget work keys rise by 4 per baseline, from
        // 205521657/205521656 up to the 205521693/205521692 seen here. The cost and work keys rise
        // by 10, from 205521239/205521238 up to 205521329/205521328.
        getters.addItem(Integer.valueOf(205521693), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521692), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521329), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521328), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10Work(obj);
            }
        });
        // Baseline 1 begins the upward run of the pattern. Baseline 2's budget keys,
        // 205521661/205521660, are four above these, and its cost and work keys,
        // 205521249/205521248, are ten above 205521239/205521238.
        getters.addItem(Integer.valueOf(205521657), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521656), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521239), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521238), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521661), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521660), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521249), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521248), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521665), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521664), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521259), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521258), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521669), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521668), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521269), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521268), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521673), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521672), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521279), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521278), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521677), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521676), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521289), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521288), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521681), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521680), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521299), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521298), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521685), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521684), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521309), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521308), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521689), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521688), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521319), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521318), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9Work(obj);
            }
        });
        // Baseline 0's budget keys, 205521653/205521652, fit the step of 4 just below baseline 1.
        // Its cost and work keys, 205520913 and 205520911, do not follow the step of 10 and are
        // not adjacent, so they cannot be derived from the other baselines.
        getters.addItem(Integer.valueOf(205521653), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521652), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520913), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520911), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0Work(obj);
            }
        });
        // The non-baseline budget cost (205521650) and budget work (205521649) keys sit just below
        // the baseline 0 budget pair. As in the baseline blocks, the cost key is one above the
        // work key.
        getters.addItem(Integer.valueOf(205521650), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521649), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBudgetWork(obj);
            }
        });
        // 205521164 reads ResourceFields.getCv. Being in this map, it never reaches the
        // extended-attribute set or the project, whatever those hold.
        getters.addItem(Integer.valueOf(205521164), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCv(obj);
            }
        });
        // 205521059 reads ResourceFields.getCanLevel. The accessor returns the reader's result
        // unchanged, so its type is whatever that reader returns.
        getters.addItem(Integer.valueOf(205521059), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCanLevel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520906), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCode(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520908), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521697), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostCenter(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520914), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostPerUse(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520920), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostVariance(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520931), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getEmailAddress(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521158), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getFinish(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520899), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getGroup(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521034), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlink(obj);
            }
        });
        // 205521035 holds a second accessor that also calls ResourceFields.getHyperlink, so
        // lookups for 205521034 and 205521035 return the same value. The hyperlink address
        // (205521037) and sub-address (205521036) keys follow.
        getters.addItem(Integer.valueOf(205521035), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlink(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521037), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlinkAddress(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521036), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlinkSubAddress(obj);
            }
        });
        // Resource id and unique id are different keys: 205520896 reads
        // ResourceFields.getResourceId here, while 205520923 further down reads
        // ResourceFields.getUid.
        getters.addItem(Integer.valueOf(205520896), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getResourceId(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520898), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getInitials(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521195), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getMaterialLabel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520900), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getMaxUnits(obj);
            }
        });
        // 205520897 reads ResourceFields.getName4. Key 205520924 further down calls the same
        // reader through its own accessor, so the two ids yield one value.
        getters.addItem(Integer.valueOf(205520897), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getName4(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520916), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getNotesText(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520921), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getOverallocated(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520943), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getOvertimeCost(obj);
            }
        });
        // The currency-label entry (205520903) sits between overtime cost and overtime work.
        // Lookup is by key, so its position among the blocks has no effect.
        getters.addItem(Integer.valueOf(205520903), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCurrencyLabel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520912), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getOvertimeWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520922), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPeakUnits(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520925), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPercentWorkComplete(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521148), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPhonetics(obj);
            }
        });
        // The resource-level project name is answered by ResourceFields.getProjectName from this
        // map. It does not go through the project fallback, because the accessor for 205521169 is
        // found first.
        getters.addItem(Integer.valueOf(205521169), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getProjectName(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520934), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRegularWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520917), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520945), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingOvertimeCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520936), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingOvertimeWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520918), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingWork(obj);
            }
        });
        // Second accessor on ResourceFields.getName4, see 205520897 above. Both keys return the
        // same value for a given resource.
        getters.addItem(Integer.valueOf(205520924), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getName4(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520902), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getStandardRate(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521161), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getStart(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520950), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getSv(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521196), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getType(obj);
            }
        });
        // 205520923 reads ResourceFields.getUid, which is distinct from the getResourceId entry
        // under 205520896.
        getters.addItem(Integer.valueOf(205520923), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getUid(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521197), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRateAdjustedCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521207), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getWindowsUserAccount(obj);
            }
        });
        // 205520909 reads ResourceFields.getWork2. The work-variance key 205520919 follows as a
        // separate entry.
        getters.addItem(Integer.valueOf(205520909), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getWork2(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520919), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getWorkVariance(obj);
            }
        });
        // The returned map becomes resourceAccessors. Accessors take priority over the id set, so
        // moving an id from resourceIds into this map changes where its value comes from without
        // any change to the lookup code.
        return getters;
    }
    
    /**
     * Builds the task-side id set for extended-attribute reads. The blank lines between literals
     * only group them visually; every group ends up in one HashSet, and a repeated literal would
     * collapse into one member.
     */
    private static HashSet<Integer> createKnownCodes()
    {
        // The (int) casts on int literals change nothing. Arrays.asList boxes each value to
        // Integer, and getValue(Task, int) boxes the queried id the same way when calling
        // contains. Trace: 188744114 is a member, while 188744113 is absent, so a task lookup for
        // it goes on to the project map unless taskGetters has that key.
        return new HashSet<Integer>(Arrays.asList(
            (int) 188743786,
            (int) 188743787,
            (int) 188743788,
            
            (int) 188743938,
            (int) 188743939,
            (int) 188743940,
            (int) 188743941,
            (int) 188743942,
            (int) 188743943,
            (int) 188743944,
            (int) 188743945,
            (int) 188743946,
            (int) 188743947,
            (int) 188743948,
            (int) 188743949,
            (int) 188743950,
            (int) 188743951,
            (int) 188743952,
            (int) 188743953,
            (int) 188743954,
            (int) 188743783,
            (int) 188743784,
            (int) 188743785,
            (int) 188743955,
            (int) 188743956,
            (int) 188743957,
            (int) 188743958,
            (int) 188743959,
            (int) 188743960,
            (int) 188743961,

            (int) 188743732,
            (int) 188743735,
            (int) 188743738,
            (int) 188743741,
            (int) 188743744,
            (int) 188743962,
            (int) 188743964,
            (int) 188743966,
            (int) 188743968,
            (int) 188743970,
            
            (int) 188743733,
            (int) 188743736,
            (int) 188743739,
            (int) 188743742,
            (int) 188743745,
            (int) 188743963,
            (int) 188743965,
            (int) 188743967,
            (int) 188743969,
            (int) 188743971,

            (int) 188743752,
            (int) 188743753,
            (int) 188743754,
            (int) 188743755,
            (int) 188743756,
            (int) 188743757,
            (int) 188743758,
            (int) 188743759,
            (int) 188743760,
            (int) 188743761,
            (int) 188743972,
            (int) 188743973,
            (int) 188743974,
            (int) 188743975,
            (int) 188743976,
            (int) 188743977,
            (int) 188743978,
            (int) 188743979,
            (int) 188743980,
            (int) 188743981,

            (int) 188743767,
            (int) 188743768,
            (int) 188743769,
            (int) 188743770,
            (int) 188743771,
            (int) 188743982,
            (int) 188743983,
            (int) 188743984,
            (int) 188743985,
            (int) 188743986,
            (int) 188743987,
            (int) 188743988,
            (int) 188743989,
            (int) 188743990,
            (int) 188743991,
            (int) 188743992,
            (int) 188743993,
            (int) 188743994,
            (int) 188743995,
            (int) 188743996,

            (int) 188743731,
            (int) 188743734,
            (int) 188743737,
            (int) 188743740,
            (int) 188743743,
            (int) 188743746,
            
            (int) 188743747,
            (int) 188743748,
            (int) 188743749,
            (int) 188743750,

            (int) 188743997,
            (int) 188743998,
            (int) 188743999,
            (int) 188744000,
            (int) 188744001,
            (int) 188744002,
            (int) 188744003,
            (int) 188744004,

            (int) 188744005,
            (int) 188744006,
            (int) 188744007,
            (int) 188744008,
            (int) 188744009,
            (int) 188744010,
            (int) 188744011,
            (int) 188744012,

            (int) 188744013,
            (int) 188744014,
            
            (int) 188744015,
            (int) 188744016,

            (int) 188744096,
            (int) 188744098,
            (int) 188744100,
            (int) 188744102,
            (int) 188744104,
            (int) 188744106,
            (int) 188744108,
            (int) 188744110,
            
            (int) 188744112,
            (int) 188744114

        ));
    }

  // Maps task field ids to getters that read the field's value from a task; some ids share a getter.
  private static GenericDictionary<Integer, TaskFieldGetter> buildTaskGetters() {
    // The raw GenericDictionary type turns off the compiler's check on what addItem receives.
    // Every call below must keep an Integer key and a TaskFieldGetter value by hand, because the
    // return converts to GenericDictionary<Integer, TaskFieldGetter> without a cast, and a wrong
    // value type would surface only when a lookup uses it.
    GenericDictionary getters = new Dictionary<>();
    // First task entry: 188743766 reads TaskValueReader.uid. The qualified
    // ErrorCodes.TaskFieldGetter names the same nested class used unqualified elsewhere. The new
    // byte[0] passed to StringDecoder.decode is the same empty array as the new byte[]{} form in
    // the other builders.
    getters.addItem(Integer.valueOf(188743766),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.uid(task);
         }
      });
    // Task id (188743703) and unique id (188743766) are separate keys, each with its own getter
    // calling a different TaskValueReader method.
    getters.addItem(Integer.valueOf(188743703),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.id(task);
         }
      });
    // 188744959 reads TaskValueReader.isActive. Its key is far from its neighbours, but lookup is
    // by key, so placement does not matter.
    getters.addItem(Integer.valueOf(188744959),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isActive(task);
         }
      });
    getters.addItem(Integer.valueOf(188743687),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743708),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualDuration(task);
         }
      });
    getters.addItem(Integer.valueOf(188743722),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualFinish(task);
         }
      });
    getters.addItem(Integer.valueOf(188743849),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualOvertimeCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743844),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualOvertimeWork(task);
         }
      });
    getters.addItem(Integer.valueOf(188743721),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualStart(task);
         }
      });
    // The actual work key 188743682 is one above baseline 0 work (188743681) and two above work
    // (188743680). An off-by-one key here returns a different work figure rather than null,
    // because those neighbouring keys are all present.
    getters.addItem(Integer.valueOf(188743682),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.actualWork(task);
         }
      });
    getters.addItem(Integer.valueOf(188743800),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.acwp(task);
         }
      });
    // Baseline 0 uses keys 188743686 for cost, 188743681 for work, 188743723 for finish, 188743724
    // for start and 188743707 for duration. The last three also get second keys just below.
    getters.addItem(Integer.valueOf(188743686),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743681),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188743723),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188743724),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Start(task);
         }
      });
    // 188744979 is a second key for the baseline 0 finish reader, so it returns the same value as
    // 188743723. The next two entries, 188744980 and 188744981, do the same for start and
    // duration. The later baselines repeat this with second keys rising by 3 per baseline, up to
    // 188745009 for baseline 10 finish.
    getters.addItem(Integer.valueOf(188744979),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744980),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188743707),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744981),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline0Duration(task);
         }
      });
    // Baselines 1 to 10 each add five primary entries in the order cost, work, finish, start,
    // duration. For baseline 1 the keys are 188744164, 188744165, 188744162, 188744163 and
    // 188744167, so finish and start sit two below cost and duration three above it.
    getters.addItem(Integer.valueOf(188744164),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744165),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744162),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744163),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744167),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Duration(task);
         }
      });
    // Baseline 1's second keys, 188744982 to 188744984, repeat its finish, start and duration
    // readers. They are exactly three above the baseline 0 second keys.
    getters.addItem(Integer.valueOf(188744982),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744983),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744984),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline1Duration(task);
         }
      });
    // Baseline 2's primary keys are baseline 1's plus 11, starting with 188744175 for cost. The
    // step holds through baseline 5 (188744208), then jumps by 18 to baseline 6 (188744226) before
    // returning to 11.
    getters.addItem(Integer.valueOf(188744175),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744176),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744173),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744174),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744178),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Duration(task);
         }
      });
    // Baseline 2's second keys, 188744985 to 188744987, follow the step of 3 and call the same
    // finish, start and duration readers as the primary keys above.
    getters.addItem(Integer.valueOf(188744985),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744986),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744987),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline2Duration(task);
         }
      });
    // Baseline 3 starts at 188744186, eleven above baseline 2's cost key. Its second keys,
    // 188744988 to 188744990, follow three entries later in the same layout.
    getters.addItem(Integer.valueOf(188744186),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744187),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744184),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744185),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744189),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744988),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744989),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744990),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline3Duration(task);
         }
      });
    // Baseline 4's cost key is 188744197, still eleven above the previous baseline. Its second
    // keys are 188744991 to 188744993.
    getters.addItem(Integer.valueOf(188744197),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744198),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744195),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744196),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744200),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744991),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744992),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744993),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline4Duration(task);
         }
      });
    // Baseline 5's cost key is 188744208, and its second keys run from 188744994 to 188744996.
    // This is the last baseline reachable by the step of 11 from baseline 1.
    getters.addItem(Integer.valueOf(188744208),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744209),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744206),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744207),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744211),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744994),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744995),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744996),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline5Duration(task);
         }
      });
    // Baseline 6 breaks the step of 11: its cost key is 188744226, so its keys cannot be computed
    // from baseline 5's 188744208 the way baselines 2 to 5 can. Its second keys, 188744997 to
    // 188744999, still follow the step of 3.
    getters.addItem(Integer.valueOf(188744226),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744227),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744224),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744225),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744229),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744997),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744998),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744999),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline6Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188744237),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744238),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744235),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744236),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744240),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Duration(task);
         }
      });
    // Baseline 7's second keys cross into 188745000 to 188745002 with no change in form. Like the
    // others, they are plain Integer keys sharing readers with the primary baseline 7 keys.
    getters.addItem(Integer.valueOf(188745000),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188745001),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188745002),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline7Duration(task);
         }
      });
    // Baseline 8 returns to the step of 11 from baseline 7 (188744237 to 188744248). Its second
    // keys are 188745003 to 188745005.
    getters.addItem(Integer.valueOf(188744248),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744249),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744246),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744247),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744251),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188745003),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188745004),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188745005),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline8Duration(task);
         }
      });
    // Baseline 9's cost key is 188744259, and its second keys are 188745006 to 188745008, keeping
    // both steps.
    getters.addItem(Integer.valueOf(188744259),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744260),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744257),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744258),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744262),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188745006),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188745007),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188745008),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline9Duration(task);
         }
      });
    // Baseline 10 uses primary keys 188744270, 188744271, 188744268, 188744269 and 188744273 in
    // the usual layout. Its second keys, 188745009 to 188745011, close the run.
    getters.addItem(Integer.valueOf(188744270),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744271),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Work(task);
         }
      });
    getters.addItem(Integer.valueOf(188744268),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744269),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744273),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Duration(task);
         }
      });
    getters.addItem(Integer.valueOf(188745009),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188745010),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Start(task);
         }
      });
    getters.addItem(Integer.valueOf(188745011),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getBaseline10Duration(task);
         }
      });
    // Earned-value readers bcwp (188743691) and bcws (188743692) sit on adjacent keys with
    // separate getter objects.
    getters.addItem(Integer.valueOf(188743691),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.bcwp(task);
         }
      });
    getters.addItem(Integer.valueOf(188743692),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.bcws(task);
         }
      });
    // Budget cost (188744852) and budget work (188744851) follow the same cost-above-work order as
    // the resource budget pair.
    getters.addItem(Integer.valueOf(188744852),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.budgetCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188744851),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.budgetWork(task);
         }
      });
    getters.addItem(Integer.valueOf(188743698),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.constraintDate(task);
         }
      });
    getters.addItem(Integer.valueOf(188743792),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.contact(task);
         }
      });
    getters.addItem(Integer.valueOf(188743685),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.cost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743689),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.costVariance(task);
         }
      });
    getters.addItem(Integer.valueOf(188743773),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.created(task);
         }
      });
    // 188743699 reads TaskValueReader.isCritical. Like every task getter, it returns the reader's
    // result as Object without converting it.
    getters.addItem(Integer.valueOf(188743699),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isCritical(task);
         }
      });
    getters.addItem(Integer.valueOf(188743763),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.cv(task);
         }
      });
    getters.addItem(Integer.valueOf(188743709),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.deadline(task);
         }
      });
    // 188744967 is a second key for TaskValueReader.deadline, so it and 188743709 return the same
    // value for a task.
    getters.addItem(Integer.valueOf(188744967),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.deadline(task);
         }
      });
    getters.addItem(Integer.valueOf(188743710),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.durationVariance(task);
         }
      });
    // Early finish (188743718) and early start (188743717) use adjacent keys. The late pair
    // follows later at 188743720 and 188743719.
    getters.addItem(Integer.valueOf(188743718),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.earlyFinish(task);
         }
      });
    getters.addItem(Integer.valueOf(188743717),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.earlyStart(task);
         }
      });
    getters.addItem(Integer.valueOf(188743812),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isEffortDriven(task);
         }
      });
    getters.addItem(Integer.valueOf(188744076),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isEstimated(task);
         }
      });
    getters.addItem(Integer.valueOf(188743912),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isExternalTask(task);
         }
      });
    // Finish is 188743716 and start, added much later, is 188743715. Their adjacency carries no
    // ordering requirement, because lookup is by key.
    getters.addItem(Integer.valueOf(188743716),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.finish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744119),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.finishSlack(task);
         }
      });
    getters.addItem(Integer.valueOf(188743726),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.finishVariance(task);
         }
      });
    getters.addItem(Integer.valueOf(188743688),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.fixedCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743701),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.freeSlack(task);
         }
      });
    getters.addItem(Integer.valueOf(188743789),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.hideBar(task);
         }
      });
    // The three hyperlink keys, 188743897 to 188743899, each have their own getter calling a
    // different TaskValueReader method.
    getters.addItem(Integer.valueOf(188743897),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.hyperlink(task);
         }
      });
    getters.addItem(Integer.valueOf(188743898),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.hyperlinkAddress(task);
         }
      });
    getters.addItem(Integer.valueOf(188743899),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.hyperlinkSubAddress(task);
         }
      });
    getters.addItem(Integer.valueOf(188744079),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.ignoreResourceCalendar(task);
         }
      });
    getters.addItem(Integer.valueOf(188743720),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.lateFinish(task);
         }
      });
    getters.addItem(Integer.valueOf(188743719),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.lateStart(task);
         }
      });
    getters.addItem(Integer.valueOf(188743933),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.levelAssignments(task);
         }
      });
    getters.addItem(Integer.valueOf(188743932),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.levelingCanSplit(task);
         }
      });
    // 188743700 reads TaskValueReader.levelingDelay, separate from the leveling-can-split
    // (188743932) and level-assignments (188743933) entries above.
    getters.addItem(Integer.valueOf(188743700),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.levelingDelay(task);
         }
      });
    getters.addItem(Integer.valueOf(188743751),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isMarked(task);
         }
      });
    getters.addItem(Integer.valueOf(188743704),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isMilestone(task);
         }
      });
    // The task name is key 188743694. Notes text follows at 188743695.
    getters.addItem(Integer.valueOf(188743694),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.name(task);
         }
      });
    getters.addItem(Integer.valueOf(188743695),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.notesText(task);
         }
      });
    getters.addItem(Integer.valueOf(188743765),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.outlineLevel(task);
         }
      });
    getters.addItem(Integer.valueOf(188743782),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.outlineNumber(task);
         }
      });
    getters.addItem(Integer.valueOf(188743905),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isOverallocated(task);
         }
      });
    getters.addItem(Integer.valueOf(188743848),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.overtimeCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743843),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.overtimeWork(task);
         }
      });
    // Predecessors by id (188743727) and by unique id (188743775) are different keys with
    // different readers. The same split appears for successors further down.
    getters.addItem(Integer.valueOf(188743727),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.predecessors(task);
         }
      });
    getters.addItem(Integer.valueOf(188743775),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.uniqueIdPredecessors(task);
         }
      });
    getters.addItem(Integer.valueOf(188744050),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.prelevelFinish(task);
         }
      });
    getters.addItem(Integer.valueOf(188744049),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.prelevelStart(task);
         }
      });
    getters.addItem(Integer.valueOf(188743705),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.priority(task);
         }
      });
    // The task-level project name is answered from this map by TaskValueReader.projectName, so key
    // 188743764 never reaches the project fallback.
    getters.addItem(Integer.valueOf(188743764),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.projectName(task);
         }
      });
    getters.addItem(Integer.valueOf(188743809),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isRecurring(task);
         }
      });
    getters.addItem(Integer.valueOf(188743846),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.regularWork(task);
         }
      });
    getters.addItem(Integer.valueOf(188743690),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.remainingCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743711),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.remainingDuration(task);
         }
      });
    getters.addItem(Integer.valueOf(188743850),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.remainingOvertimeCost(task);
         }
      });
    getters.addItem(Integer.valueOf(188743845),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.remainingOvertimeWork(task);
         }
      });
    getters.addItem(Integer.valueOf(188743684),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.remainingWork(task);
         }
      });
    // Resume (188743779) and stop (188743780) are read independently, each on every lookup.
    getters.addItem(Integer.valueOf(188743779),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.resume(task);
         }
      });
    getters.addItem(Integer.valueOf(188743762),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isRollup(task);
         }
      });
    getters.addItem(Integer.valueOf(188743729),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.resourceInitials(task);
         }
      });
    getters.addItem(Integer.valueOf(188743730),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.resourceNames(task);
         }
      });
    getters.addItem(Integer.valueOf(188743715),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.start(task);
         }
      });
    getters.addItem(Integer.valueOf(188744118),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.startSlack(task);
         }
      });
    getters.addItem(Integer.valueOf(188743725),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.startVariance(task);
         }
      });
    // 188744223 is served by TaskFieldValues.getStatusLabel, not by TaskValueReader like the
    // entries around it. Any change to how this value is read happens in that other class.
    getters.addItem(Integer.valueOf(188744223),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFieldValues.getStatusLabel(task);
         }
      });
    getters.addItem(Integer.valueOf(188743780),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.stop(task);
         }
      });
    getters.addItem(Integer.valueOf(188743693),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.scheduleVariance(task);
         }
      });
    // Successors by unique id (188743776) and by id (188743728) mirror the two predecessor entries
    // above.
    getters.addItem(Integer.valueOf(188743776),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.uniqueIdSuccessors(task);
         }
      });
    getters.addItem(Integer.valueOf(188743728),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.successors(task);
         }
      });
    getters.addItem(Integer.valueOf(188743772),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.isSummary(task);
         }
      });
    // 188744082 reads the task's calendar name through TaskValueReader.getCalendarName, separate
    // from the project-level calendar name at 37748750.
    getters.addItem(Integer.valueOf(188744082),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.getCalendarName(task);
         }
      });
    getters.addItem(Integer.valueOf(188743702),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.totalSlack(task);
         }
      });
    getters.addItem(Integer.valueOf(188743696),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.wbs(task);
         }
      });
    getters.addItem(Integer.valueOf(188743680),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.work(task);
         }
      });
    getters.addItem(Integer.valueOf(188743683),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.workVariance(task);
         }
      });
    // 188744121 reads TaskValueReader.costDifference. The percent-complete readers that follow use
    // keys 188743712, 188743713 and 188744799.
    getters.addItem(Integer.valueOf(188744121),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.costDifference(task);
         }
      });
    getters.addItem(Integer.valueOf(188743712),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.percentComplete(task);
         }
      });
    getters.addItem(Integer.valueOf(188743713),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.percentWorkComplete(task);
         }
      });
    getters.addItem(Integer.valueOf(188744799),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.physicalPercentComplete(task);
         }
      });
    // Last task entry: 188744117 reads TaskValueReader.cvPercent.
    getters.addItem(Integer.valueOf(188744117),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskValueReader.cvPercent(task);
         }
      });
    // The raw-typed map is returned through the declared generic type without a cast and becomes
    // taskGetters. From here on it is only read by getValue(Task, int).
    return getters;
  }
}
