/*
 * getSimpleTypes builds the table of built-in types on its first call, wrapping each datatype in
 * its own SchemaType under its type code. Most entries are BuiltinDatatype instances that share
 * one facet checker and choose a converter by kind. Their parse runs the lexical facet check
 * first. It then hands the checked text to the value converter of the SchemaType registered under
 * the same code.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * Base of the built-in schema datatypes, and their table by type code. getMaxLength is the
 * datatype's type code, getMinLength the facets it allows, getScale its white-space handling
 * (0 preserve, 1 replace, 2 collapse) and getPrecision its tokenized type (12 none).
 */
public abstract class DatatypeBase extends SchemaDatatype {
	/**
	 * A single checker shared by every built-in datatype here.
	 */
	protected static final FacetChecker stringFacetChecker = new FacetChecker();

	public abstract FacetChecker getValueRange();

	public abstract int getMaxLength();

	public abstract Type getArrayClrType();

	public abstract int getPrecision();

	public abstract int getMinLength();

	public abstract int getScale();

	public abstract int compare(Object o1, Object o2);

	/**
	 * Reads the typed value of text into typedValue[0]; returns the error, or null.
	 */
	public abstract RuntimeException parse(String s, NameTable nameTable, NamespaceResolver nsmgr, Object[] typedValue);

	private static java.util.Map<Integer, SchemaType> simpleTypes;

	/**
	 * xs:anySimpleType, the base of all simple types.
	 */
	public static SchemaType getAnySimpleType() {
		return SchemaType.forTypeCode(10);
	}

	/**
	 * The map is built once under the class lock and reused after that. It is filled completely
	 * before it is stored in the field.
	 */
	static synchronized java.util.Map<Integer, SchemaType> getSimpleTypes() {
		if (simpleTypes == null) {
			java.util.Map<Integer, SchemaType> types = new java.util.HashMap<Integer, SchemaType>();
			add(types, new StringConverterBase());
			add(types, new StringType());
			add(types, new IntegerRangeConverter());
			add(types, new ParseErrorFactory());
			add(types, new SignedByteRangeConverter());
			add(types, new ByteRangeConverter());
			add(types, new BuiltinDatatype(13, Boolean.class, 0));
			add(types, new BuiltinDatatype(15, Float.class, 1));
			add(types, new BuiltinDatatype(16, Double.class, 1));
			add(types, new BuiltinDatatype(17, ValueAccumulator.class, 2));
			add(types, new BuiltinDatatype(18, DateTimeValue.class, 4));
			add(types, new BuiltinDatatype(26, byte[].class, 2));
			add(types, new BuiltinDatatype(27, byte[].class, 2));
			add(types, new BuiltinDatatype(28, java.net.URI.class, 2));
			add(types, new BuiltinDatatype(29, QualifiedName.class, 2));
			add(types, new BuiltinDatatype(30, QualifiedName.class, 2));
			add(types, new BuiltinDatatype(43, Long.class, 3));
			add(types, new BuiltinDatatype(44, Integer.class, 3));
			add(types, new BuiltinDatatype(45, Short.class, 3));
			add(types, new BuiltinDatatype(48, CostValue.class, 3));
			add(types, new BuiltinDatatype(49, Long.class, 3));
			add(types, new BuiltinDatatype(50, Integer.class, 3));
			add(types, new BuiltinDatatype(53, ValueAccumulator.class, 2));
			add(types, new BuiltinDatatype(54, ValueAccumulator.class, 2));
			simpleTypes = types;
		}
		return simpleTypes;
	}

	private static void add(java.util.Map<Integer, SchemaType> types, DatatypeBase datatype) {
		// The key is the type code that getMaxLength returns. A datatype whose code is already
		// present would replace the earlier entry.
		types.put(datatype.getMaxLength(), new SchemaType(datatype.getMaxLength(), datatype));
	}

	/**
	 * A built-in datatype that has no class of its own: its values are read by the converter of
	 * its kind (0 boolean, 1 floating point, 2 text forms, 3 integers, 4 date and time), and compared as they
	 * compare themselves.
	 */
	private static final class BuiltinDatatype extends DatatypeBase {
		private final int typeCode;
		private final Type clrType;
		private final Type arrayClrType;
		private final int kind;

		BuiltinDatatype(int typeCode, Class<?> clrClass, int kind) {
			this.typeCode = typeCode;
			this.clrType = TypeUtil.typeOf(clrClass);
			// A zero-length array is created only to get its class; for example, Long gives
			// Long[].
			this.arrayClrType = TypeUtil.typeOf(java.lang.reflect.Array.newInstance(clrClass, 0).getClass());
			this.kind = kind;
		}

		@Override
		public BaseConverter createConverter(SchemaType schemaType) {
			// Kind 2, and any kind not listed, falls to the string converter.
			switch (kind) {
				case 0:
					return XmlValueConverter.forType(schemaType);
				case 1:
					return DoubleConverter.create(schemaType);
				case 3:
					return NumericConverter.create(schemaType);
				case 4:
					return DateTimeValueConverter.create(schemaType);
				default:
					return StringConverter.create(schemaType);
			}
		}

		@Override
		public Type getClrType() {
			return clrType;
		}

		@Override
		public FacetChecker getValueRange() {
			return stringFacetChecker;
		}

		@Override
		public int getMaxLength() {
			return typeCode;
		}

		@Override
		public Type getArrayClrType() {
			return arrayClrType;
		}

		@Override
		public int getPrecision() {
			// Codes 29 and 30, both read as QualifiedName, report tokenized types 10 and 8; every
			// other built-in reports 12.
			return typeCode == 29 ? 10 : typeCode == 30 ? 8 : 12;
		}

		/**
		 * The facets a restriction of the type may use: pattern and white space for booleans,
		 * also enumeration and bounds for the ordered types, the length facets for the text forms,
		 * the digit facets for integers.
		 */
		@Override
		public int getMinLength() {
			switch (kind) {
				case 0:
					return 40;
				case 2:
					// The durations 17, 53 and 54 get the same facet set as floats and dates
					// (1016); the other text forms get 63.
					return typeCode == 17 || typeCode == 53 || typeCode == 54 ? 1016 : 63;
				case 3:
					return 4088;
				default:
					return 1016;
			}
		}

		@Override
		public int getScale() {
			// Every built-in here collapses white space.
			return 2;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int compare(Object o1, Object o2) {
			// o1 must be Comparable to values like o2, or a ClassCastException is thrown.
			return ((Comparable<Object>) o1).compareTo(o2);
		}

		@Override
		public RuntimeException parse(String s, NameTable nameTable, NamespaceResolver nsmgr, Object[] typedValue) {
			// Cleared first, so that typedValue[0] is null whenever an error is returned.
			typedValue[0] = null;
			String[] text = {s};
			// text[0] is read again after the check, so any text the checker writes back there is
			// the text that gets converted.
			RuntimeException error = getValueRange().checkLexicalFacets(text, this);
			if (error != null) {
				return error;
			}
			try {
				// The converter of the SchemaType registered under this code does the parsing,
				// with clrType as the target type.
				typedValue[0] = SchemaType.forTypeCode(typeCode).getValueConverter().changeType(text[0], clrType, nsmgr);
				return null;
			} catch (RuntimeException e) {
				// Conversion failures are returned rather than thrown, as the parse contract
				// requires.
				return e;
			}
		}
	}
}
