package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

/**
 * Collects data blocks, styles and lookup keys and builds their text description.
 */
class CalendarRef extends LabelledElement {
    private static final String FIRST_PART = ResourceDecoder.decode(new byte[]{});
    private static final String SECOND_PART = ResourceDecoder.decode(new byte[]{});
    private final List<LookupKey> lookupKeys = new List<LookupKey>();
    private final XmlElement root = null;
    private final List<ItemStyle> styles = new List<ItemStyle>();
    private final ItemCollection2 blocks;
    private ProjectTableWriter tableWriter;
    private UniqueIdMap idMap;

    public CalendarRef() {
        this.idMap = new UniqueIdMap();
        setTableWriter(new ProjectTableWriter());
        setValue(ResourceDecoder.decode(new byte[]{}));
        setTooltip(ResourceDecoder.decode(new byte[]{}));
        setLabel(ResourceDecoder.decode(new byte[]{}));
        this.blocks = new ItemCollection2(this);
        //add default style.
        getStyles().addItem(new ItemStyle());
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
                            field.setLookupTable(this.idMap.mapId(field.getFormula()));
                        }
                        j++;
                        field.setCellReference(i, j);
                    }
                } finally {
                    if (BitOps.isInstance(entries, Disposable.class)) {
                        ((Disposable) entries).dispose();
                    }
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    public final void rebuildIdMap() {
        idMap = new UniqueIdMap();
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                assignIds((DataBlock) iterator.next());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    final String nextKeyLabel() {
        return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(this.lookupKeys.size() + 1)});
    }

    final List<LookupKey> getLookupKeys() {
        return lookupKeys;
    }

    final UniqueIdMap getIdMap() {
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

    public final List<ItemStyle> getStyles() {
        return styles;
    }

    public final ItemCollection2 getBlocks() {
        return blocks;
    }

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        writeEmptyLine(builder);
        builder.appendLine(StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                new Object[]{FIRST_PART, SECOND_PART}));
        builder.append(ItemStyle.buildText(getStyles()));
        builder.append(DataBlock.buildText(getBlocks()));
        builder.append(ResourceDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
