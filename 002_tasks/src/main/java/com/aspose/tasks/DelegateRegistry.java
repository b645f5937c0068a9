/*
 * Resolves a numeric field id to a value read from a task, a resource, or the project that owns
 * them. Three static dictionaries, each built once when the class is initialised, map ids to small
 * getter objects. getValue picks the task or resource dictionary from the runtime type of its
 * argument. When that dictionary has no entry, the same id is retried in the project dictionary
 * against the item's parent project, and an id found in neither yields null. Some getters call a
 * field-specific accessor, while the bulk-registered ids all share one extended-attribute reader
 * that is handed the id itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * All members are static, so the class works as a lookup table with no per-instance state. Callers
 * pass an id and an item; the id alone chooses the getter, and the item is only handed to the
 * getter once it has been chosen. A lookup costs one dictionary probe, or two when the task or
 * resource dictionary misses and the project dictionary is consulted.
 */
class DelegateRegistry {

    /**
     * Base type for the values in taskDelegates. Instances are made in two ways: one anonymous
     * subclass per named field in createTaskDelegates, each calling a fixed TaskValueReader
     * method, and one per bulk id in registerTaskGetters, where the id is captured so a single
     * shared reader can serve many fields.
     */
    private abstract static class TaskDelegate extends ValueBase {
        /**
         * Returns the field value for the task that getTaskValue received. The declared type is
         * Object so one dictionary can hold getters whose readers return different types, and the
         * result travels back through getTaskValue and getValue without conversion.
         */
        public abstract Object getValue(Task task);
    }

    /**
     * Resource counterpart of TaskDelegate, stored in resourceGetters. Its method is fetch rather
     * than getValue, and the dictionaries' generic value types keep resource getters and task
     * getters in separate maps.
     */
    private abstract static class ResourceDelegate extends ValueBase {
        /**
         * Called by getResourceValue with the resource passed to getValue. A null returned here
         * goes straight back to the caller and does not trigger the project fallback, which
         * happens only when no getter exists for the id.
         */
        public abstract Object fetch(Resource resource);
    }

    /**
     * Getter for project-wide fields, stored in projectGetters. It is the only kind that
     * getProjectValue consults, and it is where task and resource lookups land when their own
     * dictionary has no entry for the requested id.
     */
    private abstract static class ProjectDelegate extends ValueBase {
        /**
         * Receives the project passed to getProjectValue. On the fallback path that is the parent
         * project of the task or resource, so one getter answers both a direct project query and
         * an item-level query with the same value.
         */
        public abstract Object fetch(Project project);
    }

    /**
     * Static initialisers run in textual order on first use of the class, so this dictionary is
     * built before resourceGetters and taskDelegates. None of the three create methods reads
     * another's dictionary, so reordering these declarations would not change their contents. The
     * fields are private and final, and no shown method adds or removes entries after
     * construction, so every call sees the same mappings.
     */
    private static final GenericDictionary<Integer, ProjectDelegate> projectGetters = createProjectGetters();
    /**
     * Built by createResourceGetters. Every key in it lies between 205520896 and 205521697, which
     * does not overlap the project keys, so a project id asked of a resource misses here and falls
     * through to projectGetters.
     */
    private static final GenericDictionary<Integer, ResourceDelegate> resourceGetters = createResourceGetters();
    /**
     * Built by createTaskDelegates. Every key lies between 188743680 and 188745011, apart from
     * both the project keys (37748736 to 37748865) and the resource keys, so an id registered for
     * one item kind never selects a getter of another kind.
     */
    private static final GenericDictionary<Integer, TaskDelegate> taskDelegates = createTaskDelegates();

    /**
     * Adds one TaskDelegate per id, each returning the extended-attribute value for that id
     * instead of calling a named reader. It must be given the dictionary that createTaskDelegates
     * is filling; it is called there after the literal entries, so both sets share one map.
     */
    private static void registerTaskGetters(GenericDictionary<Integer, TaskDelegate> delegates,
                                            int... ids) {
        // An empty argument list leaves the dictionary unchanged; otherwise ids are added one at a
        // time in the order given. The loop variable is final, but the delegate reads its id from
        // the holder created below.
        for (final int id : ids) {
            // A new one-element array is made on every pass, so each delegate reads back its own
            // id: for 188743786 and 188743787 the two delegates hold separate arrays containing
            // those two values, and neither sees the other's.
            int[] idHolder = { id };
            // The same id serves as the dictionary key and as the argument the delegate passes to
            // the reader, so looking up a key reads the matching extended attribute.
            delegates.addItem(id, new TaskDelegate() {
                @Override
                public Object getValue(Task task) {
                    // Runs at lookup time, not registration time: the task is whatever
                    // getTaskValue was given and the id is the captured one, so getValue(task,
                    // 188743938) arrives here and passes 188743938 on.
                    return FieldNameFormatter.getExtendedAttributeValue(task, idHolder[0]);
                }
            });
        }
    }

    /**
     * Resource version of registerTaskGetters with the same contract. It is called once from
     * createResourceGetters after the literal entries, so the bulk ids join the same dictionary.
     */
    private static void registerResourceGetters(GenericDictionary<Integer, ResourceDelegate> delegates,
                                                int... ids) {
        // With no ids nothing is added; each id produces exactly one entry, added in argument
        // order.
        for (final int id : ids) {
            // Per-pass holder as in the task variant, so the ResourceDelegate made for 205521019
            // keeps 205521019 and the next one keeps 205521020.
            int[] idHolder = { id };
            delegates.addItem(id, new ResourceDelegate() {
                @Override
                public Object fetch(Resource resource) {
                    // Uses the same extended-attribute reader as the task variant, but passes the
                    // resource given to getResourceValue together with the captured id.
                    return FieldNameFormatter.getExtendedAttributeValue(resource, idHolder[0]);
                }
            });
        }
    }

