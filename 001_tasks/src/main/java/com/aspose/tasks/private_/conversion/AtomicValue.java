/*
 * Holds one typed XML atomic value for a schema type and routes every conversion through that
 * type's value converter. The value is kept either as an object reference in value, by the string
 * and object constructors, or unboxed in a Payload field chosen by typeCode, by the boolean, int,
 * long, double and DateTimeValue constructors. Each accessor first tests value for null. If it is
 * null, the accessor switches on typeCode and hands the matching payload field to the converter.
 * Otherwise it hands over value, with nsMap in getValue and toXmlString. No shown method changes
 * the fields after construction.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.items.XmlItem;
import com.aspose.tasks.private_.runtime.CloneableValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.QualifiedName;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

public final class AtomicValue extends XmlItem implements CloneableValue {
	/**
	 * Every constructor requires this and throws ArgumentNullException when it is null. It
	 * supplies the value converter and, through its datatype, the target type used by getValue.
	 */
	private SchemaType xmlType;

	/**
	 * Non-null exactly when a string or object constructor was used; null means the value lives in
	 * payload.
	 */
	private Object value;

	/**
	 * Set only by the primitive constructors: 3 for boolean, 9 for int, 11 for long, 14 for
	 * double, 16 for DateTimeValue. These same codes select the payload field in every switch
	 * below. The string and object constructors leave it at 0, which is never read because value
	 * is then non-null.
	 */
	private int typeCode;

	private Payload payload;

	/**
	 * Null unless a string or object constructor received a resolver and the schema type's code is
	 * 29 or 30; getValue and toXmlString forward it to the converter.
	 */
	private NamespaceMap nsMap;

	/**
	 * Resolver that knows exactly one prefix-to-namespace pair, captured when the value is built.
	 * A lookup in either direction matches only that pair, compared with StringUtil.areEqual, and
	 * returns null for anything else.
	 */
	private static class NamespaceMap implements NamespaceResolver {
		public NamespaceMap(String left, String right) {
			this.right = right;
			this.left = left;
		}

		public String left;
		public String right;

		@Override
		public final String lookupNamespace(String leftPrefix) {
			if (StringUtil.areEqual(leftPrefix, left))
				return right;
			else
				return null;
		}

		@Override
		public final String lookupPrefix(String rightPrefix) {
			if (StringUtil.areEqual(right, rightPrefix))
				return left;
			else
				return null;
		}

		public final GenericDictionary<String, String> toMap(int direction /* ignored */) {
			Dictionary<String, String> m = new Dictionary<String, String>(1);
			m.set_Item(left, right);
			return m;
		}

	}

	/**
	 * Unboxed storage for the primitive constructors; only the field matching the owner's typeCode
	 * is meaningful, and the rest keep their defaults.
	 */
	private static class Payload extends StructBase<Object> {

		public boolean flag;

		public double doubleValue;

		public long longValue;

		public int intValue;

		public DateTimeValue duration;

		/**
		 * duration is created up front because the AtomicValue constructor taking a DateTimeValue,
		 * and copyTo, write into this existing instance instead of assigning a new reference.
		 */
		public Payload() {
			duration = new DateTimeValue();
		}

		/**
		 * The four primitive fields are copied by assignment, while duration is written through
		 * DateTimeValue.copyTo into the target's own instance instead of sharing the reference.
		 */
		public void copyTo(Payload other) {
			if (other == null)
				other = new Payload();
			other.flag = this.flag;
			other.doubleValue = this.doubleValue;
			other.longValue = this.longValue;
			other.intValue = this.intValue;
			this.duration.copyTo(other.duration);
		}

		public Payload copy() {
			Payload p = new Payload();
			copyTo(p);
			return p;
		}

		@Override
		public Object clone() {
			return copy();
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object value) {
			copyTo((Payload) value);
		}

		private boolean sameAs(Payload other) {
			return other.flag == this.flag && other.doubleValue == this.doubleValue && other.longValue == this.longValue
					&& other.intValue == this.intValue && ObjectEquality.areEqual(other.duration, this.duration);
		}

		@Override
		public boolean equals(Object other) {
			if (ObjectEquality.referenceEquals(null, other))
				return false;
			if (ObjectEquality.referenceEquals(this, other))
				return true;
			if (!(other instanceof Payload))
				return false;
			return this.sameAs((Payload) other);
		}
	}

	public AtomicValue getSelf() {
		return this;
	}

	public AtomicValue(SchemaType xmlType, boolean value) {
		this.payload = new Payload();
		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;
		this.typeCode = 3;
		this.payload.flag = value;
	}

	public AtomicValue(SchemaType xmlType, int value) {
		this.payload = new Payload();
		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;
		this.typeCode = 9;
		this.payload.intValue = value;
	}

	public AtomicValue(SchemaType xmlType, long value) {
		this.payload = new Payload();
		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;
		this.typeCode = 11;
		this.payload.longValue = value;
	}

	public AtomicValue(SchemaType xmlType, double value) {
		this.payload = new Payload();
		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;
		this.typeCode = 14;
		this.payload.doubleValue = value;
	}

	/**
	 * The argument's contents are written into the payload's own DateTimeValue instead of keeping
	 * the caller's object; value is dereferenced without a null check.
	 */
	public AtomicValue(SchemaType xmlType, DateTimeValue value) {
		this.payload = new Payload();
		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;
		this.typeCode = 16;
		value.copyTo(payload.duration);
	}

	// Returns the prefix part of a qualified name, or null if the text is not a valid name
	private String canonicalize(String namespace) {

		// The parser returns how many characters form a qualified name and writes an offset into
		// r[0], which serves as the end of the prefix. For example, if it reports the whole of
		// "xs:int" with offset 2, the result is "xs".
		final int[] r = { 0 };
		int l = XmlConvert.parseQualifiedName(namespace, 0, r);
		int i = r[0];
		// Only a name that spans the entire text is accepted; a zero-length parse or trailing
		// characters give null, and an offset of 0 gives the empty prefix.
		if (l == 0 || l != namespace.length())
			return null;
		if (i != 0)
			return StringUtil.substring(namespace, 0, i);
		else
			return StringUtil.EMPTY;
	}

	public AtomicValue(SchemaType xmlType, String value, NamespaceResolver nsResolver) {
		this.payload = new Payload();
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		if (xmlType == null) {
			throw new ArgumentNullException("xmlType");
		}
		this.xmlType = xmlType;

		this.value = value;
		// The prefix of the text is resolved once, here, and the resulting pair is kept in nsMap.
		// The resolver itself is not stored, so later conversions see only the binding that held
		// at construction.
		if (nsResolver != null && (this.xmlType.getTypeCode() == 29
				|| this.xmlType.getTypeCode() == 30)) {
			String u2 = this.canonicalize(value);
			nsMap = new NamespaceMap(u2, nsResolver.lookupNamespace(u2));
		}
	}

	public AtomicValue(SchemaType xmlType, Object value, NamespaceResolver nsResolver) {
		this.payload = new Payload();
		if (value == null)
			throw new ArgumentNullException("value");
		if (xmlType == null)
			throw new ArgumentNullException("xmlType");
		this.xmlType = xmlType;
		this.value = value;
		if (nsResolver != null
				&& (xmlType.getTypeCode() == 29 || xmlType.getTypeCode() == 30)) {
			// The object form works the other way round: it reads the namespace from the
			// QualifiedName and asks the resolver for its prefix.
			QualifiedName name = TypeUtil.as(value, QualifiedName.class);
			String u = name.getNamespace();
			String p = nsResolver.lookupPrefix(u);
			nsMap = new NamespaceMap(p, u);
		}
	}

	public AtomicValue(SchemaType xmlType, String value) {
		this.payload = new Payload();
		if (value == null)
			throw new ArgumentNullException("value");
		if (xmlType == null)
			throw new ArgumentNullException("xmlType");
		this.xmlType = xmlType;
		this.value = value;
	}

	public AtomicValue(SchemaType xmlType, Object value) {
		this.payload = new Payload();
		if (value == null)
			throw new ArgumentNullException("value");
		if (xmlType == null)
			throw new ArgumentNullException("xmlType");
		this.xmlType = xmlType;
		this.value = value;
	}

	public SchemaType getXmlType() {
		return this.xmlType;
	}

	public Type getClrType() {
		return xmlType.getDatatype().getClrType();
	}

	/**
	 * Converts to the type reported by getClrType; the payload paths call changeType without a
	 * resolver, and only the object path passes nsMap.
	 */
	public Object getValue() {
		BaseConverter conv = this.xmlType.getValueConverter();
		// value is null only after a primitive constructor, which always sets one of the five
		// codes handled here. So the switch returns, and the call after it always receives a
		// non-null value.
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.changeType(this.payload.flag, this.getClrType());
			case 9:
				return conv.changeType(this.payload.intValue, this.getClrType());
			case 11:
				return conv.changeType(this.payload.longValue, this.getClrType());
			case 14:
				return conv.changeType(this.payload.doubleValue, this.getClrType());
			case 16:
				return conv.changeType(this.payload.duration.copy(), this.getClrType());
			}
		}
		return conv.changeType(this.value, this.getClrType(), this.nsMap);
	}

	public boolean toBoolean() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return this.payload.flag;
			case 9:
				return conv.toBoolean(this.payload.intValue);
			case 11:
				return conv.toBoolean(this.payload.longValue);
			case 14:
				return conv.toBoolean(this.payload.doubleValue);
			case 16:
				return conv.toBoolean(this.payload.duration.copy());
			}
		}
		return conv.toBoolean(this.value);
	}

	public DateTimeValue toDateTime() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.toDateTime(this.payload.flag);
			case 9:
				return conv.toDateTime(this.payload.intValue);
			case 11:
				return conv.toDateTime(this.payload.longValue);
			case 14:
				return conv.toDateTime(this.payload.doubleValue);
			case 16:
				return this.payload.duration;
			}
		}
		return conv.toDateTime(this.value);
	}

	public double toDouble() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.toDouble(this.payload.flag);
			case 9:
				return conv.toDouble(this.payload.intValue);
			case 11:
				return conv.toDouble(this.payload.longValue);
			case 14:
				return this.payload.doubleValue;
			case 16:
				return conv.toDouble(this.payload.duration.copy());
			}
		}
		return conv.toDouble(this.value);
	}

	public int toInt() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.toInt(this.payload.flag);
			case 9:
				return this.payload.intValue;
			case 11:
				return conv.toInt(this.payload.longValue);
			case 14:
				return conv.toInt(this.payload.doubleValue);
			case 16:
				return conv.toInt(this.payload.duration.copy());
			}
		}
		return conv.toInt(this.value);
	}

	public long toLong() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.toLong(this.payload.flag);
			case 9:
				return conv.toLong(this.payload.intValue);
			case 11:
				return this.payload.longValue;
			case 14:
				return conv.toLong(this.payload.doubleValue);
			case 16:
				return conv.toLong(this.payload.duration.copy());
			}
		}
		return conv.toLong(this.value);
	}

	/**
	 * Requests for XmlItem or AtomicValue return this instance unchanged. Other targets follow the
	 * same split as getValue but use the given destination type, and the object path passes the
	 * caller's resolver instead of nsMap.
	 */
	@Override
	public Object convertTo(Type destinationType, NamespaceResolver nsResolver) {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (destinationType == TypeUtil.typeOf(XmlItem.class) || destinationType == TypeUtil.typeOf(AtomicValue.class))
			return this;
		if (value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.changeType(this.payload.flag, destinationType);
			case 9:
				return conv.changeType(this.payload.intValue, destinationType);
			case 11:
				return conv.changeType(this.payload.longValue, destinationType);
			case 14:
				return conv.changeType(this.payload.doubleValue, destinationType);
			case 16:
				return conv.changeType(this.payload.duration.copy(), destinationType);
			}
		}
		return conv.changeType(this.value, destinationType, nsResolver);
	}

	@Override
	public String toXmlString() {
		BaseConverter conv = this.xmlType.getValueConverter();
		if (this.value == null) {
			switch (this.typeCode) {
			case 3:
				return conv.toXmlString(this.payload.flag);
			case 9:
				return conv.toXmlString(this.payload.intValue);
			case 11:
				return conv.toXmlString(this.payload.longValue);
			case 14:
				return conv.toXmlString(this.payload.doubleValue);
			case 16:
				return conv.toXmlString(this.payload.duration.copy());
			}
		}
		return conv.toXmlString(this.value, this.nsMap);
	}

	@Override
	public String toString() {
		return this.toXmlString();
	}

	/**
	 * Returns this same instance through getSelf rather than building a new AtomicValue.
	 */
	@Override
	public Object cloneValue() {
		return getSelf();
	}
}
