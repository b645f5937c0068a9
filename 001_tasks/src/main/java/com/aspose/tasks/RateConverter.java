/*
 * Reads Rate values from XML nodes. readValue fills a given Rate field by field from the node's
 * text: two dates, a rate table number, the standard rate value and format, cost per use, and the
 * overtime format and value. loadRates reads a sequence of nodes into rates created by a
 * RateCollection. Two static name-to-number tables turn text into table and format numbers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RateConverter extends ProjectValueReader<Rate> {
    /**
     * Seven format names mapped to 0 through 6.
     */
    private static final GenericDictionary<String, Integer> rateFormats;
    /**
     * Five table names mapped to 0 through 4.
     */
    private static final GenericDictionary<String, Integer> rateTables;

    public RateConverter(Project project, ExpressionBuilder converterSettings) {
        super(project, converterSettings, 8L);
    }

    @Override
    public Rate readValue(XmlNode node, Rate value) {
        Rate actualValue = value;
        {
            settings.assignValue(actualValue);
            // Each block below first sets this holder's value and then reads one field, so the
            // holder changes once per field in a fixed order.
            TextHolder textHolder = settings.addGroup();
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                // Both dates are parsed with the rate and the reader's error callback passed
                // along.
                actualValue.setRatesFromValue(ObjectParsers.parseDateTime(actualValue, StringDecoder.decode(new byte[]{}), getText(node, StringDecoder.decode(new byte[]{})), getErrorCallback()).copy());
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                actualValue.setRatesToValue(ObjectParsers.parseDateTime(actualValue, StringDecoder.decode(new byte[]{}), getText(node, StringDecoder.decode(new byte[]{})), getErrorCallback()).copy());
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                // Text not found in the table map gives table 0.
                actualValue.setRateTable(DictionaryUtils.getIntValueByName(rateTables, getText(node, StringDecoder.decode(new byte[]{})), 0));
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                actualValue.setStandardRateValue(getDecimal(node, StringDecoder.decode(new byte[]{})).copy());
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                // Text not found in the format map gives -1, here and for the overtime format.
                actualValue.setStandardRateFormat(DictionaryUtils.getIntValueByName(rateFormats,getText(node, StringDecoder.decode(new byte[]{})), -1));
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                // Cost per use is normalized with normalizeDecimal; the standard rate value above
                // is stored without that step.
                actualValue.setCostPerUseValue(ProjectAttributeHelper.normalizeDecimal(getDecimal(node, StringDecoder.decode(new byte[]{})).copy()).copy());
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                actualValue.setOvertimeRateFormat(DictionaryUtils.getIntValueByName(rateFormats,getText(node, StringDecoder.decode(new byte[]{})), -1));
            }
            {
                textHolder.setValue(StringDecoder.decode(new byte[]{}));
                // The overtime value is parsed from the raw text with parseDecimal rather than
                // getDecimal, then normalized like cost per use.
                actualValue.setOvertimeRateValue(ProjectAttributeHelper.normalizeDecimal(ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).copy()).copy());
            }
        }
        settings.clear();
        return actualValue;
    }

    /**
     * Delegates to readListFromSequence with a factory that creates each item from collection;
     * ratesName is passed on unchanged.
     */
    public final ItemList<Rate> loadRates(final AssignmentList<XmlNode> nodes,
                                          final String ratesName,
                                          final RateCollection collection) {
        return readListFromSequence(nodes, ratesName, new RateCollectionSource(collection));
    }

    static {
        // Runs once when the class loads, so every converter shares both tables.
        rateTables = new Dictionary<String, Integer>();
        rateTables.addItem(StringDecoder.decode(new byte[]{}), 0);
        rateTables.addItem(StringDecoder.decode(new byte[]{}), 1);
        rateTables.addItem(StringDecoder.decode(new byte[]{}), 2);
        rateTables.addItem(StringDecoder.decode(new byte[]{}), 3);
        rateTables.addItem(StringDecoder.decode(new byte[]{}), 4);
        rateFormats = new Dictionary<String, Integer>();
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 1);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 2);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 3);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 4);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 5);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 6);
    }

    /**
     * Factory for readListFromSequence. Each create call returns createDefaultRate from the
     * wrapped collection, and the project argument is not used.
     */
    private static final class RateCollectionSource implements TextValueHelper.ValueFactory
    {
        private final RateCollection collection;

        public RateCollectionSource(final RateCollection collection) {
            this.collection = collection;
        }

        public final Rate getCollection(final Project project) {
            return this.collection.createDefaultRate();
        }

        /**
         * Creates new item.
         *
         * @param project The project.
         * @return Item.
         */
        @Override
        public Object create(final Project project)
        {
            return getCollection(project);
        }
    }
}
