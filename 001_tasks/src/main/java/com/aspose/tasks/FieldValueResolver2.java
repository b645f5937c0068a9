package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.runtime.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.IntParser;
import com.aspose.tasks.private_.system.Strings;

final class FieldValueResolver2 implements NameResolver
{
    private final Project project;
    private final View view;
    private ChartPage context;

    private static final ItemMap<String, Integer> fieldIds = buildFieldIdMap();
    private static final NameTable fieldNames =
            new NameTable(ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}),
						  ByteArrays.decode(new byte[]{}));

    public FieldValueResolver2(final Project project, final View view)
    {
        this.project = project;
        this.view = view;
    }

    private String resolveFieldValue(final int key)
    {
        final Object value = FieldValueResolver.getProjectValue(project, key);

        if (TypeUtil.isOfType(value, DateTimeValue.class))
        {
            return DateTimeValue.isEqual(TypeUtil.castTo(value, DateTimeValue.class), DateTimeValue.MIN_VALUE) ?
					ByteArrays.decode(new byte[]{}) :
					DateFormatter.formatDate(project, TypeUtil.castTo(value, DateTimeValue.class).copy());
        }

        return value != null ? value.toString() : Strings.EMPTY;
    }

    @Override
    public final String resolve(final String propertyName)
    {
        final Integer[] result = {0};

        final boolean isHandleKey = fieldIds.tryGetValue(propertyName, result);

        final int key = result[0];
        if (isHandleKey)
        {
            return resolveFieldValue(key);
        }

        switch (fieldNames.indexOf(propertyName))
        {
            case 0:
                return ByteArrays.decode(new byte[]{});
            case 1:
                String templatePath = project.getTemplatePath();
                return Strings.isNullOrEmpty(templatePath) ? Strings.EMPTY : PathUtil.getFileName(templatePath);
            case 2:
                return project.getTemplatePath();
            case 3:
                return IntParser.toText(context.getUniqueId());
            case 4:
            case 5:
                return DateFormatter.formatDate(project, DateTimeValue.now().copy());
            case 6:
                return DateTimeValue.now().toTimeString();
            case 7:
                return withDefault(view != null ? view.getName() : Strings.EMPTY);
            case 8:
                return withDefault(view != null && view.getFilter() != null ? view.getFilter().getName() : Strings.EMPTY);
            case 9:
                String vgName = view != null && view.getGroup() != null ? view.getGroup().getName() : Strings.EMPTY;
                return Strings.isNullOrEmpty(vgName) ? ByteArrays.decode(new byte[]{}) : vgName;
            default:
                return Strings.EMPTY;
        }
    }

    private static ItemMap<String, Integer> buildFieldIdMap()
    {
        ItemMap<String, Integer> map = new ItemMap<String, Integer>();

        map.addItem(ByteArrays.decode(new byte[]{}), 37748744);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748736);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748737);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748738);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748739);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748805);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748745);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748748);
        map.addItem(ByteArrays.decode(new byte[]{}), 37748749);
        map.addItem(ByteArrays.decode(new byte[]{}), 37753818);

        return map;
    }

    private static String withDefault(final String content)
    {
        return Strings.isNullOrEmpty(content) ? content : Strings.replaceAll(content, ByteArrays.decode(new byte[]{}), Strings.EMPTY);
    }

    @Override
    public final void setContext(ChartPage context)
    {
        this.context = context;
    }
}
