/*
 * Base datatype for string values. parse stores the whitespace-normalised input and never reports
 * an error. compare orders values by their toString text using StringUtil.compare with option 4.
 * createConverter returns the shared ValueConverter.BASIC_CONVERTER. Subclasses such as
 * IntegerRangeConverter replace parse, compare and the length and scale values.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.NameTable;

public class StringConverterBase extends DatatypeBase {
    private static final Type stringType = TypeUtil.typeOf(String.class);
    private static final Type stringArrayType = TypeUtil.typeOf(String[].class);

    @Override
    public BaseConverter createConverter(SchemaType atomicType) {
        return ValueConverter.BASIC_CONVERTER;
    }

    @Override
    public FacetChecker getValueRange() {
        return stringFacetChecker;
    }

    @Override
    public Type getClrType() {
        return stringType;
    }

    @Override
    public int getMaxLength() {
        return 10;
    }

    @Override
    public Type getArrayClrType() {
        return stringArrayType;
    }

    @Override
    public int getPrecision() {
        return 12;
    }

    @Override
    public int getMinLength() {
        return 0;
    }

    @Override
    public int getScale() {
        return 2;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Any two objects compare by their text, so both must be non-null.
        return StringUtil.compare(o1.toString(), o2.toString(), (short) 4);
    }

    @Override
    public RuntimeException parse(String s, NameTable nameTable, NamespaceResolver nsmgr, Object[] typedValue) {
        Object[] tempOut_typedValue = typedValue;
        // nameTable and nsmgr are ignored; the normalised string is the typed value and null
        // signals success.
        tempOut_typedValue[0] = StringUtil.normalizeSpaces(s);
        return null;
    }
}
