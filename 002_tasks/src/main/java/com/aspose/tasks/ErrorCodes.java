package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Delegate;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.typing.TypeUtil;

import java.util.Arrays;
import java.util.HashSet;

class ErrorCodes {

    private abstract static class TaskFieldGetter extends Delegate {
        public abstract Object read(Task task);
    }

    private abstract static class ResourceAccessor extends Delegate {
        public abstract Object read(Resource resource);
    }

    private abstract static class ProjectFieldGetter extends Delegate {
        public abstract Object read(Project project);
    }

    private static final AccessorMap<Integer, ProjectFieldGetter> projectGetters = buildProjectGetters();

    private static final HashSet<Integer> resourceIds = createResourceIds();

    private static final AccessorMap<Integer, ResourceAccessor> resourceAccessors = buildResourceAccessors();

    private static final HashSet<Integer> knownCodes = createKnownCodes();

    private static final AccessorMap<Integer, TaskFieldGetter> taskGetters = buildTaskGetters();

    // Falls back to the generic field reader, then to the owning project.
    private static Object getValue(Resource resource, int fieldId) {
        ResourceAccessor accessor = DictionaryUtil.getValueOrNull(resourceAccessors, fieldId);
        if (accessor != null) {
            return accessor.read(resource);
        }
        if (resourceIds.contains(fieldId)) {
            return FieldValues.get(resource, fieldId);
        }
        return getValue(resource.getParentProject(), fieldId);
    }

    // Falls back to the generic field reader, then to the owning project.
    private static Object getValue(Task task, int fieldId) {
        TaskFieldGetter getter = DictionaryUtil.getValueOrNull(taskGetters, fieldId);
        if (getter != null) {
            return getter.read(task);
        }
        if (knownCodes.contains(fieldId)) {
            return FieldValues.get(task, fieldId);
        }
        return getValue(task.getParentProject(), fieldId);
    }

    public static Object getValue(Object o, int fieldId) {
        Task task = TypeUtil.asInstance(o, Task.class);
        return task != null ? getValue(task, fieldId) : getValue(TypeUtil.asInstance(o, Resource.class), fieldId);
    }

    public static Object getValue(Project project, int fieldId) {
        ProjectFieldGetter getter = DictionaryUtil.getValueOrNull(projectGetters, fieldId);
        return getter != null ? getter.read(project) : null;
    }

    private static AccessorMap<Integer, ProjectFieldGetter> buildProjectGetters() {
        AccessorMap<Integer, ProjectFieldGetter> getters = new Dictionary<Integer, ProjectFieldGetter>();
        getters.addItem(37748736,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getCompany(project);
                    }
                });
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
        getters.addItem(37753818,
                new ProjectFieldGetter() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public Object read(Project project) {
                        return ProjectProperties.getDisplayFlags(project);
                    }
                });
        return getters;
    }

    private static HashSet<Integer> createResourceIds() {
        final HashSet<Integer> result = new HashSet<Integer>(Arrays.asList(205521019, 205521020, 205521021, 205521062, 205521063, 205521064, 205521065, 205521066, 205521067, 205521068, 205521069, 205521070, 205521071, 205521072, 205521073, 205521074, 205521075, 205521076, 205521077, 205521078, 205521013, 205521014, 205521015, 205521079, 205521080, 205521081, 205521082, 205521083, 205521084, 205521085, 205521003, 205521004, 205521005, 205521006, 205521007, 205521086, 205521087, 205521088, 205521089, 205521090, 205521023, 205521024, 205521025, 205521026, 205521027, 205521028, 205521029, 205521030, 205521031, 205521022, 205521091, 205521092, 205521093, 205521094, 205521095, 205521096, 205521097, 205521098, 205521099, 205521100, 205521008, 205521009, 205521010, 205521011, 205521012, 205521101, 205521102, 205521103, 205521104, 205521105, 205521106, 205521107, 205521108, 205521109, 205521110, 205521111, 205521112, 205521113, 205521114, 205521115, 205521174, 205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192, 205520998, 205520999, 205521000, 205521001, 205521002, 205521116, 205521117, 205521118, 205521119, 205521120, 205520904, 205520905, 205520926, 205520927, 205520928, 205520993, 205520994, 205520995, 205520996, 205520997, 205521121, 205521122, 205521123, 205521124, 205521125, 205521126, 205521127, 205521128, 205521129, 205521130, 205521131, 205521132, 205521133, 205521134, 205521135, 205521136, 205521137, 205521138, 205521139, 205521140));
        return result;
    }

}
