/*
 * Copies document summary values from a serialized property set into a Project. readProperties
 * parses the bytes into entries and stops when there are none. Otherwise it hands the parser to
 * applyDocumentProperties, which reads only the first entry's property map and sets one project
 * field for each numeric key present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Map;

class ProjectPropertiesReader2 {
    /**
     * Keys 3–8 are stored as strings, key 9 as an integer parsed from its string, and keys 11–13
     * as copied date values. An absent key leaves its field as it was, and key 10 is not read.
     */
    private static void applyDocumentProperties(Project project, EntryListParser entryListParser) {
        Map map = ((PropertySetParser) entryListParser.getEntries().get(0)).getProperties();
        if (map.containsKey(3)) {
            project.set(Prj.SUBJECT.Clone(), (String) map.get(3));
        }
        if (map.containsKey(4)) {
            project.set(Prj.AUTHOR.Clone(), (String) map.get(4));
        }
        if (map.containsKey(5)) {
            project.set(Prj.KEYWORDS.Clone(), (String) map.get(5));
        }
        if (map.containsKey(6)) {
            project.set(Prj.COMMENTS.Clone(), (String) map.get(6));
        }
        if (map.containsKey(8)) {
            project.set(Prj.LAST_AUTHOR.Clone(), (String) map.get(8));
        }
        if (map.containsKey(7)) {
            project.set(Prj.TEMPLATE.Clone(), (String) map.get(7));
        }
        if (map.containsKey(9)) {
            project.set(Prj.REVISION.Clone(), Integer.valueOf(IntParser.parse((String) map.get(9))));
        }
        if (map.containsKey(11)) {
            project.setDateAttribute(Prj.LAST_PRINTED.Clone(), TypeUtil.cast(map.get(11), DateTimeValue.class).copy());
        }
        if (map.containsKey(12)) {
            project.setDateAttribute(Prj.CREATION_DATE.Clone(), TypeUtil.cast(map.get(12), DateTimeValue.class).copy());
        }
        if (map.containsKey(13)) {
            project.setDateAttribute(Prj.LAST_SAVED.Clone(), TypeUtil.cast(map.get(13), DateTimeValue.class).copy());
        }
    }

    public final void readProperties(Project project, byte[] bs) {
        EntryListParser entryListParser = new EntryListParser();
        entryListParser.parseEntries(bs);
        // Without this guard, get(0) in applyDocumentProperties would fail on an empty entry list.
        if (entryListParser.getEntries().size() <= 0) {
            return;
        }
        applyDocumentProperties(project, entryListParser);
    }
}
