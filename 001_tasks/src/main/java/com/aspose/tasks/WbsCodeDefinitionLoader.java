/*
 * Builds the project's WBS code definition from token groups held in the loading context. The
 * context's token list names a field for each position, and each group holds that many values in
 * the same order. Each group with values installs a fresh WBSCodeDefinition on the project and
 * fills it field by field. As a result, the last non-empty group decides the outcome, and empty
 * groups change nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class WbsCodeDefinitionLoader extends ProjectContextBase {
    /**
     * The position of a token name in this table selects the switch case below, so the order of
     * entries must match the case numbers. Names not in the table fall to the default case and are
     * ignored.
     */
    private static final NameTable fieldKeys = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    WbsCodeDefinitionLoader(Project project, LocalizedStringTable localizedStringTable) {
        super(project, localizedStringTable);
    }

    @Override
    void initialize() {
        Iterator tokens = getContext().getGroups().iterator();
        try {
            while (tokens.hasNext()) {
                ItemList tokensGroup = (ItemList) tokens.next();
                if (0 < tokensGroup.size()) {
                    // Installing a new definition for each non-empty group discards whatever an
                    // earlier group set.
                    getProject().setWBSCodeDefinition(new WBSCodeDefinition());
                    // Each value in the group belongs to the token at the same position
                    for (int index = 0; index < getContext().getTokens().size(); index++) {
                        switch (fieldKeys.indexOf((String) getContext().getTokens().get(index))) {
                            case 0:
                                // The flag takes the result of ExtendedAttributeParser.isNullValue
                                // applied to the value, not the raw text.
                                getProject().getWBSCodeDefinition().setVerifyUniqueness(
                                        ExtendedAttributeParser.isNullValue((String) tokensGroup.get(index)));
                                break;
                            case 1:
                                getProject().getWBSCodeDefinition().setGenerateWBSCode(
                                        ExtendedAttributeParser.isNullValue((String) tokensGroup.get(index)));
                                break;
                            case 2:
                                getProject().getWBSCodeDefinition().setCodePrefix((String) tokensGroup.get(index));
                                break;
                            case 3:
                            case 4:
                            case 5:
                                // The three mask keys all feed one collection, so masks are added
                                // in token order. Values that parse to null are skipped.
                                WBSCodeMask mask = parseCodeMask((String) tokensGroup.get(index));
                                if (null != mask) {
                                    getProject().getWBSCodeDefinition().getCodeMaskCollection().add(mask);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(tokens, ClosableIterator.class)) {
                ((ClosableIterator) tokens).dispose();
            }
        }
    }

    /**
     * Returns null for a null or empty string, and for a value equal to the decoded marker string.
     * Any other value becomes a mask that ExtendedAttributeParser.applyWbsMask fills.
     */
    private WBSCodeMask parseCodeMask(String maskString) {
        if(!StringDecoder.decode(new byte[]{}).equals(maskString) && !StringUtil.isNullOrEmpty(maskString))
        {
            WBSCodeMask mask = new WBSCodeMask();
            ExtendedAttributeParser.applyWbsMask(maskString, mask);
            return mask;
        }
        return null;
    }
}
