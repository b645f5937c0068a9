/*
 * Builds the project's extended attribute definitions from rows of an MPD database table. Each row
 * that selectWhere reads goes through readRow into readRecord. readRecord groups rows by their
 * name column into one ListSyncState per distinct name and appends two integer columns to that
 * descriptor's parallel completedIds and pendingIds lists. openConnection then loads the attribute
 * references and turns each descriptor into a definition whose settings come from its id pairs.
 * The result replaces the project's extended attribute collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Reads extended attribute definitions from the connected MPD file.
 @see AbstractDbReader
 */
class MpdExtendedAttributeDefinitionReader extends AbstractDbReader {

    /**
     * Maps each name seen so far to its descriptor, so repeated rows with the same name extend one
     * descriptor instead of creating another.
     */
    private final Dictionary<String, ListSyncState> definitionsByKey;

    /**
     * Converter taken from the base reader when the instance is built; it turns raw column objects
     * into String and Integer values.
     */
    private final ValueConverterBase converters = getDataSource();

    private final ItemList<ExtendedAttributeDefinition> definitions;
    /**
     * Descriptors in first-seen order; buildDefinitions walks this list, so definitions come out
     * in the order their names first appear in the rows.
     */
    private final ItemList<ListSyncState> fieldDescriptors = new ItemList<>();

    /**
     * Starts empty and is replaced by loadCustomAttributes; applyFlags passes it to every
     * ExtendedAttributeHelper call, so it must be loaded before buildDefinitions runs.
     */
    private ItemList<NamedIndex> attributeRefs;

    public MpdExtendedAttributeDefinitionReader(MpdSettings settings) {
        super(settings);

        this.definitionsByKey = new Dictionary<>();
        this.attributeRefs = new ItemList<>();
        this.definitions = new ItemList<>();
    }

    /**
     * Wraps every built definition in a new collection that replaces whatever extended attributes
     * the project had.
     */
    private void applyDefinitions() {
        ((MpdSettings) this.settings).getProject().setExtendedAttributes(
                new ExtendedAttributeDefinitionCollection(((MpdSettings) this.settings).getProject(),
                        this.definitions));
    }

    /**
     * Creates one definition per descriptor, with the descriptor's name as field id; the iterator
     * is disposed in finally when it is closable, even if applyFlags throws.
     */
    private void buildDefinitions() {
        Iterator<ListSyncState> iterator = fieldDescriptors.iterator();
        try {
            while (iterator.hasNext()) {
                ListSyncState descriptor = iterator.next();
                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setFieldId(descriptor.getName());
                applyFlags(definition, descriptor);
                definitions.addItem(definition);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Example: rows (A,206,5), (B,210,7), (A,218,9) yield two descriptors; A ends with
     * completedIds [206,218] and pendingIds [5,9], B with [210] and [7]. The descriptor is
     * returned even when an earlier row created it, so selectWhere's result may hold the same
     * object more than once; openConnection uses fieldDescriptors instead.
     */
    protected ListSyncState readRecord(ResultSet reader) throws SQLException {

        final String name = this.converters.convertTo(String.class, 1,
                reader.getObject(StringDecoder.decode(new byte[]{})));
        ListSyncState descriptor;

        if (!this.definitionsByKey.containsKey(name)) {
            descriptor = new ListSyncState();
            descriptor.setName(name);
            this.definitionsByKey.addItem(name, descriptor);
            this.fieldDescriptors.addItem(descriptor);
        } else {
            descriptor = this.definitionsByKey.get_Item(name);
        }

        // Both lists grow by one entry per row, so index i of completedIds stays paired with index
        // i of pendingIds.
        descriptor.completedIds.addItem(this.converters.convertTo(Integer.class,
                17,
                reader.getObject(StringDecoder.decode(new byte[]{}))));
        descriptor.pendingIds.addItem(this.converters.convertTo(Integer.class,
                17,
                reader.getObject(StringDecoder.decode(new byte[]{}))));

        return descriptor;
    }

    /**
     * Walks the id pairs in row order: the completedIds entry selects which helper runs and the
     * matching pendingIds entry is its argument; codes other than 206, 210 and 218 are skipped.
     */
    private void applyFlags(ExtendedAttributeDefinition def, ListSyncState desc) {

        // Shared across all pairs of one definition: each helper gets it in a one-element array
        // and may change it, and the new value carries on to the next values or descriptions call.
        boolean hasDescription = false;

        for (int i = 0; i < desc.completedIds.size(); i++) {
            switch (desc.completedIds.get(i).intValue()) {
                case 206:
                    ExtendedAttributeHelper.applyAlias(this.attributeRefs,
                            def,
                            desc.pendingIds.get(i).intValue());
                    break;
                case 210:
                    final boolean[] valuesFlag = new boolean[]{hasDescription};
                    ExtendedAttributeHelper.applyValues(((MpdSettings) this.settings).getProject(),
                            this.attributeRefs, def,
                            desc.pendingIds.get(i).intValue(), valuesFlag);
                    hasDescription = valuesFlag[0];

                    break;
                case 218:
                    final boolean[] descriptionsFlag = new boolean[]{hasDescription};
                    ExtendedAttributeHelper.applyDescriptions(this.attributeRefs,
                            def,
                            desc.pendingIds.get(i).intValue(), descriptionsFlag);
                    hasDescription = descriptionsFlag[0];
                    break;
            }
        }
    }

    /**
     * Replaces attributeRefs with what a ProjectRecordLoader built on the same settings returns
     * from openConnection.
     */
    private void loadCustomAttributes() throws SQLException {
        this.attributeRefs = new ProjectRecordLoader((MpdSettings) this.settings).openConnection();
    }

    /**
     * Order matters: rows must be grouped before definitions are built, references must be loaded
     * before applyFlags reads them, and definitions must be complete before they replace the
     * project's collection. The descriptor map and lists are never cleared, so a second call adds
     * to what the first left.
     */
    public final void openConnection() throws SQLException {
        this.selectWhere(((MpdSettings) this.settings).getQuery());

        this.loadCustomAttributes();
        this.buildDefinitions();
        this.applyDefinitions();
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return readRecord(reader);
    }
}