    /**
     * Resolves an id for a resource in two steps: resource getters first, project getters second,
     * so a resource entry takes precedence over the project fallback for the same id.
     */
    private static Object getResourceValue(Resource resource, int attributeId) {
        // A null from this lookup is read as no resource getter for this id, which the check below
        // turns into the project fallback.
        ResourceDelegate getter = DictionaryHelper.get(resourceGetters, attributeId);
        if (getter != null) {
            // A found getter's result is returned even if it is null, so an empty resource field
            // is never replaced by a project value.
            return getter.fetch(resource);
        }
        // Fallback for ids with no resource entry, answered from the resource's parent project:
        // 37748737 returns that project's manager, while 37748735 is in neither dictionary and
        // ends as null.
        return getProjectValue(resource.getParentProject(), attributeId);
    }

    /**
     * Task counterpart of getResourceValue with the same two-step order: task getters first, then
     * project getters on the task's parent project.
     */
    private static Object getTaskValue(Task task, int attributeId) {
        // Probing taskDelegates first means a task field takes priority; only ids absent from this
        // dictionary reach the project dictionary.
        TaskDelegate delegate = DictionaryHelper.get(taskDelegates, attributeId);
        if (delegate != null) {
            // The delegate's result is returned as it is, including null, without consulting the
            // project.
            return delegate.getValue(task);
        }
        // Worked trace: getTaskValue(task, 37748744) finds no task key that small, so it calls
        // getProjectValue(task.getParentProject(), 37748744), which returns the title of the
        // task's project.
        return getProjectValue(task.getParentProject(), attributeId);
    }

    /**
     * @param obj -- instance of {@link Task} or {@link Resource}
     */
    public static Object getValue(Object obj, int attributeId) {
        // The non-null test on this cast is the only type check made. A Task goes down the task
        // path, and anything else is cast to Resource and sent down the resource path.
        Task task = TypeUtil.as(obj, Task.class);
        // Examples: a resource with 205520908 gets its cost from the resource dictionary. A
        // resource with 188743716, which is a task key, misses the resource dictionary and then
        // the project dictionary, so the result is null rather than a task value.
        return task != null ? getTaskValue(task, attributeId) : getResourceValue(TypeUtil.as(obj, Resource.class), attributeId);
    }

    /**
     * @param project -- instance of {@link Project}
     */
    public static Object getProjectValue(Project project, int attributeId) {
        // One probe of projectGetters. The project argument is only used by a getter, so an
        // unknown id returns null without reading the project at all.
        ProjectDelegate projectGetter = DictionaryHelper.get(projectGetters, attributeId);
        Object val = projectGetter != null ? projectGetter.fetch(project) : null;
        // Null covers two cases, no getter for the id or a getter whose accessor returned null,
        // and callers cannot tell them apart from the returned value.
        return val;
    }

