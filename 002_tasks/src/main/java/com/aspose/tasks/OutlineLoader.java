/*
 * Loads the project's WBS code definition from delimited groups in the loader context. For each
 * non-empty group it replaces the project's definition with a new one. It then matches every
 * column token against a fixed name table and routes that cell to the uniqueness flag, the
 * generation flag, the code prefix or a code mask. Because the definition is recreated per group,
 * only the last non-empty group's settings remain.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class OutlineLoader extends ProjectContextBase {

    /**
     * Column names in lookup order; a token's position here selects the switch case in initialize,
     * so reordering entries changes which setter receives a column.
     */
    private static final NameTable fieldLookup = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    OutlineLoader(Project project, LocalizedStringTable table) {
        super(project, table);
    }

    @Override
    void initialize() {

        Iterator<ItemList<String>> iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> values = iterator.next();
                if (values.size() <= 0) {
                    continue;
                }
                // Replaced before any column is read, so the flags, prefix and masks from an
                // earlier group are dropped.
                getProject().setWBSCodeDefinition(new WBSCodeDefinition());

                for (int ind = 0; ind < getContext().getTokens().size(); ind++) {
                    switch (fieldLookup.indexOf(getContext().getTokens().get(ind))) {
                        case 0: {
                            // Set to whatever isBlankValue returns for the cell, not to a parsed
                            // boolean.
                            getProject().getWBSCodeDefinition().setVerifyUniqueness(TaskExtendedAttributeParser.isBlankValue(values.get(ind)));
                            break;
                        }
                        case 1: {
                            getProject().getWBSCodeDefinition().setGenerateWBSCode(TaskExtendedAttributeParser.isBlankValue(values.get(ind)));
                            break;
                        }
                        case 2: {
                            getProject().getWBSCodeDefinition().setCodePrefix(values.get(ind));
                            break;
                        }
                        // Three columns each add at most one mask, in column order; tokens not in
                        // the table reach default and are ignored.
                        case 3:
                        case 4:
                        case 5: {
                            WBSCodeMask wbsCodeMask = createMask(values.get(ind));
                            if (wbsCodeMask != null) {
                                getProject().getWBSCodeDefinition().getCodeMaskCollection().add(wbsCodeMask);
                            }
                            break;
                        }
                        default: {
                            break;
                        }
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
     * Returns null for a null or empty cell or one equal to a decoded constant, so such cells add
     * no mask; otherwise applyCodeMask fills a new mask from the text.
     */
    private WBSCodeMask createMask(String values) {
        if (!StringDecoder.decode(new byte[]{}).equals(values) && !StringUtil.isNullOrEmpty(values)) {
            WBSCodeMask wbsCodeMask = new WBSCodeMask();
            TaskExtendedAttributeParser.applyCodeMask(values, wbsCodeMask);
            return wbsCodeMask;
        }
        return null;
    }
}
