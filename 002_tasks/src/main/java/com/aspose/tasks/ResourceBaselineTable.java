/*
 * Builds a baseline table of resources, with one row for each baseline of each resource. The
 * constructor sets the title and two header columns, then fills the rows. Each row starts from a
 * footer list that holds the resource's UID, formatted as text, and its name. That list is passed
 * with the baseline to fillBaselineRow, and the result becomes a section.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceBaselineTable extends BaselineTableBase {
    public ResourceBaselineTable(Project project) {
        super(project);
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
        fillRows();
    }

    final void fillRows() {
        ItemList resources = new ItemList<>(getProject().getResources());
        // Sections are replaced rather than appended to, so calling this again rebuilds the rows
        // instead of doubling them.
        setSections(new ItemList<ItemList<String>>());
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                Iterator baselineIterator = resource.getBaselines().iterator();
                try {
                    while (baselineIterator.hasNext()) {
                        Baseline baseline = (Baseline) baselineIterator.next();
                        // A fresh footer list per baseline keeps rows from sharing one list. The
                        // footer left set afterwards belongs to the last row built.
                        setFooter(new ItemList<String>());
                        getFooter().addItem(IntParser.format((Integer) resource.getTypedAttribute(Integer.class,
                                Rsc.UID.Clone())));
                        getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
                        getSections().addItem(fillBaselineRow(getFooter(), baseline));
                    }
                } finally {
                    // The inner iterator is disposed in finally when it is closable, even if
                    // building a row throws; the outer iterator is handled the same way.
                    if (TypeUtil.isInstance(baselineIterator, ClosableIterator.class)) {
                        ((ClosableIterator) baselineIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
