/*
 * Holds a set of data blocks, a list of styles seeded with one default style, and an ordered list
 * of lookup keys, and renders them as one text description. The constructor creates the id map and
 * table writer before initialize registers lookup keys, so each key label from nextKeyLabel
 * reflects how many keys exist at that moment. rebuildIdMap walks every block and, through
 * assignIds, numbers each summary and its entries and gives formula fields a position from a fresh
 * id map. getDescription writes a header, then the styles text and the blocks text, in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Collects data blocks, styles and lookup keys and builds their text description.
 */
class CalendarRef extends LabelledElement {
    private static final String FIRST_PART = StringDecoder.decode(new byte[]{});
    private static final String SECOND_PART = StringDecoder.decode(new byte[]{});
    /**
     * Keys in registration order; the list size drives the label of the next key, so keys are only
     * appended.
     */
    private final ItemList<LookupKey> lookupKeys = new ItemList<LookupKey>();
    private final XmlElement root = null;
    private final ItemList<ItemStyle> styles = new ItemList<ItemStyle>();
    private final ItemCollection2 blocks;
    private ProjectTableWriter tableWriter;
    private StringIndexTable idMap;

    public CalendarRef() {
        // The id map and table writer must exist before initialize runs, because addIdMapKey and
        // addTableWriterKey wrap these objects in keys.
        this.idMap = new StringIndexTable();
        setTableWriter(new ProjectTableWriter());
        setValue(StringDecoder.decode(new byte[]{}));
        setTooltip(StringDecoder.decode(new byte[]{}));
        setLabel(StringDecoder.decode(new byte[]{}));
        this.blocks = new ItemCollection2(this);
        //add default style.
        getStyles().addItem(new ItemStyle());
        // Registration order fixes the labels: with root null, as it is here, the id map gets the
        // label built from 1 and the table writer the label built from 2.
        initialize();
    }

    private void initialize() {
        addIdMapKey();
        addRootKey();
        addTableWriterKey();
    }

    private void addIdMapKey() {
        LookupKey key = new LookupKey(this.idMap, nextKeyLabel());
        this.lookupKeys.addItem(key);
    }

    private void addTableWriterKey() {
        // Skipped when no writer is set, so no key is created for an absent writer.
        if (getTableWriter() == null) {
            return;
        }
        LookupKey key = new LookupKey(getTableWriter(), nextKeyLabel());
        this.lookupKeys.addItem(key);
    }

    private void addRootKey() {
        if (this.root == null) {
            return;
        }
        LookupKey key = new LookupKey(this.root, nextKeyLabel());
        this.lookupKeys.addItem(key);
    }

    /**
     * Numbers summaries from 1 in iteration order and, within each summary, entries from 1, giving
     * each field the cell reference (summary number, entry number); for example the second entry
     * of the third summary gets (3, 2). Fields of kind 5 also get the position that getOrAdd on
     * the id map returns for their formula.
     */
    private void assignIds(DataBlock data) {
        int i = 0;
        Iterator iterator = data.getSummaries().iterator();
        try {
            while (iterator.hasNext()) {
                ItemSummary summary = (ItemSummary) iterator.next();
                i++;
                summary.setCount(i);
                int j = 0;
                Iterator entries = summary.getEntries().iterator();
                try {
                    while (entries.hasNext()) {
                        CustomField field = (CustomField) entries.next();
                        if (field.getKind() == 5) {
                            field.setPosition(this.idMap.getOrAdd(field.getFormula()));
                        }
                        // The entry counter advances for every field, not only kind 5 ones, so the
                        // second number of a cell reference follows the full entry order.
                        j++;
                        field.setCellReference(i, j);
                    }
                } finally {
                    // Iterators that need disposal are released even when an exception ends the
                    // loop early.
                    if (TypeUtil.isInstance(entries, ClosableIterator.class)) {
                        ((ClosableIterator) entries).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Replaces the id map before numbering so positions come only from the current formulas;
     * summary numbers restart at 1 for each block because assignIds keeps its counters local.
     */
    public final void rebuildIdMap() {
        idMap = new StringIndexTable();
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                assignIds((DataBlock) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Builds the label from the count of keys plus one, so it must be called before the new key is
     * added to the list.
     */
    final String nextKeyLabel() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(this.lookupKeys.size() + 1)});
    }

    final ItemList<LookupKey> getLookupKeys() {
        return lookupKeys;
    }

    final StringIndexTable getIdMap() {
        return idMap;
    }

    public final ProjectTableWriter getTableWriter() {
        return tableWriter;
    }

    public final void setTableWriter(ProjectTableWriter value) {
        tableWriter = value;
    }

    public final XmlElement getRoot() {
        return root;
    }

    public final ItemList<ItemStyle> getStyles() {
        return styles;
    }

    public final ItemCollection2 getBlocks() {
        return blocks;
    }

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        // Starts with an empty line, then a header line formatted from the two static parts; the
        // style and block sections follow, and a closing string ends the text.
        writeEmptyLine(builder);
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{FIRST_PART, SECOND_PART}));
        builder.append(ItemStyle.buildText(getStyles()));
        builder.append(DataBlock.buildText(getBlocks()));
        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
