/*
 * Converts between AtomicValue and the Java values it wraps for primitive schema types. Each to*
 * method rejects null, lets an AtomicValue answer directly, and sends any other value through
 * convertVia before casting the result to the primitive. The typed changeType overloads wrap their
 * argument in an AtomicValue under a fixed schema type code when asked for ATOMIC_VALUE_TYPE, and
 * otherwise go to convertTo. The Object overload dispatches on the pair of source and destination
 * types. Requests for OBJECT_TYPE are first replaced by the converter's default type, and anything
 * unmatched ends in convertFallback.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

public class ValueConverter extends BaseConverter {
	/**
	 * Shared instances, created with varieties 1 and 10.
	 */
	public static final BaseConverter PRIMITIVE_CONVERTER = new ValueConverter(1);

	public static final BaseConverter BASIC_CONVERTER = new ValueConverter(10);

	protected ValueConverter(int variety) {
		super(variety);
	}

	@Override
	public boolean toBoolean(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toBoolean();
		}
		// For a non-atomic value, convertVia always reaches convertFallback because the
		// AtomicValue case was already handled above; the result is then unboxed.
		return TypeUtil.<Boolean>cast(convertVia(value, BOOLEAN_TYPE, null), boolean.class);
	}

	@Override
	public com.aspose.tasks.private_.runtime.DateTimeValue toDateTime(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toDateTime();
		}
		return TypeUtil.<com.aspose.tasks.private_.runtime.DateTimeValue>cast(convertVia(value, DATE_TIME_TYPE, null), com.aspose.tasks.private_.runtime.DateTimeValue.class);
	}

	@Override
	public com.aspose.tasks.private_.runtime.DateTimeValue toDateTimeOffset(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			// No dedicated getter is used here, so the value is fetched with convertTo and
			// unboxed.
			return TypeUtil.<com.aspose.tasks.private_.runtime.DateTimeValue>cast(((AtomicValue)value).convertTo(DATE_TIME_OFFSET_TYPE, null), com.aspose.tasks.private_.runtime.DateTimeValue.class);
		}
		return TypeUtil.<com.aspose.tasks.private_.runtime.DateTimeValue>cast(convertVia(value, DATE_TIME_OFFSET_TYPE, null), com.aspose.tasks.private_.runtime.DateTimeValue.class);
	}

	@Override
	public com.aspose.tasks.private_.runtime.CostValue toDecimal(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			// Boolean, date-time, double, int and long use AtomicValue's own accessors, but
			// decimal is fetched through convertTo(DECIMAL_TYPE) and cast to CostValue.
			return TypeUtil.<com.aspose.tasks.private_.runtime.CostValue>cast(((AtomicValue)value).convertTo(DECIMAL_TYPE, null), com.aspose.tasks.private_.runtime.CostValue.class);
		}
		return TypeUtil.<com.aspose.tasks.private_.runtime.CostValue>cast(convertVia(value, DECIMAL_TYPE, null), com.aspose.tasks.private_.runtime.CostValue.class);
	}

	@Override
	public double toDouble(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toDouble();
		}
		return TypeUtil.<Double>cast(convertVia(value, DOUBLE_TYPE, null), double.class);
	}

	@Override
	public int toInt(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toInt();
		}
		return TypeUtil.<Integer>cast(convertVia(value, INT32_TYPE, null), int.class);
	}

	@Override
	public long toLong(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toLong();
		}
		return TypeUtil.<Long>cast(convertVia(value, INT64_TYPE, null), long.class);
	}

	@Override
	public float toSingle(Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			// Single precision likewise goes through convertTo with SINGLE_TYPE before unboxing.
			return TypeUtil.<Float>cast(((AtomicValue)value).convertTo(SINGLE_TYPE, null), float.class);
		}
		return TypeUtil.<Float>cast(convertVia(value, SINGLE_TYPE, null), float.class);
	}

	@Override
	public Object changeType(Boolean value, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		// OBJECT_TYPE is replaced before the checks, so the converter's default type decides which
		// branch runs.
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			// value must not be null here, since it is unboxed; code 13 is the same code the
			// Object overload uses for a BOOLEAN_TYPE source.
			return new AtomicValue(SchemaType.forTypeCode(13), (boolean)value);
		}
		// convertTo takes Object, so an ITEM_TYPE target re-enters the Object overload of
		// changeType, which wraps the boxed Boolean under code 13 and returns it as an item.
		return convertTo(value, destinationType, null);
	}

	@Override
	public Object changeType(com.aspose.tasks.private_.runtime.DateTimeValue dateTime, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			// Both this branch and the convertTo path use dateTime.copy() rather than the
			// argument, so dateTime must not be null; the CostValue overload follows the same
			// pattern.
			return new AtomicValue(SchemaType.forTypeCode(18), dateTime.copy());
		}
		return convertTo(dateTime.copy(), destinationType, null);
	}

	@Override
	public Object changeType(com.aspose.tasks.private_.runtime.CostValue cost, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			return new AtomicValue(SchemaType.forTypeCode(14), cost.copy());
		}
		return convertTo(cost.copy(), destinationType, null);
	}

	@Override
	public Object changeType(Double value, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			return new AtomicValue(SchemaType.forTypeCode(16), (double)value);
		}
		return convertTo(value, destinationType, null);
	}

	@Override
	public Object changeType(Integer value, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			// Integers wrap under code 44 and longs under 43, matching the codes the Object
			// overload uses for INT32_TYPE and INT64_TYPE sources; doubles (16), decimals (14) and
			// date-times (18) match there too.
			return new AtomicValue(SchemaType.forTypeCode(44), (int)value);
		}
		return convertTo(value, destinationType, null);
	}

	@Override
	public Object changeType(Long value, com.aspose.tasks.private_.ms.System.Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			return new AtomicValue(SchemaType.forTypeCode(43), (long)value);
		}
		return convertTo(value, destinationType, null);
	}

	@Override
	public Object changeType(String value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == ATOMIC_VALUE_TYPE) {
			// Strings wrap under the fixed code 12 without the resolver; other targets, ITEM_TYPE
			// included, go through convertTo.
			return new AtomicValue(SchemaType.forTypeCode(12), value);
		}
		return convertTo(value, destinationType, provider);
	}


	@Override
	public Object changeType(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}

		// The checks run in stages: first an AtomicValue source with a primitive target uses its
		// accessor, then wrapping into an AtomicValue, then item and node targets, and finally
		// self-conversion or convertFallback.
		com.aspose.tasks.private_.ms.System.Type sourceType = ObjectEquality.getType(value);

		// atomicValue to Object
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}

		// These eight checks fire only for an AtomicValue source; another source with the same
		// target falls through to convertFallback at the end.
		if (destinationType == BOOLEAN_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toBoolean();
		}

		if (destinationType == DATE_TIME_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toDateTime();
		}

		if (destinationType == DATE_TIME_OFFSET_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).convertTo(DATE_TIME_OFFSET_TYPE, null);
		}

		if (destinationType == DECIMAL_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return TypeUtil.<com.aspose.tasks.private_.runtime.CostValue>cast(((AtomicValue)value).convertTo(DECIMAL_TYPE, null), com.aspose.tasks.private_.runtime.CostValue.class);
		}

		if (destinationType == DOUBLE_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toDouble();
		}

		if (destinationType == INT32_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toInt();
		}

		if (destinationType == INT64_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).toLong();
		}

		if (destinationType == SINGLE_TYPE && sourceType == ATOMIC_VALUE_TYPE) {
			return TypeUtil.<Float>cast(((AtomicValue)value).convertTo(SINGLE_TYPE, null), float.class);
		}

		// Each listed source type maps to a fixed schema type code. A source matching none of them
		// leaves this block, passes the item and node checks without a match, and reaches
		// convertFallback.
		if (destinationType == ATOMIC_VALUE_TYPE) {
			// to atomicValue
			if (sourceType == ATOMIC_VALUE_TYPE) {
				return (AtomicValue)value;
			}

			if (sourceType == BOOLEAN_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(13), (Object) TypeUtil.<Boolean>cast(value, boolean.class));
			}

			if (sourceType == ValueConverter.BYTE_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(51), value);
			}

			if (sourceType == BYTE_ARRAY_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(27), value);
			}

			if (sourceType == DATE_TIME_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(18), TypeUtil.<com.aspose.tasks.private_.runtime.DateTimeValue>cast(value, com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
			}

			// The offset value is stored as a copy under code 18, the same code
			// used for DATE_TIME_TYPE.
			if (sourceType == DATE_TIME_OFFSET_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(18), ((com.aspose.tasks.private_.runtime.DateTimeValue)value).copy());
			}

			if (sourceType == DECIMAL_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(14), value);
			}

			if (sourceType == DOUBLE_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(16), (Object) TypeUtil.<Double>cast(value, double.class));
			}

			if (sourceType == INT16_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(45), value);
			}

			if (sourceType == INT32_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(44), (Object) TypeUtil.<Integer>cast(value, int.class));
			}

			if (sourceType == INT64_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(43), (Object) TypeUtil.<Long>cast(value, long.class));
			}

			if (sourceType == SBYTE_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(46), value);
			}

			if (sourceType == SINGLE_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(15), value);
			}

			if (sourceType == STRING_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(12), (String)value);
			}

			if (sourceType == TIME_SPAN_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(17), value);
			}

			if (sourceType == UINT16_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(50), value);
			}

			if (sourceType == UINT32_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(49), value);
			}

			if (sourceType == UINT64_TYPE) {
				return new AtomicValue(SchemaType.forTypeCode(48), value);
			}

			// URI and qualified-name sources are matched by derivation rather than identity, and
			// only qualified names keep the resolver.
			if (isDerivedFrom(sourceType, URI_TYPE)) {
				return new AtomicValue(SchemaType.forTypeCode(28), value);
			}

			if (isDerivedFrom(sourceType, QUALIFIED_NAME_TYPE)) {
				return new AtomicValue(SchemaType.forTypeCode(29), value, provider);
			}

		}

		// For ITEM_TYPE, an AtomicValue or any source derived from NODE_TYPE is returned as is;
		// other sources are wrapped further down.
		if (destinationType == ITEM_TYPE) {
			if (sourceType == ATOMIC_VALUE_TYPE) {
				return (AtomicValue)value;
			}
			if (isDerivedFrom(sourceType, NODE_TYPE)) {
				return (com.aspose.tasks.private_.xml.XmlNode)value;
			}
		}


		// A node target goes through validateSource, which returns the node only when this
		// converter's type code is 1 and throws a cast error otherwise.
		if (destinationType == NODE_TYPE && isDerivedFrom(sourceType, NODE_TYPE)) {
			return validateSource((com.aspose.tasks.private_.xml.XmlNode)value);
		}

		// Recursion with ATOMIC_VALUE_TYPE wraps the value, for example an INT32_TYPE source
		// becomes an AtomicValue under code 44, and the result is returned as an item.
		if (destinationType == ITEM_TYPE) {
			return (com.aspose.tasks.private_.items.XmlItem)changeType(value, ATOMIC_VALUE_TYPE, provider);
		}

		// Remaining AtomicValue sources convert themselves to the target; all other pairs go to
		// convertFallback.
		if (sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).convertTo(destinationType, provider);
		}

		return convertFallback(value, destinationType, provider);
	}

	/**
	 * As called from the to* methods, which have already handled AtomicValue, this always reaches
	 * convertFallback.
	 */
	private Object convertVia(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).convertTo(destinationType, provider);
		}
		return convertFallback(value, destinationType, provider);
	}

	/**
	 * Used by the typed changeType overloads; value is typed Object here, so the recursive call
	 * binds to the Object overload rather than back to the caller's.
	 */
	private Object convertTo(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (destinationType == ITEM_TYPE) {
			return (com.aspose.tasks.private_.items.XmlItem)changeType(value, ATOMIC_VALUE_TYPE, provider);
		}
		return convertFallback(value, destinationType, provider);
	}

	/** 
	 Returns <paramref name="value"/> unchanged when the type code of this converter is 1,
	 otherwise throws a cast error.

	 @param value Node to return.
	 @return The given node.
	*/
	private com.aspose.tasks.private_.xml.XmlNode validateSource(com.aspose.tasks.private_.xml.XmlNode value) {
		if (getTypeCode() != 1) {
			throw createCastError(NODE_TYPE, NODE_TYPE);
		}

		return value;
	}
}
