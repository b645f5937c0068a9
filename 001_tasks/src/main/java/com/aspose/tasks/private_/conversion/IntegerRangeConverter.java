/*
 * Parses text into CostValue decimals and orders them, replacing the plain string handling of
 * StringConverterBase. parse follows three steps: a lexical facet check that may rewrite the
 * string, LexicalParser.tryParseDecimal, and a value facet check against CostValue.MIN_VALUE
 * through CostValue.MAX_VALUE. The first error is returned and typedValue[0] stays null.
 * createConverter returns NumericConverter.create(atomicType) instead of the base's basic
 * converter.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.LexicalParser;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.NameTable;

public class IntegerRangeConverter  extends StringConverterBase
{
    private static final Type intType = TypeUtil.typeOf(CostValue.class);
    private static final Type arrayType = TypeUtil.typeOf(CostValue[].class);
    /**
     * Value bounds span the whole CostValue range, built from copy() of the MIN_VALUE and
     * MAX_VALUE constants.
     */
    private static final FacetChecker facetChecker = new NumericFacetChecker(CostValue.MIN_VALUE.copy(), CostValue.MAX_VALUE.copy());

    @Override
    public BaseConverter createConverter(SchemaType atomicType)
    {
        return NumericConverter.create(atomicType);
    }

    @Override
    public FacetChecker getValueRange() { return facetChecker; }

    @Override
    public int getMaxLength() { return 14 ; }

    @Override
    public Type getClrType() { return intType; }

    @Override
    public Type getArrayClrType() { return arrayType; }

    @Override
    public int getScale() { return 2;}

    @Override
    public int getMinLength() { return 4088; }

    @Override
    public int compare(Object a, Object b)
    {
        // Both objects are cast to CostValue and ordered by CostValue.compareTo.
        return compareValues(TypeUtil.cast(a, CostValue.class), TypeUtil.cast(b, CostValue.class));
    }

    public int compareValues(CostValue a, CostValue b)
    {
        return a.compareTo(b);
    }

    @Override
    public RuntimeException parse(String s, NameTable nameTable, NamespaceResolver nsmgr, Object[] typedValue)
    {
        String str = s;
        Object[] tempOut_typedValue = typedValue;
        // Cleared up front so every early return leaves no partial result.
        tempOut_typedValue[0] = null;
        String[] tempOut_str = {str};
        RuntimeException e = facetChecker.checkLexicalFacets(tempOut_str, this);
        str = tempOut_str[0];
        if (e != null)
        {
            return e;
        }

        // An initial instance is placed in the out-array; tryParseDecimal's result replaces it.
        CostValue value = new CostValue();
        CostValue[] tempOut_n = {value};
        com.aspose.tasks.exceptions.Exception x = LexicalParser.tryParseDecimal(str, tempOut_n);
        value = tempOut_n[0];

        if (x != null)
        {
            return x;
        }

        // The facet check receives value.copy(), while the value itself is what gets stored on
        // success.
        e = facetChecker.checkValueFacets(value.copy(), this);
        if (e != null)
        {
            return e;
        }

        // Reached only after all three checks pass.
        typedValue[0] = value;
        return null;
    }
}
