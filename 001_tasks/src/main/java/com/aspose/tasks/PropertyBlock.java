/*
 * Field value container for one field id, whose handler comes from TypeHandlerRegistry and is
 * wrapped in a ProjectDataBlock. The factories choose the constructor: create takes settings and
 * extended attributes. createEmpty and createWithMap take a value list and pass null as the third
 * argument, so both always give a null-backed block. nullBacked records whether the third argument
 * passed to the base constructor was null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class PropertyBlock extends FieldValueContainer {
    private CalendarUid settings = new CalendarUid();
    private boolean nullBacked;

    private PropertyBlock(int fieldId,
                          com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> values,
                          com.aspose.tasks.private_.collections.Dictionary<Short, com.aspose.tasks.private_.collections.Dictionary<Integer, Object>> derived,
                          CalendarUid options) {
        super(new ProjectDataBlock(
                        TypeHandlerRegistry.getInstance().findHandler(fieldId)),
                values,
                derived);
        // Settings are stored through setSettings, and getSettings returns settings.copy() rather
        // than the field.
        setSettings(options.copy());
        setNullBacked(derived == null);
    }

    private PropertyBlock(int fieldId,
                          CalendarUid options,
                          com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> extended) {
        super(new ProjectDataBlock(
                        TypeHandlerRegistry.getInstance().findHandler(fieldId)),
                new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>(),
                extended);
        setSettings(options.copy());
        setNullBacked(extended == null);
    }

    public static PropertyBlock create(int fieldId, CalendarUid options,
                                       com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> extended) {
        // Options equal to CalendarUid.EMPTY raise ArgumentException; a null extended list is
        // accepted and yields a null-backed block.
        if (CalendarUid.areEqual(options, CalendarUid.EMPTY))
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        return new PropertyBlock(fieldId, options.copy(), extended);
    }

    /**
     * Starts with an empty value list and EMPTY settings, which create would reject.
     */
    public static PropertyBlock createEmpty(int fieldId) {
        return new PropertyBlock(
                fieldId,
                new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>(),
                null,
                CalendarUid.EMPTY.copy());
    }

    public static PropertyBlock createWithMap(int fieldId,
                                              com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> values) {
        // A null list raises ArgumentNullException; an empty one is accepted.
        if (values == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        return new PropertyBlock(
                fieldId,
                values,
                null,
                CalendarUid.EMPTY.copy());
    }

    public final CalendarUid getSettings() {
        return settings.copy();
    }

    private void setSettings(CalendarUid value) {
        settings = value.copy();
    }

    public final boolean isNullBacked() {
        return nullBacked;
    }

    private void setNullBacked(boolean value) {
        nullBacked = value;
    }
}
