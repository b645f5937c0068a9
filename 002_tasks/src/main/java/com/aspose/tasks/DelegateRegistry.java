package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.NodeBase;
import com.aspose.tasks.private_.runtime.BitOps;

class DelegateRegistry {

    private abstract static class TaskDelegate extends NodeBase {
        public abstract Object getValue(Task task);
    }

    private abstract static class ResourceDelegate extends NodeBase {
        public abstract Object fetch(Resource resource);
    }

    private abstract static class ProjectDelegate extends NodeBase {
        public abstract Object fetch(Project project);
    }

    private static final IGenericDictionary<Integer, ProjectDelegate> projectGetters = createProjectGetters();
    private static final IGenericDictionary<Integer, ResourceDelegate> resourceGetters = createResourceGetters();
    private static final IGenericDictionary<Integer, TaskDelegate> taskDelegates = createTaskGetters();

    private static void registerTaskGetters(IGenericDictionary<Integer, TaskDelegate> delegates,
                                            int... ids) {
        for (final int id : ids) {
            int[] idHolder = { id };
            delegates.addItem(id, new TaskDelegate() {
                @Override
                public Object getValue(Task task) {
                    return CustomFieldValues.getTaskAttributeValue(task, idHolder[0]);
                }
            });
        }
    }

    private static void registerResourceGetters(IGenericDictionary<Integer, ResourceDelegate> delegates,
                                                int... ids) {
        for (final int id : ids) {
            int[] idHolder = { id };
            delegates.addItem(id, new ResourceDelegate() {
                @Override
                public Object fetch(Resource resource) {
                    return CustomFieldValues.getResourceAttributeValue(resource, idHolder[0]);
                }
            });
        }
    }

    private static Object getResourceValue(Resource resource, int attributeId) {
        ResourceDelegate getter = DictionaryHelper.getValue(resourceGetters, attributeId);
        if (getter != null) {
            return getter.fetch(resource);
        }
        return getProjectValue(resource.getParentProject(), attributeId);
    }

    private static Object getTaskValue(Task task, int attributeId) {
        TaskDelegate delegate = DictionaryHelper.getValue(taskDelegates, attributeId);
        if (delegate != null) {
            return delegate.getValue(task);
        }
        return getProjectValue(task.getParentProject(), attributeId);
    }

    /**
     * @param obj -- instance of {@link Task} or {@link Resource}
     */
    public static Object getValue(Object obj, int attributeId) {
        Task task = BitOps.safeCast(obj, Task.class);
        return task != null ? getTaskValue(task, attributeId) : getResourceValue(BitOps.safeCast(obj, Resource.class), attributeId);
    }

    /**
     * @param project -- instance of {@link Project}
     */
    public static Object getProjectValue(Project project, int attributeId) {
        ProjectDelegate projectGetter = DictionaryHelper.getValue(projectGetters, attributeId);
        Object val = projectGetter != null ? projectGetter.fetch(project) : null;
        return val;
    }

    private static IGenericDictionary<Integer, ProjectDelegate> createProjectGetters() {
        IGenericDictionary<Integer, ProjectDelegate> getters = new Dictionary<Integer, ProjectDelegate>();
        getters.addItem(37748736, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCompany(project);
            }
        });
        getters.addItem(37748742, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCreationDate(project);
            }
        });
        getters.addItem(37748835, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCurrentDate(project);
            }
        });
        getters.addItem(37748769, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getDefaultFinishTime(project);
            }
        });
        getters.addItem(37748764, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getDefaultStartTime(project);
            }
        });
        getters.addItem(37748743, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getLastSaved(project);
            }
        });
        getters.addItem(37748739, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getFinishDate(project);
            }
        });
        getters.addItem(37748738, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getStartDate(project);
            }
        });
        getters.addItem(37748805, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getStatusDate(project);
            }
        });
        getters.addItem(37748749, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getKeywords(project);
            }
        });
        getters.addItem(37748737, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getManager(project);
            }
        });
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
        getters.addItem(37748842, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getResourceCount(project);
            }
        });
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
        getters.addItem(37748750, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getCalendarName(project);
            }
        });
        getters.addItem(37748745, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getSubject(project);
            }
        });
        getters.addItem(37748744, new ProjectDelegate() {
            @Override
            public String getDelegateId() { return StringDecoder.decode(new byte[]{}); }
            @Override
            public Object fetch(Project project) {
                return ProjectPropertyAccessors.getTitle(project);
            }
        });
        return getters;
    }
}