    /**
     * Builds the project dictionary: nineteen entries, each an anonymous ProjectDelegate whose
     * fetch forwards to one ProjectPropertyAccessors method with the project it is given.
     */
    private static GenericDictionary<Integer, ProjectDelegate> createProjectGetters() {
        // Filled completely before being returned, so the static field is assigned a finished
        // dictionary.
        GenericDictionary<Integer, ProjectDelegate> getters = new Dictionary<Integer, ProjectDelegate>();
        // Lowest project key, 37748736. Every task and resource key is far larger, so a getValue
        // call for a task or resource with this id reaches this getter through the fallback path.
        getters.addItem(37748736, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCompany(project);
            }
        });
        // Creation date, keyed 37748742. Keys are registered out of numeric order here and below;
        // a dictionary lookup depends only on the key, so insertion order has no effect on
        // results.
        getters.addItem(37748742, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCreationDate(project);
            }
        });
        // Current date under 37748835. Like every key here it is matched exactly, with no range
        // logic, so an id that differs by one, such as 37748834, has no entry and yields null.
        getters.addItem(37748835, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCurrentDate(project);
            }
        });
        // Default finish time is under 37748769, and default start time is under 37748764 in the
        // next entry. The two ids are close but not adjacent, so neither value can be read with
        // the other's key.
        getters.addItem(37748769, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getDefaultFinishTime(project);
            }
        });
        // fetch receives the project it is given, so a task asking for 37748764 gets the default
        // start time of its own parent project and not that of any other project.
        getters.addItem(37748764, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getDefaultStartTime(project);
            }
        });
        // Last-saved date, 37748743, is one above the creation date key 37748742, so an id that is
        // off by one here returns a different date instead of null.
        getters.addItem(37748743, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getLastSaved(project);
            }
        });
        // Project finish date under 37748739, paired with the start date under 37748738 in the
        // next entry. A task has its own finish and start keys, 188743716 and 188743715, so those
        // task ids never reach these two getters.
        getters.addItem(37748739, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getFinishDate(project);
            }
        });
        // Asked for a resource, getValue(resource, 37748738) skips the resource dictionary and
        // lands here with the resource's parent project as the argument.
        getters.addItem(37748738, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getStartDate(project);
            }
        });
        // Status date, 37748805. A task or resource reaches this entry only through the fallback,
        // since neither item dictionary holds this key.
        getters.addItem(37748805, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getStatusDate(project);
            }
        });
        // Keywords under 37748749, between author (37748748) and calendar name (37748750) further
        // down; each is a separate key with its own getter.
        getters.addItem(37748749, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getKeywords(project);
            }
        });
        // Manager, 37748737. A lookup for this id with a task misses the task dictionary and ends
        // here with the task's parent project, so every task in one project reports the same
        // manager.
        getters.addItem(37748737, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getManager(project);
            }
        });
        // Minutes per day under 37748765 and minutes per week under 37748766 in the next entry.
        // The keys are adjacent, so swapping them returns the other figure rather than null.
        getters.addItem(37748765, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getMinutesPerDay(project);
            }
        });
        getters.addItem(37748766, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getMinutesPerWeek(project);
            }
        });
        // Resource count is read from the project, so getValue(resource, 37748842) returns the
        // count for the resource's parent project, the same value for every resource in it.
        getters.addItem(37748842, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getResourceCount(project);
            }
        });
        // Task count, 37748865, is the highest project key. Like the resource count, it reports
        // the owning project's total whichever task is asked.
        getters.addItem(37748865, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getTaskCount(project);
            }
        });
        getters.addItem(37748748, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getAuthor(project);
            }
        });
        // Project calendar name under 37748750. Tasks and resources have their own calendar name
        // keys, 188744082 and 205520901, so those ids read the item's calendar and never reach
        // this entry.
        getters.addItem(37748750, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCalendarName(project);
            }
        });
        // Subject under 37748745. The run of keys is not contiguous, so a request for 37748746 or
        // 37748747 finds no entry and yields null.
        getters.addItem(37748745, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getSubject(project);
            }
        });
        // Title under 37748744, the id traced in the getTaskValue fallback example, and the last
        // entry added before the dictionary is returned.
        getters.addItem(37748744, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getTitle(project);
            }
        });
        // Returned to the initialiser of projectGetters; nothing is added afterwards.
        return getters;
    }


	// Maps resource field ids to the accessors that read those fields from a resource.
	private static GenericDictionary<Integer, ResourceDelegate> createResourceGetters()
	{
		// Filled in two stages: literal ResourceDelegate entries for named fields, then the bulk
		// ids handed to registerResourceGetters at the end. All keys fall between 205520896 and
		// 205521697.
		GenericDictionary<Integer, ResourceDelegate> dictionary = new Dictionary<>();
		// Each literal entry pairs one key with an anonymous ResourceDelegate whose fetch calls a
		// single ResourceFields accessor on the resource received from getResourceValue; no
		// literal entry here reads the parent project.
		dictionary.addItem(205520949, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getAcwp(rs);
			}
		});
		dictionary.addItem(205520915, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getAccrueAt(rs);
			}
		});
		dictionary.addItem(205520907, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Actual cost, 205520907, and cost, 205520908 further down, are adjacent keys with
				// different accessors, so the two values stay distinct.
				return ResourceFields.getActualCost(rs);
			}
		});
		dictionary.addItem(205520944, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getActualOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520935, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Actual overtime work has two keys with different accessors: 205520935 here, and
				// 205521617 two entries below, which calls getActualOvertimeWorkProtected.
				return ResourceFields.getActualOvertimeWork(rs);
			}
		});
		dictionary.addItem(205521617, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getActualOvertimeWorkProtected(rs);
			}
		});
		dictionary.addItem(205520910, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getActualWork(rs);
			}
		});
		dictionary.addItem(205520953, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Available-from and available-to use the adjacent keys 205520953 and 205520954
				// and separate accessors.
				return ResourceFields.getAvailableFrom(rs);
			}
		});
		dictionary.addItem(205520954, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getAvailableTo(rs);
			}
		});
		dictionary.addItem(205520948, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBcwp(rs);
			}
		});
		dictionary.addItem(205520947, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBcws(rs);
			}
		});
		dictionary.addItem(205520901, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Resource calendar name, 205520901. Unlike the project calendar key 37748750, it
				// is answered from the resource itself and is never replaced by the project's
				// value, even if the accessor returns null.
				return ResourceFields.getCalendarName(rs);
			}
		});
		dictionary.addItem(205521693, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Baseline 10 fields: budget cost 205521693, budget work 205521692, cost
				// 205521329, work 205521328. Across baselines 1 to 10 the budget-cost keys step by
				// four (205521657 for baseline 1, 205521661 for baseline 2), the cost keys step by
				// ten (205521239, 205521249), and each work key is one below its cost key.
				return ResourceFields.getBaseline10BudgetCost(rs);
			}
		});
		dictionary.addItem(205521692, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline10BudgetWork(rs);
			}
		});
		dictionary.addItem(205521329, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline10Cost(rs);
			}
		});
		dictionary.addItem(205521328, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline10Work(rs);
			}
		});
		dictionary.addItem(205521657, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Baseline 1 budget cost, 205521657, starts the step-of-four run. Baselines 1 to 9
				// come after baseline 10 in the source; keys, not positions, decide which getter a
				// lookup finds.
				return ResourceFields.getBaseline1BudgetCost(rs);
			}
		});
		dictionary.addItem(205521656, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline1BudgetWork(rs);
			}
		});
		dictionary.addItem(205521239, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline1Cost(rs);
			}
		});
		dictionary.addItem(205521238, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline1Work(rs);
			}
		});
		dictionary.addItem(205521661, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline2BudgetCost(rs);
			}
		});
		dictionary.addItem(205521660, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline2BudgetWork(rs);
			}
		});
		dictionary.addItem(205521249, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline2Cost(rs);
			}
		});
		dictionary.addItem(205521248, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline2Work(rs);
			}
		});
		dictionary.addItem(205521665, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline3BudgetCost(rs);
			}
		});
		dictionary.addItem(205521664, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline3BudgetWork(rs);
			}
		});
		dictionary.addItem(205521259, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline3Cost(rs);
			}
		});
		dictionary.addItem(205521258, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline3Work(rs);
			}
		});
		dictionary.addItem(205521669, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline4BudgetCost(rs);
			}
		});
		dictionary.addItem(205521668, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline4BudgetWork(rs);
			}
		});
		dictionary.addItem(205521269, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline4Cost(rs);
			}
		});
		dictionary.addItem(205521268, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline4Work(rs);
			}
		});
		dictionary.addItem(205521673, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline5BudgetCost(rs);
			}
		});
		dictionary.addItem(205521672, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline5BudgetWork(rs);
			}
		});
		dictionary.addItem(205521279, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline5Cost(rs);
			}
		});
		dictionary.addItem(205521278, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline5Work(rs);
			}
		});
		dictionary.addItem(205521677, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline6BudgetCost(rs);
			}
		});
		dictionary.addItem(205521676, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline6BudgetWork(rs);
			}
		});
		dictionary.addItem(205521289, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline6Cost(rs);
			}
		});
		dictionary.addItem(205521288, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline6Work(rs);
			}
		});
		dictionary.addItem(205521681, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline7BudgetCost(rs);
			}
		});
		dictionary.addItem(205521680, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline7BudgetWork(rs);
			}
		});
		dictionary.addItem(205521299, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline7Cost(rs);
			}
		});
		dictionary.addItem(205521298, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline7Work(rs);
			}
		});
		dictionary.addItem(205521685, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline8BudgetCost(rs);
			}
		});
		dictionary.addItem(205521684, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline8BudgetWork(rs);
			}
		});
		dictionary.addItem(205521309, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline8Cost(rs);
			}
		});
		dictionary.addItem(205521308, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline8Work(rs);
			}
		});
		dictionary.addItem(205521689, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline9BudgetCost(rs);
			}
		});
		dictionary.addItem(205521688, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline9BudgetWork(rs);
			}
		});
		dictionary.addItem(205521319, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline9Cost(rs);
			}
		});
		dictionary.addItem(205521318, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline9Work(rs);
			}
		});
		dictionary.addItem(205521653, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Baseline 0 budget keys 205521653 and 205521652 continue the step-of-four run
				// below baseline 1. Its cost and work keys, 205520913 and 205520911 in the next
				// two entries, lie outside the step-of-ten run used for baselines 1 to 10.
				return ResourceFields.getBaseline0BudgetCost(rs);
			}
		});
		dictionary.addItem(205521652, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline0BudgetWork(rs);
			}
		});
		dictionary.addItem(205520913, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBaseline0Cost(rs);
			}
		});
		dictionary.addItem(205520911, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Baseline 0 work, 205520911, is two below its cost key 205520913 rather than one,
				// unlike baselines 1 to 10, so a work key cannot be derived from a cost key by
				// subtracting one for every baseline.
				return ResourceFields.getBaseline0Work(rs);
			}
		});
		dictionary.addItem(205521650, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Budget cost 205521650 and budget work 205521649 in the next entry sit just below
				// the baseline 0 budget pair and follow the same one-apart order, with cost as the
				// higher key.
				return ResourceFields.getBudgetCost(rs);
			}
		});
		dictionary.addItem(205521649, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getBudgetWork(rs);
			}
		});
		dictionary.addItem(205521164, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Cv under 205521164 and cost variance under 205520920 are separate keys that call
				// separate accessors, so changing one mapping does not affect the other.
				return ResourceFields.getCv(rs);
			}
		});
		dictionary.addItem(205521059, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// getCanLevel under 205521059. Every value is returned as Object whatever the
				// accessor produces, so a caller of getValue must know the type that each id
				// yields before casting.
				return ResourceFields.getCanLevel(rs);
			}
		});
		dictionary.addItem(205520906, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCode(rs);
			}
		});
		dictionary.addItem(205520908, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCost(rs);
			}
		});
		dictionary.addItem(205521697, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCostCenter(rs);
			}
		});
		dictionary.addItem(205520914, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCostPerUse(rs);
			}
		});
		dictionary.addItem(205520920, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCostVariance(rs);
			}
		});
		dictionary.addItem(205520931, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getEmailAddress(rs);
			}
		});
		dictionary.addItem(205521158, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Finish 205521158 and start 205521161 are read from the resource. The project
				// finish and start keys, 37748739 and 37748738, are reached only by ids absent
				// from this dictionary.
				return ResourceFields.getFinish(rs);
			}
		});
		dictionary.addItem(205520899, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getGroup(rs);
			}
		});
		dictionary.addItem(205521034, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Two keys, 205521034 and 205521035 in the next entry, both call getHyperlink, so
				// either id yields the same value. The address and sub-address use 205521037 and
				// 205521036.
				return ResourceFields.getHyperlink(rs);
			}
		});
		dictionary.addItem(205521035, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getHyperlink(rs);
			}
		});
		dictionary.addItem(205521037, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getHyperlinkAddress(rs);
			}
		});
		dictionary.addItem(205521036, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getHyperlinkSubAddress(rs);
			}
		});
		dictionary.addItem(205520896, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Resource id under 205520896, the lowest resource key; uid uses a different key,
				// 205520923, and a different accessor.
				return ResourceFields.getResourceId(rs);
			}
		});
		dictionary.addItem(205520898, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getInitials(rs);
			}
		});
		dictionary.addItem(205521195, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getMaterialLabel(rs);
			}
		});
		dictionary.addItem(205520900, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getMaxUnits(rs);
			}
		});
		dictionary.addItem(205520897, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// getName4 is registered under 205520897 here and again under 205520924 further
				// down, so both ids return the same value.
				return ResourceFields.getName4(rs);
			}
		});
		dictionary.addItem(205520916, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getNotesText(rs);
			}
		});
		dictionary.addItem(205520921, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getOverallocated(rs);
			}
		});
		dictionary.addItem(205520943, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520903, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getCurrencyLabel(rs);
			}
		});
		dictionary.addItem(205520912, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getOvertimeWork(rs);
			}
		});
		dictionary.addItem(205520922, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getPeakUnits(rs);
			}
		});
		dictionary.addItem(205520925, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getPercentWorkComplete(rs);
			}
		});
		dictionary.addItem(205521148, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getPhonetics(rs);
			}
		});
		dictionary.addItem(205521169, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// getProjectName is called as a resource accessor under 205521169, so this lookup
				// ends in the resource dictionary and does not consult projectGetters.
				return ResourceFields.getProjectName(rs);
			}
		});
		dictionary.addItem(205520934, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRegularWork(rs);
			}
		});
		dictionary.addItem(205520917, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRemainingCost(rs);
			}
		});
		dictionary.addItem(205520945, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRemainingOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520936, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRemainingOvertimeWork(rs);
			}
		});
		dictionary.addItem(205520918, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRemainingWork(rs);
			}
		});
		dictionary.addItem(205520924, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getName4(rs);
			}
		});
		dictionary.addItem(205520902, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getStandardRate(rs);
			}
		});
		dictionary.addItem(205521161, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getStart(rs);
			}
		});
		dictionary.addItem(205520950, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getSv(rs);
			}
		});
		dictionary.addItem(205521196, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getType(rs);
			}
		});
		dictionary.addItem(205520923, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getUid(rs);
			}
		});
		dictionary.addItem(205521197, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getRateAdjustedCost(rs);
			}
		});
		dictionary.addItem(205521207, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getWindowsUserAccount(rs);
			}
		});
		dictionary.addItem(205520909, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return ResourceFields.getWork2(rs);
			}
		});
		dictionary.addItem(205520919, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				// Last literal entry. The bulk ids are added after it to the same dictionary by
				// the call below.
				return ResourceFields.getWorkVariance(rs);
			}
		});

		// Ids listed here have no named accessor and resolve through the extended-attribute
		// reader, which is given the id itself. The list is not in numeric order, and the
		// dictionary holds one getter per key, so an id should appear either here or as a literal
		// entry above, not both.
		registerResourceGetters(dictionary, 205521019, 205521020, 205521021, 205521062, 205521063, 205521064, 205521065, 205521066, 205521067,
			205521068, 205521069, 205521070, 205521071, 205521072, 205521073, 205521074, 205521075, 205521076,
			205521077, 205521078, 205521013, 205521014, 205521015, 205521079, 205521080, 205521081, 205521082,
			205521083, 205521084, 205521085, 205521003, 205521004, 205521005, 205521006, 205521007, 205521086,
			205521087, 205521088, 205521089, 205521090, 205521023, 205521024, 205521025, 205521026, 205521027,
			205521028, 205521029, 205521030, 205521031, 205521022, 205521091, 205521092, 205521093, 205521094,
			205521095, 205521096, 205521097, 205521098, 205521099, 205521100, 205521008, 205521009, 205521010,
			205521011, 205521012, 205521101, 205521102, 205521103, 205521104, 205521105, 205521106, 205521107,
			205521108, 205521109, 205521110, 205521111, 205521112, 205521113, 205521114, 205521115, 205521174,
			205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192,
			205520998, 205520999, 205521000, 205521001, 205521002, 205521116, 205521117, 205521118, 205521119,
			205521120, 205520904, 205520905, 205520926, 205520927, 205520928, 205520993, 205520994, 205520995,
			205520996, 205520997, 205521121, 205521122, 205521123, 205521124, 205521125, 205521126, 205521127,
			205521128, 205521129, 205521130, 205521131, 205521132, 205521133, 205521134, 205521135, 205521136,
			205521137, 205521138, 205521139, 205521140);
		// Returned to the resourceGetters initialiser with both stages complete.
		return dictionary;
	}

	// Maps task field ids to delegates that read the field's value from a task.
	private static GenericDictionary<Integer, TaskDelegate> createTaskDelegates() {
		// Filled like the resource dictionary: literal TaskDelegate entries for fields with a
		// TaskValueReader method, then bulk extended-attribute ids at the end. Keys span 188743680
		// to 188745011.
		GenericDictionary<Integer, TaskDelegate> dictionary = new Dictionary<Integer, TaskDelegate>();
		// Uid under 188743766 and id under 188743703 in the next entry are different keys with
		// different readers; both read the task itself, not its project.
		dictionary.addItem(188743766, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uid(task);
			}
		});
		dictionary.addItem(188743703, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.id(task);
			}
		});
		// 188744959 calls isActive. The result comes back as Object like every other value here,
		// so a caller must cast it to the reader's type before use.
		dictionary.addItem(188744959, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isActive(task);
			}
		});
		dictionary.addItem(188743687, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualCost(task);
			}
		});
		dictionary.addItem(188743708, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualDuration(task);
			}
		});
		dictionary.addItem(188743722, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualFinish(task);
			}
		});
		dictionary.addItem(188743849, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualOvertimeCost(task);
			}
		});
		dictionary.addItem(188743844, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualOvertimeWork(task);
			}
		});
		dictionary.addItem(188743721, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualStart(task);
			}
		});
		dictionary.addItem(188743682, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualWork(task);
			}
		});
		dictionary.addItem(188743800, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.acwp(task);
			}
		});
		// Baseline 0 cost is 188743686 and baseline 0 work is 188743681, five below it, so task
		// baseline keys do not follow the resource pattern in which work is one below cost.
		dictionary.addItem(188743686, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Cost(task);
			}
		});
		dictionary.addItem(188743681, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Work(task);
			}
		});
		// Baseline 0 finish has two keys: 188743723 here and 188744979 a few entries below, both
		// calling getBaseline0Finish. Start (188743724, 188744980) and duration (188743707,
		// 188744981) are paired the same way.
		dictionary.addItem(188743723, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Finish(task);
			}
		});
		dictionary.addItem(188743724, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Start(task);
			}
		});
		// Start of a run of second keys reaching up to 188745011. Each key registered in that run
		// reuses a finish, start or duration reader that an earlier key already calls, so the two
		// ids give identical results.
		dictionary.addItem(188744979, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Finish(task);
			}
		});
		dictionary.addItem(188744980, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Start(task);
			}
		});
		dictionary.addItem(188743707, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Duration(task);
			}
		});
		dictionary.addItem(188744981, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Duration(task);
			}
		});
		// Baseline 1 cost 188744164 is one below work 188744165, the reverse of baseline 0's
		// order; finish and start, 188744162 and 188744163, sit just below.
		dictionary.addItem(188744164, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Cost(task);
			}
		});
		dictionary.addItem(188744165, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Work(task);
			}
		});
		dictionary.addItem(188744162, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Finish(task);
			}
		});
		dictionary.addItem(188744163, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Start(task);
			}
		});
		// Duration for baseline 1 is 188744167, skipping 188744166. That id has no entry in any
		// dictionary, so a task lookup for it ends as null through the project fallback.
		dictionary.addItem(188744167, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Duration(task);
			}
		});
		dictionary.addItem(188744982, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Finish(task);
			}
		});
		dictionary.addItem(188744983, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Start(task);
			}
		});
		dictionary.addItem(188744984, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Duration(task);
			}
		});
		// Baseline 2 block: cost 188744175, work 188744176, finish 188744173, start 188744174 and
		// duration 188744178, each eleven above the matching baseline 1 key.
		dictionary.addItem(188744175, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Cost(task);
			}
		});
		dictionary.addItem(188744176, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Work(task);
			}
		});
		dictionary.addItem(188744173, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Finish(task);
			}
		});
		dictionary.addItem(188744174, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Start(task);
			}
		});
		dictionary.addItem(188744178, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Duration(task);
			}
		});
		dictionary.addItem(188744186, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Cost(task);
			}
		});
		dictionary.addItem(188744187, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Work(task);
			}
		});
		dictionary.addItem(188744184, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Finish(task);
			}
		});
		dictionary.addItem(188744185, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Start(task);
			}
		});
		dictionary.addItem(188744189, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Duration(task);
			}
		});
		dictionary.addItem(188744988, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Finish(task);
			}
		});
		dictionary.addItem(188744989, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Start(task);
			}
		});
		dictionary.addItem(188744990, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Duration(task);
			}
		});
		dictionary.addItem(188744197, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Cost(task);
			}
		});
		dictionary.addItem(188744198, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Work(task);
			}
		});
		dictionary.addItem(188744195, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Finish(task);
			}
		});
		dictionary.addItem(188744196, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Start(task);
			}
		});
		dictionary.addItem(188744200, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Duration(task);
			}
		});
		dictionary.addItem(188744991, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Finish(task);
			}
		});
		dictionary.addItem(188744992, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Start(task);
			}
		});
		dictionary.addItem(188744993, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Duration(task);
			}
		});
		dictionary.addItem(188744208, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Cost(task);
			}
		});
		dictionary.addItem(188744209, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Work(task);
			}
		});
		dictionary.addItem(188744206, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Finish(task);
			}
		});
		dictionary.addItem(188744207, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Start(task);
			}
		});
		dictionary.addItem(188744211, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Duration(task);
			}
		});
		dictionary.addItem(188744994, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Finish(task);
			}
		});
		dictionary.addItem(188744995, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Start(task);
			}
		});
		dictionary.addItem(188744996, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Duration(task);
			}
		});
		// Baseline 6 cost is 188744226, eighteen above baseline 5's 188744208 rather than the
		// eleven seen between earlier baselines. Every key here is written out explicitly, and
		// none is computed from another.
		dictionary.addItem(188744226, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Cost(task);
			}
		});
		dictionary.addItem(188744227, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Work(task);
			}
		});
		dictionary.addItem(188744224, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Finish(task);
			}
		});
		dictionary.addItem(188744225, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Start(task);
			}
		});
		dictionary.addItem(188744229, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Duration(task);
			}
		});
		dictionary.addItem(188744997, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Finish(task);
			}
		});
		dictionary.addItem(188744998, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Start(task);
			}
		});
		dictionary.addItem(188744999, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Duration(task);
			}
		});
		dictionary.addItem(188744237, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Cost(task);
			}
		});
		dictionary.addItem(188744238, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Work(task);
			}
		});
		dictionary.addItem(188744235, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Finish(task);
			}
		});
		dictionary.addItem(188744236, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Start(task);
			}
		});
		dictionary.addItem(188744240, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Duration(task);
			}
		});
		dictionary.addItem(188745000, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Finish(task);
			}
		});
		dictionary.addItem(188745001, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Start(task);
			}
		});
		dictionary.addItem(188745002, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Duration(task);
			}
		});
		dictionary.addItem(188744248, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Cost(task);
			}
		});
		dictionary.addItem(188744249, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Work(task);
			}
		});
		dictionary.addItem(188744246, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Finish(task);
			}
		});
		dictionary.addItem(188744247, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Start(task);
			}
		});
		dictionary.addItem(188744251, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Duration(task);
			}
		});
		dictionary.addItem(188745003, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Finish(task);
			}
		});
		dictionary.addItem(188745004, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Start(task);
			}
		});
		dictionary.addItem(188745005, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Duration(task);
			}
		});
		dictionary.addItem(188744259, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Cost(task);
			}
		});
		dictionary.addItem(188744260, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Work(task);
			}
		});
		dictionary.addItem(188744257, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Finish(task);
			}
		});
		dictionary.addItem(188744258, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Start(task);
			}
		});
		dictionary.addItem(188744262, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Duration(task);
			}
		});
		dictionary.addItem(188745006, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Finish(task);
			}
		});
		dictionary.addItem(188745007, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Start(task);
			}
		});
		dictionary.addItem(188745008, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Duration(task);
			}
		});
		// Baseline 10 block ends the explicit baseline entries. Its second keys, 188745009 to
		// 188745011, are the highest task keys.
		dictionary.addItem(188744270, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Cost(task);
			}
		});
		dictionary.addItem(188744271, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Work(task);
			}
		});
		dictionary.addItem(188744268, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Finish(task);
			}
		});
		dictionary.addItem(188744269, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Start(task);
			}
		});
		dictionary.addItem(188744273, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Duration(task);
			}
		});
		dictionary.addItem(188745009, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Finish(task);
			}
		});
		dictionary.addItem(188745010, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Start(task);
			}
		});
		dictionary.addItem(188745011, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Duration(task);
			}
		});
		// getBcwp-style readers: bcwp under 188743691 and bcws under 188743692 are adjacent keys
		// that call separate readers.
		dictionary.addItem(188743691, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.bcwp(task);
			}
		});
		dictionary.addItem(188743692, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.bcws(task);
			}
		});
		// Budget cost 188744852 and budget work 188744851 keep the cost-above-work order used by
		// the resource budget keys 205521650 and 205521649.
		dictionary.addItem(188744852, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.budgetCost(task);
			}
		});
		dictionary.addItem(188744851, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.budgetWork(task);
			}
		});
		dictionary.addItem(188743698, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.constraintDate(task);
			}
		});
		dictionary.addItem(188743792, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.contact(task);
			}
		});
		dictionary.addItem(188743685, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cost(task);
			}
		});
		dictionary.addItem(188743689, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.costVariance(task);
			}
		});
		dictionary.addItem(188743773, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.created(task);
			}
		});
		dictionary.addItem(188743699, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isCritical(task);
			}
		});
		dictionary.addItem(188743763, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cv(task);
			}
		});
		// Deadline can be reached under 188743709 here and under 188744967 in the next entry; both
		// call the same reader.
		dictionary.addItem(188743709, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.deadline(task);
			}
		});
		dictionary.addItem(188744967, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.deadline(task);
			}
		});
		dictionary.addItem(188743710, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.durationVariance(task);
			}
		});
		dictionary.addItem(188743718, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.earlyFinish(task);
			}
		});
		dictionary.addItem(188743717, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.earlyStart(task);
			}
		});
		dictionary.addItem(188743812, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isEffortDriven(task);
			}
		});
		dictionary.addItem(188744076, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isEstimated(task);
			}
		});
		dictionary.addItem(188743912, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isExternalTask(task);
			}
		});
		// Task finish 188743716 and start 188743715 are read from the task. Those ids differ from
		// the project finish and start keys, so they never fall back to the project's dates.
		dictionary.addItem(188743716, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finish(task);
			}
		});
		dictionary.addItem(188744119, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finishSlack(task);
			}
		});
		dictionary.addItem(188743726, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finishVariance(task);
			}
		});
		dictionary.addItem(188743688, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.fixedCost(task);
			}
		});
		dictionary.addItem(188743701, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.freeSlack(task);
			}
		});
		dictionary.addItem(188743789, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hideBar(task);
			}
		});
		// Hyperlink, address and sub-address use the consecutive keys 188743897 to 188743899, each
		// with its own reader, unlike the resource hyperlink keys where two ids share one
		// accessor.
		dictionary.addItem(188743897, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlink(task);
			}
		});
		dictionary.addItem(188743898, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlinkAddress(task);
			}
		});
		dictionary.addItem(188743899, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlinkSubAddress(task);
			}
		});
		dictionary.addItem(188744079, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.ignoreResourceCalendar(task);
			}
		});
		dictionary.addItem(188743720, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.lateFinish(task);
			}
		});
		dictionary.addItem(188743719, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.lateStart(task);
			}
		});
		dictionary.addItem(188743933, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelAssignments(task);
			}
		});
		dictionary.addItem(188743932, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelingCanSplit(task);
			}
		});
		dictionary.addItem(188743700, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelingDelay(task);
			}
		});
		dictionary.addItem(188743751, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isMarked(task);
			}
		});
		dictionary.addItem(188743704, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isMilestone(task);
			}
		});
		// Name 188743694 and notes text 188743695 are adjacent keys. Resource names are served by
		// the other dictionary, so these ids read only the task.
		dictionary.addItem(188743694, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.name(task);
			}
		});
		dictionary.addItem(188743695, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.notesText(task);
			}
		});
		// Outline level 188743765 and outline number 188743782 are separate reads; neither value
		// is derived from the other here.
		dictionary.addItem(188743765, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.outlineLevel(task);
			}
		});
		dictionary.addItem(188743782, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.outlineNumber(task);
			}
		});
		dictionary.addItem(188743905, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isOverallocated(task);
			}
		});
		dictionary.addItem(188743848, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.overtimeCost(task);
			}
		});
		dictionary.addItem(188743843, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.overtimeWork(task);
			}
		});
		// Predecessors 188743727 and uniqueIdPredecessors 188743775 use different readers, so the
		// two lists can be requested independently.
		dictionary.addItem(188743727, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.predecessors(task);
			}
		});
		dictionary.addItem(188743775, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uniqueIdPredecessors(task);
			}
		});
		dictionary.addItem(188744050, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.prelevelFinish(task);
			}
		});
		dictionary.addItem(188744049, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.prelevelStart(task);
			}
		});
		dictionary.addItem(188743705, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.priority(task);
			}
		});
		// projectName is called as a task reader under 188743764. projectGetters has no entry for
		// this id, so the value comes from TaskValueReader and not from a project getter.
		dictionary.addItem(188743764, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.projectName(task);
			}
		});
		dictionary.addItem(188743809, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isRecurring(task);
			}
		});
		dictionary.addItem(188743846, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.regularWork(task);
			}
		});
		dictionary.addItem(188743690, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingCost(task);
			}
		});
		dictionary.addItem(188743711, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingDuration(task);
			}
		});
		dictionary.addItem(188743850, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingOvertimeCost(task);
			}
		});
		dictionary.addItem(188743845, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingOvertimeWork(task);
			}
		});
		dictionary.addItem(188743684, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingWork(task);
			}
		});
		dictionary.addItem(188743779, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resume(task);
			}
		});
		dictionary.addItem(188743762, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isRollup(task);
			}
		});
		// Resource initials 188743729 and resource names 188743730 come from the task's own
		// readers; the resource dictionary is not involved even though the values concern
		// resources.
		dictionary.addItem(188743729, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resourceInitials(task);
			}
		});
		dictionary.addItem(188743730, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resourceNames(task);
			}
		});
		dictionary.addItem(188743715, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.start(task);
			}
		});
		dictionary.addItem(188744118, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.startSlack(task);
			}
		});
		dictionary.addItem(188743725, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.startVariance(task);
			}
		});
		dictionary.addItem(188743780, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.stop(task);
			}
		});
		dictionary.addItem(188743693, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.scheduleVariance(task);
			}
		});
		// uniqueIdSuccessors 188743776 and successors 188743728 match the predecessor pair; each
		// id reads its own list.
		dictionary.addItem(188743776, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uniqueIdSuccessors(task);
			}
		});
		dictionary.addItem(188743728, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.successors(task);
			}
		});
		dictionary.addItem(188743772, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isSummary(task);
			}
		});
		// Task calendar name 188744082 is separate from the project calendar key 37748750, so this
		// id returns the task's calendar and not the project's.
		dictionary.addItem(188744082, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getCalendarName(task);
			}
		});
		// Total slack 188743702, free slack 188743701, start slack 188744118 and finish slack
		// 188744119 are four separate keys, and none is derived from another here.
		dictionary.addItem(188743702, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.totalSlack(task);
			}
		});
		dictionary.addItem(188743696, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.wbs(task);
			}
		});
		// Work under 188743680, the lowest task key, with work variance under 188743683 in the
		// next entry.
		dictionary.addItem(188743680, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.work(task);
			}
		});
		dictionary.addItem(188743683, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.workVariance(task);
			}
		});
		dictionary.addItem(188744121, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.costDifference(task);
			}
		});
		// Percent complete 188743712, percent work complete 188743713 and physical percent
		// complete 188744799 are three separate keys with separate readers.
		dictionary.addItem(188743712, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.percentComplete(task);
			}
		});
		dictionary.addItem(188743713, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.percentWorkComplete(task);
			}
		});
		dictionary.addItem(188744799, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.physicalPercentComplete(task);
			}
		});
		// Last literal task entry, 188744117 for cvPercent. The bulk ids are added after it to the
		// same dictionary.
		dictionary.addItem(188744117, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cvPercent(task);
			}
		});
		// Ids here have no named reader and resolve through the extended-attribute reader with the
		// id itself, so 188743786 reaches FieldNameFormatter.getExtendedAttributeValue(task,
		// 188743786). The list is unordered, and each id should appear once, either here or as a
		// literal entry, because the dictionary keeps one getter per key.
		registerTaskGetters(dictionary, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943, 188743944, 188743945, 188743946, 188743947, 188743948, 188743949, 188743950, 188743951, 188743952, 188743953, 188743954, 188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958, 188743959, 188743960, 188743961, 188743732, 188743735, 188743738, 188743741, 188743744, 188743962, 188743964, 188743966, 188743968, 188743970, 188743733, 188743736, 188743739, 188743742, 188743745, 188743963, 188743965, 188743967, 188743969, 188743971, 188743752, 188743753, 188743754, 188743755, 188743756, 188743757, 188743758, 188743759, 188743760, 188743761, 188743972, 188743973, 188743974, 188743975, 188743976, 188743977, 188743978, 188743979, 188743980, 188743981, 188743767, 188743768, 188743769, 188743770, 188743771, 188743982, 188743983, 188743984, 188743985, 188743986, 188743987, 188743988, 188743989, 188743990, 188743991, 188743992, 188743993, 188743994, 188743995, 188743996, 188743731, 188743734, 188743737, 188743740, 188743743, 188743746, 188743747, 188743748, 188743749, 188743750, 188743997, 188743998, 188743999, 188744000, 188744001, 188744002, 188744003, 188744004, 188744005, 188744006, 188744007, 188744008, 188744009, 188744010, 188744011, 188744012, 188744013, 188744014, 188744015, 188744016, 188744096, 188744098, 188744100, 188744102, 188744104, 188744106, 188744108, 188744110, 188744112, 188744114);
		// Returned to the taskDelegates initialiser; no shown code adds entries afterwards.
		return dictionary;
	}
}
