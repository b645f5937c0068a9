/*
 * Parses and orders signed byte values, limited to Byte.MIN_VALUE through Byte.MAX_VALUE by one
 * shared numeric facet checker. parse runs a lexical facet check that may rewrite the string, then
 * LexicalParser.tryParseSignedByte, then value facets. It returns the first error with
 * typedValue[0] left null and stores the parsed byte only on success.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.LexicalParser;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.NameTable;

public class SignedByteRangeConverter extends ParseErrorFactory {
    private static final Type byteType = TypeUtil.typeOf(Byte.TYPE);
    private static final Type byteArrayType = TypeUtil.typeOf(byte[].class);
    /**
     * Bounds -128 and 127, each converted with TypeUtil.toDecimal before copy().
     */
    private static final FacetChecker facetChecker = new NumericFacetChecker(
            TypeUtil.toDecimal(Byte.MIN_VALUE, 5).copy(),
            TypeUtil.toDecimal(Byte.MAX_VALUE, 5).copy());

    @Override
    public FacetChecker getValueRange() {
        return facetChecker;
    }

    @Override
    public int getMaxLength() {
        return 46;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Signed order: byte -1 compares less than byte 1, unlike the unsigned converter.
        return Byte.compare(TypeUtil.cast(o1, Byte.TYPE).byteValue(), TypeUtil.cast(o2, Byte.TYPE));
    }

    @Override
    public Type getClrType() {
        return byteType;
    }

    @Override
    public Type getArrayClrType() {
        return byteArrayType;
    }

    @Override
    public RuntimeException parse(String s, NameTable nameTable, NamespaceResolver nsmgr, Object[] typedValue) {
        String str = s;
        Object[] tempOut_typedValue = typedValue;
        // Cleared first so any returned error leaves no value behind.
        tempOut_typedValue[0] = null;
        String[] tempOut_str = {str};
        // The lexical check may replace the string through the one-element array before parsing.
        RuntimeException e1 = facetChecker.checkLexicalFacets(tempOut_str, this);
        str = tempOut_str[0];
        if (e1 != null) {
            return e1;
        }

        byte b2;
        byte[] tempOut_b2 = new byte[]{0};
        com.aspose.tasks.exceptions.Exception e2 = LexicalParser.tryParseSignedByte(str, tempOut_b2);
        b2 = tempOut_b2[0];
        if (e2 != null) {
            return e2;
        }

        // No masking here, so a parsed -5 is checked as -5 against the -128 to 127 range.
        RuntimeException e3 = facetChecker.checkValueFacets((short) (b2), this);
        if (e3 != null) {
            return e3;
        }

        Object[] tempOut_typedValue2 = typedValue;
        tempOut_typedValue2[0] = b2;
        return null;
    }
}
