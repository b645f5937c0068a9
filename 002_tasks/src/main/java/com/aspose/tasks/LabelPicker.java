/*
 * Chooses one label from a list of alternatives according to the kind of key: text, date or
 * number. Index 0 is the default and is used whenever the list is too short for a more specific
 * entry. Index 1 marks empty text or a negative number, index 2 a base date or zero, and index 3 a
 * null value. Mode 1 forces the text rule and mode 2 the date rule.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;

class LabelPicker {
    private static String pickLabelForAxis(DateTimeValue key, Collection2<String> labels) {
        if (labels.size() > 2 && TaskHelper2.isBaseDate(key.getDate())) {
            return labels.get(2);
        } else {
            return labels.get(0);
        }
    }

    private static String pickLabelForValue(Object value, Collection2<String> labels) {
        // With only one label there is nothing to choose.
        if (labels.size() == 1) {
            return labels.get(0);
        } else {
            if (value == null) {
                if (labels.size() > 3) {
                    return labels.get(3);
                } else if (labels.size() > 2) {
                    return labels.get(2);
                } else {
                    return labels.get(0);
                }
            } else {
                double d = TypeUtil.cast(value, double.class).doubleValue();
                // Double.MIN_VALUE is the smallest positive double, so this test holds only for
                // zero, which takes the third label when there is one.
                if (MathHelper.abs(d) < Double.MIN_VALUE) {
                    if (labels.size() > 2)
                        return labels.get(2);
                    else
                        return labels.get(0);
                }
                if (d < 0)
                    return labels.get(1);
                else
                    return labels.get(0);
            }
        }
    }

    static String pickLabel(Object key, Collection2<String> labels, int mode) {
        // The string test comes first, so a string key takes the text rule even with mode 2.
        if (TypeUtil.isInstance(key, String.class) || mode == 1) {
            return pickLabelForText(key == null ? null : key.toString(), labels);
        }
        if (TypeUtil.isInstance(key, DateTimeValue.class) || mode == 2)
            return pickLabelForAxis(TypeUtil.cast(key, DateTimeValue.class).getDate(), labels);
        return pickLabelForValue(key, labels);
    }

    /**
     * Return the second label for empty text when there is one
     */
    private static String pickLabelForText(String text, Collection2<String> labels) {
        if (labels.size() > 1 && StringUtil.isNullOrEmpty(text))
            return labels.get(1);
        else
            return labels.get(0);
    }
}
