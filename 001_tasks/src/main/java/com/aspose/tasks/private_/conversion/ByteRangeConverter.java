/*
 * Parses and orders unsigned byte values, limited to 0 through 255 by one shared numeric facet
 * checker. parse runs three steps in order: lexical facets, which may rewrite the string, then
 * LexicalParser.tryParseUnsignedByte, then value facets. The first failure is returned, not
 * thrown, and typedValue[0] stays null; only on success is the parsed byte stored.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.LexicalParser;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.NameTable;

public class ByteRangeConverter extends ParseErrorFactory {
    private static final Type byteType = TypeUtil.typeOf(Byte.TYPE);
    private static final Type byteArrayType = TypeUtil.typeOf(byte[].class);
    /**
     * The value range 0 to 255 that checkValueFacets enforces in parse.
     */
    private static final FacetChecker facetChecker = new NumericFacetChecker(CostValue.fromDouble(0),
            CostValue.fromDouble(255));

    @Override
    public FacetChecker getValueRange() {
        return facetChecker;
    }

    @Override
    public int getMaxLength() {
        return 51;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Unsigned order: stored byte -1 (value 255) compares greater than byte 1.
        return Byte.compareUnsigned(TypeUtil.cast(o1, Byte.TYPE).byteValue(), TypeUtil.cast(o2, Byte.TYPE));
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
        // Clears the output first so every error return leaves typedValue[0] null.
        tempOut_typedValue[0] = null;
        String[] tempOut_str = {str};
        // The checker can replace the string through the one-element array; parsing continues with
        // the rewritten text.
        RuntimeException e1 = facetChecker.checkLexicalFacets(tempOut_str, this);
        str = tempOut_str[0];
        if (e1 != null) {
            return e1;
        }

        byte b2;
        byte[] tempOut_b2 = new byte[]{0};
        com.aspose.tasks.exceptions.Exception e2 = LexicalParser.tryParseUnsignedByte(str, tempOut_b2);
        b2 = tempOut_b2[0];
        if (e2 != null) {
            return e2;
        }

        // Masking with 0xFF turns stored byte -1 back into 255 before it is checked against 0 to
        // 255.
        RuntimeException e3 = facetChecker.checkValueFacets((short) (b2 & 0xFF), this);
        if (e3 != null) {
            return e3;
        }

        Object[] tempOut_typedValue2 = typedValue;
        tempOut_typedValue2[0] = b2;
        return null;
    }
}
