/*
 * Gathers parts of a LookupTable and its calendar into a StreamBundle and saves the bundle to a
 * stream. Each write method adds one or more entries, each given as a name, storage key, content
 * and encoding. writeAll calls them in a fixed order and saves only after every entry is added.
 * The writer owns the stream passed to the constructor: dispose releases it together with the
 * bundle, so writeAll must run before dispose.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.filter.StreamBundle;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ChartElementWriter implements ClosableIterator {
    /**
     * Storage keys shared by several entries; headerKey and itemKey are built in the constructor
     * as paths under detailKey.
     */
    private static final String sectionKey = StringDecoder.decode(new byte[]{});
    private static final String sizeKey = StringDecoder.decode(new byte[]{});
    private static final String detailKey = StringDecoder.decode(new byte[]{});
    private final String headerKey;
    private final Encoding encoding;
    private final LookupTable table;
    private final InputStream2 stream;
    private final String itemKey;
    /**
     * Accumulates entries until writeAll saves them; it is created with the writer and released by
     * dispose.
     */
    private final StreamBundle bundle = new StreamBundle();

    public ChartElementWriter(LookupTable chartQuery, InputStream2 stream, Encoding streamName) {
        table = chartQuery;
        this.stream = stream;
        encoding = streamName;
        headerKey = PathUtil.combine(detailKey, StringDecoder.decode(new byte[]{}));
        itemKey = PathUtil.combine(detailKey, StringDecoder.decode(new byte[]{}));
    }

    private void writeInfo() {
        String sb = StringDecoder.decode(new byte[]{});
        // One entry holding all table entries joined into a single text, stored under the empty
        // key.
        bundle.addEntry(sb, StringUtil.EMPTY, RowEntry.joinEntries(table.getAllEntries()), encoding);
    }

    private void writeElement(LabelledElement element, String storageKey) {
        // The entry name comes from the element's value and the content from its description.
        bundle.addEntry(element.getValue(), storageKey, element.getDescription(), encoding);
    }

    private void writeTables() {
        // Owner and root tables are both stored under the same section key.
        writeElement(table.getOwnerTable(), sectionKey);
        writeElement(table.getRootTable(), sectionKey);
    }

    private void writeEntries() {
        bundle.addEntry(StringDecoder.decode(new byte[]{}), sizeKey, LookupKey.toReport(table.getEntries()), encoding);
    }

    private void writeDetail() {
        writeElement(table.getCalendar().getIdMap(), detailKey);
    }

    private void writeSupplement() {
        // The calendar root is added only when present, so a null root adds no entry.
        if (table.getCalendar().getRoot() != null) {
            writeElement(table.getCalendar().getRoot(), StringUtil.concat(new String[]{}));
        }
    }

    private void writeMain() {
        // The calendar itself is stored under detailKey by its value and description.
        bundle.addEntry(table.getCalendar().getValue(), detailKey, table.getCalendar().getDescription(), encoding);
    }

    private void writeHeader() {
        // The entry name is the calendar value with a suffix appended, and the content is the
        // report of the calendar's lookup keys.
        bundle.addEntry(StringUtil.concat(new String[]{table.getCalendar().getValue(), StringDecoder.decode(new byte[]{})}), headerKey, LookupKey.toReport(table.getCalendar().getLookupKeys()), encoding);
    }

    private void writeItems() {
        // Every data block of the calendar becomes its own entry under itemKey; a closable
        // iterator is disposed even if writing fails.
        Iterator iterator = table.getCalendar().getBlocks().iterator();
        try {
            while (iterator.hasNext()) {
                writeElement((DataBlock) iterator.next(), itemKey);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeSecondaryDetail() {
        // The calendar's table writer is added under detailKey only when it is not null.
        if (table.getCalendar().getTableWriter() != null) {
            writeElement(table.getCalendar().getTableWriter(), detailKey);
        }
    }

    // Adds every part to the bundle, then saves the bundle to the stream.
    public final void writeAll() {
        writeInfo();
        writeEntries();
        writeTables();
        writeMain();
        writeHeader();
        writeDetail();
        writeSecondaryDetail();
        writeSupplement();
        writeItems();

        // Runs after all nine write steps, so the saved bundle contains every entry they added.
        bundle.save(stream);
    }

    @Override
    public final void dispose() {
        // The bundle is released before the stream it would write to.
        if (bundle != null) {
            bundle.dispose();
        }

        if (stream != null) {
            stream.dispose();
        }
    }
}
