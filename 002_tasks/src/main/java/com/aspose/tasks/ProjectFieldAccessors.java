/*
 * Builds accessor nodes for project-level fields, each an EntityValueHolder with a getter, a
 * setter or both, chosen by integer key in create. The two rate accessors only read, the start,
 * finish and schedule-from-start accessors only write, and the name accessor does both. Each
 * accessor touches the project inside a ProjectScope on the target. The date, name and
 * schedule-from-start setters also write the matching root task field, keeping it in step with the
 * project field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.function.BiConsumer;
import java.util.function.Function;

class ProjectFieldAccessors extends ValueFactory<Integer>
{
    @Override
    public CopyableNode create(Integer key)
    {
        CopyableNode result = null;
        // Keys outside the six cases leave result null, so callers get null for fields with no
        // accessor here.
        switch (key)
        {
            case 12:
                result = scheduleFromStartAccessor();
                break;

            case 13:
                result = startDateAccessor();
                break;

            case 14:
                result = finishDateAccessor();
                break;

            case 30:
                result = standardRateAccessor();
                break;

            case 31:
                result = overtimeRateAccessor();
                break;

            case 64:
                result = nameAccessor();
                break;

            default:
                break;
        }

        return result;
    }

    private CopyableNode overtimeRateAccessor()
    {
        EntityValueHolder<Project, Double> result = new EntityValueHolder(Project.class, Double.class);
        result.setGetter(new Function<Project, Double>()
        {
            @Override
            public Double apply(Project target)
            {
                double value;
                // The rate is read inside a ProjectScope that try-with-resources closes before the
                // value is returned.
                try (ProjectScope pa = new ProjectScope(target))
                {
                    value = target.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue();
                    // A NaN default rate is reported as 0.
                    if (DoubleUtils.isNaN(value))
                        value = 0;
                }

                return value;
            }
        });

        return result;
    }

    private CopyableNode standardRateAccessor()
    {
        EntityValueHolder<Project, Double> result = new EntityValueHolder(Project.class, Double.class);
        result.setGetter(new Function<Project, Double>()
        {
            @Override
            public Double apply(Project target)
            {
                double value;
                try (ProjectScope pa = new ProjectScope(target))
                {
                    value = target.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue();
                    if (DoubleUtils.isNaN(value))
                        value = 0;
                }

                return value;
            }
        });

        return result;
    }

    private CopyableNode finishDateAccessor()
    {
        EntityValueHolder<Project, DateTimeValue> result = new EntityValueHolder(Project.class, DateTimeValue.class);
        result.setSetter(new BiConsumer<Project, DateTimeValue>()
        {
            @Override
            public void accept(Project target, DateTimeValue value)
            {
                // A value with a zero time unit gets the project's default finish time added, and
                // the sum is assigned back into value through assignTo.
                if (ValueAccumulator.areEqual(value.getUnit(), ValueAccumulator.ZERO))
                    value.add(target.getDateProperty(Prj.DEFAULT_FINISH_TIME).getUnit().toDuration()).assignTo(value);

                // The scope is opened by hand rather than with try-with-resources because each
                // branch below closes it at a different point.
                ProjectScope scope = new ProjectScope(target);
                target.setDateAt(Prj.FINISH_DATE.Clone(), value.copy());
                // A project without a root task is rejected after the project finish has already
                // been set.
                if (target.getRootTask() == null)
                    throw new TasksException(StringDecoder.decode(new byte[] {}));

                if (target.get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
                    scope.dispose();
                else
                {
                    // When not scheduling from start, the scope is closed first. The root task's
                    // finish is then set, and the project start is copied from the root task's
                    // start as read after that write.
                    scope.dispose();
                    target.getRootTask().setDateAt(Tsk.FINISH.Clone(), value.copy());
                    target.setDateAt(Prj.START_DATE.Clone(), target.getRootTask().getDateValue(Tsk.START).copy());
                }
            }
        });

        return result;
    }

    private CopyableNode nameAccessor()
    {
        EntityValueHolder<Project, String> result = new EntityValueHolder(Project.class, String.class);
        result.setSetter(new BiConsumer<Project, String>()
        {
            @Override
            public void accept(Project target, String value)
            {
                try (ProjectScope pa = new ProjectScope(target))
                {
                    target.set(Prj.NAME.Clone(), value);
                    // The project name and the root task name are written together.
                    target.getRootTask().set(Tsk.NAME.Clone(), value);
                }
            }
        });

        result.setGetter(new Function<Project, String>()
        {
            @Override
            public String apply(Project target)
            {
                String value;
                try (ProjectScope pa = new ProjectScope(target))
                {
                    value = target.get(Prj.NAME.Clone());
                    // A blank project name falls back to the root task's name, and if that is also
                    // blank, to a fixed default string.
                    if (StringUtil.isNullOrWhiteSpace(value))
                        value = target.getRootTask().getFieldValue(Tsk.NAME.Clone());

                    if (StringUtil.isNullOrWhiteSpace(value))
                        value = StringDecoder.decode(new byte[] {});
                }

                return value;
            }
        });

        return result;
    }

    private CopyableNode scheduleFromStartAccessor()
    {
        EntityValueHolder<Project, NullableBool> result = new EntityValueHolder(Project.class, NullableBool.class);
        result.setSetter(new BiConsumer<Project, NullableBool>()
        {
            @Override
            public void accept(Project target, NullableBool value)
            {
                try (ProjectScope pa = new ProjectScope(target))
                {
                    target.set(Prj.SCHEDULE_FROM_START.Clone(), value.Clone());
                    // Schedule-from-start true sets the root task's constraint type to 0, and
                    // false sets it to 1.
                    target.getRootTask().set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(value.getValue() ? 0 : 1));
                }
            }
        });

        return result;
    }

    private CopyableNode startDateAccessor()
    {
        EntityValueHolder<Project, DateTimeValue> result = new EntityValueHolder(Project.class, DateTimeValue.class);
        result.setSetter(new BiConsumer<Project, DateTimeValue>()
        {
            @Override
            public void accept(Project target, DateTimeValue value)
            {
                // This works like the finish setter, except that a zero time unit gets the
                // project's default start time.
                if (ValueAccumulator.areEqual(value.getUnit(), ValueAccumulator.ZERO))
                    value.add(target.getDateProperty(Prj.DEFAULT_START_TIME).getUnit().toDuration()).assignTo(value);

                ProjectScope scope = new ProjectScope(target);
                target.setDateAt(Prj.START_DATE.Clone(), value.copy());
                if (target.getRootTask() == null)
                    throw new TasksException(StringDecoder.decode(new byte[] {}));

                // This mirrors the finish setter: when scheduling from start, the root task's
                // start is set after the scope closes, and the project finish is copied from the
                // root task's finish.
                if (target.get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
                {
                    scope.dispose();
                    target.getRootTask().setDateAt(Tsk.START.Clone(), value.copy());
                    target.setDateAt(Prj.FINISH_DATE.Clone(), target.getRootTask().getDateValue(Tsk.FINISH).copy());
                }
                else
                    scope.dispose();
            }
        });

        return result;
    }
}
