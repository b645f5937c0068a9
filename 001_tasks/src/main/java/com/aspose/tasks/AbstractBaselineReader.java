/*
 * Copies parsed text values into a Baseline by matching each token of the project context against
 * a fixed table of five field keys. Token i is paired with values.get(i), and the key's position
 * in the table selects both the parser and the setter applied. Tokens not in the table are
 * skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractBaselineReader extends ProjectContextBase {
    private static final NameTable fieldKeys = new NameTable(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    protected AbstractBaselineReader(Project project, LocalizedStringTable tokens) {
        super(project, tokens);
    }

    protected final void applyBaseline(Baseline baseline, ItemList<String> values) {
        // Values is indexed by the token position, so it must hold at least as many items as there
        // are tokens.
        for (int i = 0; i < getContext().getTokens().size(); i++) {
            // An index outside 0 to 4 matches no case, so that value is ignored.
            switch (fieldKeys.indexOf((String) getContext().getTokens().get(i))) {
                case 0:
                    baseline.setBaselineNumber(ExtendedAttributeParser.parseInt(values.get(i)));
                    break;
                case 1:
                    baseline.setWork(ExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
                    break;
                case 2:
                    baseline.setCostValue(ExtendedAttributeParser.parseNumberFormat(values.get(i)).copy());
                    break;
                case 3:
                    // Bcws and Bcwp are both read with the raw duration parser rather than the
                    // number parser used for cost.
                    baseline.setBcws(ExtendedAttributeParser.parseRawDuration(values.get(i)));
                    break;
                case 4:
                    baseline.setBcwp(ExtendedAttributeParser.parseRawDuration(values.get(i)));
            }
        }
    }
}
