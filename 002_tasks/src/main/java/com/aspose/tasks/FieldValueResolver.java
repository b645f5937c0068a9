/*
 * Turns field names into display text for a project and an optional view. convert first looks the
 * name up in nameToIdMap and, on a hit, resolves the numeric id through ErrorCodes.getValue,
 * formatting dates with the project's date format. Otherwise the name's position in fieldNames
 * picks a branch that reads the template path, the page section, the current time or view names. A
 * name found in neither table yields an empty string. apply stores the page section that one
 * branch reads, so it must run before that name is converted.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;

final class FieldValueResolver implements TextConverter
{
    /**
     * Built once when the class loads; these names take precedence over the fieldNames table in
     * convert.
     */
    private static final Dictionary<String, Integer> nameToIdMap = createFieldIds();
    /**
     * Set only by apply and read only by case 3 of convert, which dereferences it without a null
     * check.
     */
    private PageSection fieldContext;
    /**
     * Each entry's position is the case label it reaches in convert, so reordering the entries
     * changes which branch a name gets.
     */
    private static final NameTable fieldNames = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    private final Project project;
    private final View view;

    public FieldValueResolver(Project project, View view) {
        this.project = project;
        this.view = view;
    }

    /**
     * A date equal to MIN_VALUE becomes fixed decoded text instead of being formatted; any other
     * date uses the project's date format, other values use toString, and null gives an empty
     * string.
     */
    private String resolveFieldById(int id) {
        Object value = ErrorCodes.getValue(this.project, id);

        if (TypeUtil.isInstance(value, com.aspose.tasks.private_.runtime.DateTimeValue.class)) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(TypeUtil.cast(value, com.aspose.tasks.private_.runtime.DateTimeValue.class), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
                    ? StringDecoder.decode(new byte[]{})
                    : ProjectDateFormatter.formatProjectDate(this.project, TypeUtil.cast(value, com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
        }
        return (value != null) ? value.toString() : StringUtil.EMPTY;
    }

    @Override
    public final String convert(String name) {
        int id; final Integer[] result1 = new Integer[] { 0 };
        // tryGetValue writes the found id into the one-element array, so id stays 0 when the name
        // is not mapped.
        boolean result2 = nameToIdMap.tryGetValue(name, result1);
        id = result1[0];
        if (result2)
        {
            return this.resolveFieldById(id);
        }
        // A name that matches no case label falls through to the empty string after the switch.
        switch (fieldNames.indexOf(name))
        {
            case 0:
            {
                return StringDecoder.decode(new byte[]{});
            }
            case 1:
            {
                // Only the file name is returned, without its directory; a null or empty path
                // gives an empty string instead of being passed to getFileName.
                String path = this.project.getTemplatePath();
                return (StringUtil.isNullOrEmpty(path)) ? StringUtil.EMPTY : PathUtil.getFileName(path);
            }
            case 2:
            {
                // The full path is returned as stored, with no null or empty check.
                return this.project.getTemplatePath();
            }
            case 3:
            {
                return IntParser.format(this.fieldContext.getIdentity());
            }
            // Both labels give the current time in the project's date format, while case 6 uses
            // DateTimeValue's own toString.
            case 4:
            case 5:
            {
                com.aspose.tasks.private_.runtime.DateTimeValue systemTime = com.aspose.tasks.private_.runtime.DateTimeValue.now();
                return ProjectDateFormatter.formatProjectDate(this.project, systemTime.copy());
            }
            case 6:
            {
                com.aspose.tasks.private_.runtime.DateTimeValue value = com.aspose.tasks.private_.runtime.DateTimeValue.now();
                return value.toString();
            }
            case 7:
            {
                // A missing view gives an empty name, which formatName returns unchanged.
                String name1 = (this.view != null) ? this.view.getName() : StringUtil.EMPTY;
                return formatName(name1);
            }
            case 8:
            {
                // Both the view and its filter must exist; otherwise the name is empty.
                String name1 = (this.view != null && this.view.getFilter() != null) ? this.view.getFilter().getName() : StringUtil.EMPTY;
                return formatName(name1);
            }
            case 9:
            {
                String name1 = (this.view != null && this.view.getGroup() != null) ? this.view.getGroup().getName() : StringUtil.EMPTY;
                // Unlike the two cases above, this name is not passed through formatName and an
                // empty group name is replaced by fixed decoded text.
                return StringUtil.isNullOrEmpty(name1) ? StringDecoder.decode(new byte[]{}) : name1;
            }
        }
        return StringUtil.EMPTY;
    }

    private static Dictionary<String, Integer> createFieldIds() {
        Dictionary<String, Integer> gz = new Dictionary<String, Integer>();
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748744);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748736);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748737);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748738);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748739);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748805);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748745);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748748);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37748749);
        gz.addItem(StringDecoder.decode(new byte[]{}), 37753818);
        return gz;
    }

    /**
     * Removes every occurrence of a decoded substring; a null or empty name is returned as it came
     * in.
     */
    private static String formatName(String name) {
        return StringUtil.isNullOrEmpty(name)
                ? name
                : StringUtil.replace(name, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
    }

    @Override
    public final void apply(PageSection context) {
        this.fieldContext = context;
    }
}
