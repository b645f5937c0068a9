/*
 * Applies rate data from a list of XML nodes to ResourceDraft objects that were parsed earlier.
 * parse ignores its own block and walks the node list given to the constructor. Each element that
 * has a non-empty resource-id child is matched by uid to a draft in the resources list. That draft
 * gets its standard rate and its rates, grouped by rate table and keyed by start date. The
 * resources list must already be filled before parse runs, or no element will find its draft.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

class ResourceRateTableReader extends ParserContextBase {

    /**
     * Drafts searched by uid. Rates are written into these objects.
     */
    private final ItemList<ResourceDraft> resources;
    /**
     * Nodes read by processChildren, fixed when the reader is constructed.
     */
    private final XmlNodeList children;

    ResourceRateTableReader(Project project, ItemList<ResourceDraft> resources, XmlNodeList children1,
            ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
        this.resources = resources;
        children = children1;
    }

    @Override
    public Object parse(XmlElement childBlock, Object parent, String[] context) {
        // The childBlock argument is not used. All work comes from the node list held in children.
        processChildren();
        return parent;
    }

    /**
     * Skips nodes that are not XmlElements (TypeUtil.as returns null for them) and elements whose
     * id child is missing or empty. The finally block disposes a closable iterator even if
     * applyRateTable throws.
     */
    private void processChildren() {
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement item2 = TypeUtil.as((XmlNode) iterator.next(), XmlElement.class);
                if (item2 == null) {
                    continue;
                }
                String resId = ProjectAttributeHelper.getChildText(item2,
                        StringDecoder.decode(new byte[]{}));
                if (StringUtil.isNullOrEmpty(resId)) {
                    continue;
                }
                applyRateTable(resId, item2);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * An id that matches no draft is skipped without error. The standard rate is replaced only
     * when its child text is present, so an element without it keeps the draft's earlier rate.
     */
    private void applyRateTable(String id, XmlElement field) {
        int rid = ProjectAttributeHelper.parseInt(id);
        ResourceDraft resourceData = ResourceDraft.findByUid(rid, resources);
        if (resourceData == null) {
            return;
        }

        String sraHint = ProjectAttributeHelper.getChildText(field,
                StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(sraHint)) {
            resourceData.setStandardRate(ProjectAttributeHelper.parseDecimal(sraHint).copy());
        }
        Iterator iterator = createRates(field).iterator();
        try {
            while (iterator.hasNext()) {
                Rate rt = (Rate) iterator.next();
                // Creates the table for a rate-table key the first time a rate for it appears.
                if (!resourceData.getRateTables().containsKey(rt.getRateTable())) {
                    resourceData.getRateTables().set_Item(rt.getRateTable(), new SortedDictionary<>());
                }
                SortedDictionary table = (SortedDictionary) resourceData.getRateTables()
                        .get_Item(rt.getRateTable());
                // The first rate for a given start date wins. For example, if two rates in the
                // same table share a start date, the second one is dropped and the first one
                // stays.
                if (!table.containsKey(rt.getRatesFromValue().copy())) {
                    table.addItem(rt.getRatesFromValue().copy(), rt);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * The id names the child element that holds the amount. The date text is always read but is
     * parsed with readRate only when the amount is present. Returning null for a missing amount
     * lets createRates drop that entry.
     */
    private Rate createRate(XmlElement field, String id) {
        String mnHint = ProjectAttributeHelper.getChildText(field, id);
        String dtHint = ProjectAttributeHelper.getChildText(field,
                StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(mnHint)) {
            CostValue mn = ProjectAttributeHelper.parseDecimal(mnHint).copy();
            DateTimeValue date = ProjectAttributeHelper.readRate(this.getProject(),
                    dtHint).copy();
            return new Rate(mn, date);
        } else {
            return null;
        }
    }

    /**
     * Builds one Rate per id whose amount child has text, in the order the ids are listed. Ids
     * with no amount add nothing.
     */
    private AssignmentList<Rate> createRates(XmlElement field) {
        String[] ids = {};
        ItemList<Rate> rates = new ItemList<Rate>();
        for (String id : ids) {
            Rate item = createRate(field, id);
            if (item != null) {
                rates.addItem(item);
            }

        }
        return rates;
    }

}
