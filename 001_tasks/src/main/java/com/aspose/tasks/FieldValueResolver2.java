/*
 * Resolves named placeholders to text for a project and an optional view. A name found in the
 * static field-id map is read from the project by numeric key and formatted, with dates going
 * through DateFormatter. Any other name is looked up by its position in the ten-entry name table,
 * which selects a computed value: the template path or file name, the current page's unique id,
 * today's date or time, or the view, filter or group name. apply must set the page context before
 * the unique-id name can be resolved.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;

final class FieldValueResolver2 implements NameResolver
{
    private final Project project;
    private final View view;
    private ChartPage context;

    /**
     * Built once when the class loads and shared by every instance; each name maps to a project
     * value key.
     */
    private static final Dictionary<String, Integer> fieldIds = buildFieldIdMap();
    private static final NameTable fieldNames =
            new NameTable(StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}),
						  StringDecoder.decode(new byte[]{}));

    public FieldValueResolver2(final Project project, final View view)
    {
        this.project = project;
        this.view = view;
    }

    /**
     * A date equal to DateTimeValue.MIN_VALUE yields a fixed decoded string rather than a
     * formatted date. Any other non-null value uses toString, and null gives an empty string.
     */
    private String resolveFieldValue(final int key)
    {
        final Object value = ErrorCodes.getValue(project, key);

        if (TypeUtil.isInstance(value, DateTimeValue.class))
        {
            return DateTimeValue.areEqual(TypeUtil.cast(value, DateTimeValue.class), DateTimeValue.MIN_VALUE) ?
					StringDecoder.decode(new byte[]{}) :
					DateFormatter.formatDate(project, TypeUtil.cast(value, DateTimeValue.class).copy());
        }

        return value != null ? value.toString() : StringUtil.EMPTY;
    }

    @Override
    public final String resolve(final String propertyName)
    {
        // One-element array used as the out parameter of tryGetValue; it starts at 0.
        final Integer[] result = {0};

        final boolean isHandleKey = fieldIds.tryGetValue(propertyName, result);

        final int key = result[0];
        if (isHandleKey)
        {
            return resolveFieldValue(key);
        }

        // indexOf gives the name's position in fieldNames; any position outside 0 to 9 falls to
        // the default case and resolves to an empty string.
        switch (fieldNames.indexOf(propertyName))
        {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                String templatePath = project.getTemplatePath();
                // Only the file-name part of the template path is returned, and a null or empty
                // path gives an empty string. Case 2 returns the path as stored.
                return StringUtil.isNullOrEmpty(templatePath) ? StringUtil.EMPTY : PathUtil.getFileName(templatePath);
            case 2:
                return project.getTemplatePath();
            case 3:
                // context stays null until apply is called, so this case needs apply to run first.
                return IntParser.format(context.getUniqueId());
            case 4:
            // Both names resolve to today's date, formatted through DateFormatter with the
            // project.
            case 5:
                return DateFormatter.formatDate(project, DateTimeValue.now().copy());
            case 6:
                return DateTimeValue.now().toShortTimeString();
            case 7:
                // A missing view, filter or group produces an empty string before withDefault or
                // the group fallback is applied.
                return withDefault(view != null ? view.getName() : StringUtil.EMPTY);
            case 8:
                return withDefault(view != null && view.getFilter() != null ? view.getFilter().getName() : StringUtil.EMPTY);
            case 9:
                String vgName = view != null && view.getGroup() != null ? view.getGroup().getName() : StringUtil.EMPTY;
                // An empty group name is replaced by a fixed decoded string.
                return StringUtil.isNullOrEmpty(vgName) ? StringDecoder.decode(new byte[]{}) : vgName;
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * Keys are added once, in this order, to the shared map.
     */
    private static Dictionary<String, Integer> buildFieldIdMap()
    {
        Dictionary<String, Integer> map = new Dictionary<String, Integer>();

        map.addItem(StringDecoder.decode(new byte[]{}), 37748744);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748736);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748737);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748738);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748739);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748805);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748745);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748748);
        map.addItem(StringDecoder.decode(new byte[]{}), 37748749);
        map.addItem(StringDecoder.decode(new byte[]{}), 37753818);

        return map;
    }

    /**
     * Null or empty input is returned unchanged; otherwise a fixed decoded substring is replaced
     * with an empty string.
     */
    private static String withDefault(final String content)
    {
        return StringUtil.isNullOrEmpty(content) ? content : StringUtil.replace(content, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
    }

    /**
     * Stores the page whose unique id case 3 of resolve reports; a later call replaces it.
     */
    @Override
    public final void apply(ChartPage context)
    {
        this.context = context;
    }
}
