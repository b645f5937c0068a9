/*
 * Copies document summary properties into a Project. read parses the raw bytes with ItemListParser
 * and stops if no items come back. Otherwise it passes the parser to applySummary, which casts the
 * first item to TiffPropertyParser and maps its integer-keyed properties onto project fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Map;

class SummaryInformationReader
{
    /**
     * Every key is optional, and an absent key leaves the project's current value untouched. Keys
     * 3 to 8 are cast to String, so a value of another type throws ClassCastException. Key 9 is
     * parsed to an int for the revision, and keys 11 to 13 are cast to DateTimeValue and copied
     * before they are stored.
     */
    private static void applySummary(Project target, ItemListParser summary)
    {
        // Only the first parsed item is read; any further items are ignored.
        Map<Integer, Object> properties = ((TiffPropertyParser)summary.getItems().get(0)).getProperties();

        if (properties.containsKey(3))
        {
            target.set(Prj.SUBJECT.Clone(), (String) properties.get(3));
        }

        if (properties.containsKey(4))
        {
            target.set(Prj.AUTHOR.Clone(), (String) properties.get(4));
        }

        if (properties.containsKey(5))
        {
            target.set(Prj.KEYWORDS.Clone(), (String) properties.get(5));
        }

        if (properties.containsKey(6))
        {
            target.set(Prj.COMMENTS.Clone(), (String) properties.get(6));
        }

        if (properties.containsKey(8))
        {
            target.set(Prj.LAST_AUTHOR.Clone(), (String) properties.get(8));
        }

        if (properties.containsKey(7))
        {
            target.set(Prj.TEMPLATE.Clone(), (String) properties.get(7));
        }

        if (properties.containsKey(9))
        {
            target.set(Prj.REVISION.Clone(), Integer.valueOf(IntParser.parse((String) properties.get(9))));
        }

        if (properties.containsKey(11))
        {
            target.storeDateValue(Prj.LAST_PRINTED.Clone(), TypeUtil.cast(properties.get(11), DateTimeValue.class).copy());
        }

        if (properties.containsKey(12))
        {
            target.storeDateValue(Prj.CREATION_DATE.Clone(), TypeUtil.cast(properties.get(12), DateTimeValue.class).copy());
        }

        if (properties.containsKey(13))
        {
            target.storeDateValue(Prj.LAST_SAVED.Clone(), TypeUtil.cast(properties.get(13), DateTimeValue.class).copy());
        }
    }

    public final void read(Project target, byte[] data)
    {
        ItemListParser summary = new ItemListParser();
        summary.loadItems(data);

        if (summary.getItems().size() <= 0)
        {
            return;
        }

        applySummary(target, summary);
    }
}
