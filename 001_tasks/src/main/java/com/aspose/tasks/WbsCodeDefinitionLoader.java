package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.StringUtil;

import java.util.Iterator;

class WbsCodeDefinitionLoader extends ProjectContextBase {
    private static final NameTable fieldKeys = new NameTable(
            StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}));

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
                    getProject().setWBSCodeDefinition(new WBSCodeDefinition());
                    // Each value in the group belongs to the token at the same position
                    for (int index = 0; index < getContext().getTokens().size(); index++) {
                        switch (fieldKeys.indexOf((String) getContext().getTokens().get(index))) {
                            case 0:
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
            if (TypeUtil.is(tokens, ClosableIterator.class)) {
                ((ClosableIterator) tokens).dispose();
            }
        }
    }

    private WBSCodeMask parseCodeMask(String maskString) {
        if(!StringHelper.decode(new byte[]{}).equals(maskString) && !StringUtil.isEmpty(maskString))
        {
            WBSCodeMask mask = new WBSCodeMask();
            ExtendedAttributeParser.applyWbsMask(maskString, mask);
            return mask;
        }
        return null;
    }
}
