/*
 * Copies document property sets from a raw buffer into a project. The first parsed entry supplies
 * category, manager and company under ids 2, 14 and 15. The second supplies named custom
 * properties, which replace the project's whole custom collection, and one named key also sets the
 * hyperlink base from its bytes. No entry beyond the second is read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.Map;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectPropertiesReader {
    private static final String hyperlinkBaseKey = StringDecoder.decode(new byte[]{});

    public final void readProperties(Project project, byte[] buffer) {
        EntryListParser parser = new EntryListParser();
        parser.parseEntries(buffer);
        // Each section runs only when the parser found enough entries, so a buffer with no entries
        // leaves the project untouched.
        if (parser.getEntries().size() >= 1) {
            Map properties = ((PropertySetParser) parser.getEntries().getItem(0)).getProperties();
            if (properties.containsKey(2)) {
                project.set(Prj.CATEGORY.Clone(), (String) properties.get(Integer.valueOf(2)));
            }

            if (properties.containsKey(14)) {
                project.set(Prj.MANAGER.Clone(), (String) properties.get(Integer.valueOf(14)));
            }

            if (properties.containsKey(15)) {
                project.set(Prj.COMPANY.Clone(), (String) properties.get(Integer.valueOf(15)));
            }
        }

        if (parser.getEntries().size() >= 2) {
            PropertySetParser parserSummary = (PropertySetParser) parser.getEntries().getItem(1);
            CustomProjectPropertyCollection customProps = project.getCustomProps();
            // Clearing first means custom properties absent from the buffer are removed, even when
            // the second set has none.
            customProps.clear();
            Iterator iterator = parserSummary.getNamedProperties().entrySet().iterator();
            try {
                while (iterator.hasNext()) {
                    Map.Entry item = (Map.Entry) iterator.next();
                    customProps.add((String) item.getKey(), item.getValue());
                }
            } finally {
                // Closable iterators are disposed even if add throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // The hyperlink base is stored as bytes and converted to text by ByteWriter.
            if (parserSummary.getNamedProperties().containsKey(hyperlinkBaseKey)) {
                project.set(Prj.HYPERLINK_BASE.Clone(),
                        ByteWriter.bytesToString(TypeUtil.cast(parserSummary.getNamedProperties().get(hyperlinkBaseKey), byte[].class)));
            }
        }
    }
}
