/*
 * Pairs a type code with the datatype that handles its values. The converter is requested from
 * that datatype the first time it is needed and kept for later calls.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A schema type: its type code, its datatype and the value converter that datatype builds for it.
 */
public class SchemaType extends SchemaObject {
	private final int typeCode;
	private final SchemaDatatype datatype;
	private BaseConverter valueConverter;

	public SchemaType(int typeCode, SchemaDatatype datatype) {
		this.typeCode = typeCode;
		this.datatype = datatype;
	}

	/**
	 * The built-in simple type of the type code, or null where the code names none.
	 */
	public static SchemaType forTypeCode(int typeCode) {
		return DatatypeBase.getSimpleTypes().get(typeCode);
	}

	public int getTypeCode() {
		return typeCode;
	}

	public SchemaDatatype getDatatype() {
		return datatype;
	}

	/**
	 * Built by the datatype on first use and kept.
	 */
	public BaseConverter getValueConverter() {
		if (valueConverter == null) {
			// The datatype must be non-null by now; a null passed to the constructor fails only
			// here, on the first request for a converter.
			valueConverter = datatype.createConverter(this);
		}
		return valueConverter;
	}
}
