package com.aspose.tasks;

import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.io.PathHelper;
import com.aspose.tasks.private_.lang.FieldNameTable;
import com.aspose.tasks.private_.lang.TypeUtil;

final class FieldValueResolver implements TextConverter
{
    private static final Dictionary<String, Integer> nameToIdMap = createFieldIds();
    private PageSection fieldContext;
    private static final FieldNameTable fieldNames = new FieldNameTable(
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{}),
            Strings.decode(new byte[]{})
    );

    private final Project project;
    private final View view;

    public FieldValueResolver(Project project, View view) {
        this.project = project;
        this.view = view;
    }

    private String resolveFieldById(int id) {
        Object value = ErrorCodes.getProjectValue(this.project, id);

        if (TypeUtil.isInstance(value, com.aspose.tasks.private_.budget.DateValue.class)) {
            return com.aspose.tasks.private_.budget.DateValue.isNilDate(TypeUtil.cast(value, com.aspose.tasks.private_.budget.DateValue.class), com.aspose.tasks.private_.budget.DateValue.EMPTY)
                    ? Strings.decode(new byte[]{})
                    : ProjectDateFormatter.formatProjectDate(this.project, TypeUtil.cast(value, com.aspose.tasks.private_.budget.DateValue.class).copy());
        }
        return (value != null) ? value.toString() : StringUtils.EMPTY;
    }

    @Override
    public final String convert(String name) {
        int id; final Integer[] result1 = new Integer[] { 0 };
        boolean result2 = nameToIdMap.tryGetValue(name, result1);
        id = result1[0];
        if (result2)
        {
            return this.resolveFieldById(id);
        }
        switch (fieldNames.indexOf(name))
        {
            case 0:
            {
                return Strings.decode(new byte[]{});
            }
            case 1:
            {
                String path = this.project.getTemplatePath();
                return (StringUtils.isNullOrEmpty(path)) ? StringUtils.EMPTY : PathHelper.normalize(path);
            }
            case 2:
            {
                return this.project.getTemplatePath();
            }
            case 3:
            {
                return IntegerBoxing.formatValue(this.fieldContext.getIdentity());
            }
            case 4:
            case 5:
            {
                com.aspose.tasks.private_.budget.DateValue systemTime = com.aspose.tasks.private_.budget.DateValue.now();
                return ProjectDateFormatter.formatProjectDate(this.project, systemTime.copy());
            }
            case 6:
            {
                com.aspose.tasks.private_.budget.DateValue value = com.aspose.tasks.private_.budget.DateValue.now();
                return value.toDisplayString();
            }
            case 7:
            {
                String name1 = (this.view != null) ? this.view.getName() : StringUtils.EMPTY;
                return formatName(name1);
            }
            case 8:
            {
                String name1 = (this.view != null && this.view.getFilter() != null) ? this.view.getFilter().getName() : StringUtils.EMPTY;
                return formatName(name1);
            }
            case 9:
            {
                String name1 = (this.view != null && this.view.getGroup() != null) ? this.view.getGroup().getName() : StringUtils.EMPTY;
                return StringUtils.isNullOrEmpty(name1) ? Strings.decode(new byte[]{}) : name1;
            }
        }
        return StringUtils.EMPTY;
    }

    private static Dictionary<String, Integer> createFieldIds() {
        Dictionary<String, Integer> gz = new Dictionary<String, Integer>();
        gz.addItem(Strings.decode(new byte[]{}), 37748744);
        gz.addItem(Strings.decode(new byte[]{}), 37748736);
        gz.addItem(Strings.decode(new byte[]{}), 37748737);
        gz.addItem(Strings.decode(new byte[]{}), 37748738);
        gz.addItem(Strings.decode(new byte[]{}), 37748739);
        gz.addItem(Strings.decode(new byte[]{}), 37748805);
        gz.addItem(Strings.decode(new byte[]{}), 37748745);
        gz.addItem(Strings.decode(new byte[]{}), 37748748);
        gz.addItem(Strings.decode(new byte[]{}), 37748749);
        gz.addItem(Strings.decode(new byte[]{}), 37753818);
        return gz;
    }

    private static String formatName(String name) {
        return StringUtils.isNullOrEmpty(name)
                ? name
                : StringUtils.replace(name, Strings.decode(new byte[]{}), StringUtils.EMPTY);
    }

    @Override
    public final void apply(PageSection context) {
        this.fieldContext = context;
    }
}
