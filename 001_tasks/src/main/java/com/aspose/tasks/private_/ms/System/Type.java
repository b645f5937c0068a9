/*
 * Abstract reflection-style description of a Java Class. Subclasses supply the class, names, base
 * type, attribute flags and member lookups, and this base derives kind checks, assignability,
 * convertibility, equality and a numeric type code from them. Attribute flags are read through
 * masks: the low three bits for the kind, 32 for sealed and 128 for abstract. The public lookup
 * overloads check their arguments for null, then pass fixed binding values and calling convention
 * 3 to the abstract lookups. Equality compares underlying classes, and hash codes defer to the
 * canonical type.
 */
package com.aspose.tasks.private_.ms.System;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.reflection.Binder;
import com.aspose.tasks.private_.reflection.ConstructorInfo;
import com.aspose.tasks.private_.reflection.DefaultBinder;
import com.aspose.tasks.private_.reflection.MemberInfo;
import com.aspose.tasks.private_.reflection.MethodInfo;
import com.aspose.tasks.private_.reflection.ParameterModifier;
import com.aspose.tasks.private_.reflection.PropertyInfo;

public abstract class Type extends MemberInfo
{
	public static char namespaceSeparator = '.';

	public static Type[] emptyTypes = {};

	/**
	 * returns Object class
	 */
	public static final Object objectType =  TypeUtil.typeOf(Object.class);

	public static final Object classType =  TypeUtil.typeOf(Class.class);

	/**
	 * Together with enumType, the root that computeReferenceType and isEnum look for in a type's
	 * base chain.
	 */
	private static final Type valueTypeType = TypeUtil.typeOf(StructBase.class);

	private static final Type enumType = TypeUtil.typeOf(Enum.class);

	/**
	 * Left null until the first getDefaultBinder call creates it.
	 */
	private static Binder defaultBinder;

	protected Type()
	{
	}
	
	public abstract Class getUnderlyingClass();
	
	public abstract String getFullName();
	
	public abstract String getNamespace();

	public int getAttributes()
	{
		return getAttributeFlags();
	}

	protected abstract int getAttributeFlags();

	@Override
	public int getAttributeMask()
	{
		return 32;
	}

	@Override
	public Type getUnderlyingSystemType()
	{
		return this;
	}

	@Override
	public Type getReflectedType()
	{
		return this;
	}

	public abstract Type getBaseType();

	public boolean hasElementType()
	{
		// Since getUnderlyingSystemType returns this here, the result is true unless a subclass
		// overrides it.
		return getUnderlyingSystemType() != null;
	}

	public boolean isClass()
	{
		// The low three attribute bits hold the kind: 1 for class, 2 for interface and 5 for value
		// type.
		return (getAttributes() & 7) == 1;
	}

	public boolean isInterface()
	{
		return (getAttributes() & 7) == 2;
	}

	public boolean isValueTypeFlag()
	{
		return (getAttributes() & 7) == 5;
	}

	public boolean isSealed()
	{
		return (getAttributes() & 32) == 32;
	}

	public boolean isReferenceType()
	{
		// Negates computeReferenceType, so types that derive from StructBase or Enum, and special
		// value types, give false.
		return !computeReferenceType();
	}

	// True for types derived from ValueType or Enum (but not those two themselves) and for special value types
	protected boolean computeReferenceType()
	{
		Type typeToExamine = this;
		typeToExamine.getUnderlyingClass();

		// && binds tighter than ||, so isSpecialValueType alone is enough to make the result true.
		return typeToExamine != valueTypeType && typeToExamine != enumType
				&& (isAssignableFrom(valueTypeType) || isAssignableFrom(enumType))
				|| isSpecialValueType();
	}

	public boolean isAbstract()
	{
		return (getAttributes() & 128) != 0;
	}

	public boolean isEnum()
	{
		// True only when Enum appears in this type's base chain, so Enum itself gives false.
		return isAssignableFrom(enumType);
	}

	public boolean isGeneric()
	{
		return isGenericImpl();
	}

	protected abstract boolean isGenericImpl();

	public boolean isByRef()
	{
		return false;
	}

	public boolean isPointer()
	{
		return false;
	}

	public boolean isCOMObject()
	{
		return false;
	}

	public boolean isUnmanaged()
	{
		// Equals computeReferenceType, because isReferenceType is its negation.
		return !isReferenceType();
	}

	public boolean isSecurityCritical()
	{
		return false;
	}

	public boolean isSpecialValueType()
	{
		return computeSpecialValueType();
	}

	protected abstract boolean computeSpecialValueType();

	public boolean isComObjectImpl()
	{
		return computeComObject();
	}

	protected abstract boolean computeComObject();
	
	public abstract Type getCanonicalType();

	public int getGenericParameterPosition()
	{
		// Throws unless overridden; isConvertibleTo calls it on both types when both are generic.
		throw new InvalidOperationException("Derived classes must provide an implementation.");
	}

	public ConstructorInfo getConstructor(Type[] types)
	{
		return getConstructor(
			20,
			null,
			types,
			null);
	}

	public ConstructorInfo getConstructor(
		int bindingAttr,
		Binder binder,
		Type[] types,
		ParameterModifier[] modifiers)
	{
		// A null array or a null element throws ArgumentNullException naming "types".
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; i++)
			if (types[i] == null)
				throw new ArgumentNullException("types");

		return getConstructor(bindingAttr, binder, 3, types, modifiers);
	}

	protected abstract ConstructorInfo getConstructor(int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers);

	public MethodInfo getMethod(String name)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		// Unlike the other overloads, this one passes a null types array to the abstract lookup.
		return getMethod(name, 28, null, 3, null, null);
	}

	public MethodInfo getMethod(String name, Type[] types)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		if (types == null)
			throw new ArgumentNullException("types");

		for (int i = 0; i < types.length; i++)
			if (types[i] == null)
				throw new ArgumentNullException("types");

		return getMethod(name, 28, null, 3, types, null);
	}

	public MethodInfo getMethod(String name, int bindingAttr, Binder binder, Type[] types, ParameterModifier[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; i++)
			if (types[i] == null)
				throw new ArgumentNullException("types");

		return getMethod(name, bindingAttr, binder, 3, types, modifiers);
	}

	protected abstract MethodInfo getMethod(String name, int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers);

	public MethodInfo[] getMethods()
	{
		return getMethodsImpl(28);
	}

	public abstract MethodInfo[] getMethodsImpl(int bindingAttr);

	public Type getNestedTypeByName(String name)
	{
		return getNestedTypeImpl(name, false);
	}

	public abstract Type getNestedTypeImpl(String fullname, boolean ignoreCase);

	public abstract Type[] getInterfaces();

	public PropertyInfo getField(String name, int bindingAttr)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		// Binder, return type, types and modifiers all pass as null; the result is a PropertyInfo.
		return getField(name, bindingAttr, null, null, null, null);
	}

	protected abstract PropertyInfo getField(
		String name,
		int bindingAttr,
		Binder binder,
		Type returnType,
		Type[] types,
		ParameterModifier[] modifiers);

	public abstract PropertyInfo[] getFields(int bindingAttr);

	public abstract Type getDeclaringType();

	public Type[] getGenericArguments()
	{
		throw new NotSupportedException("Derived classes must provide an implementation.");
	}

	public Type getGenericTypeDefinition()
	{
		throw new NotSupportedException("Derived classes must provide an implementation.");
	}

	// Walks the base type chain looking for the given type
	public boolean isAssignableFrom(Type c)
	{
		if (c == null)
			throw new ArgumentNullException("type");

		// The walk starts at the base type, so the loop never matches this type itself. The call
		// returns true when c is a proper ancestor of this type.
		for (Type baseType = getBaseType(); baseType != null; baseType = baseType.getBaseType())
		{
			if (baseType.isSameTypeAs(c))
				return true;
		}

		// Object counts as an ancestor of any type other than itself, even when the base chain
		// ends without reaching it, for example on a type whose base type is null.
		return c.isSameTypeAs(TypeUtil.typeOf(Object.class)) && !c.isSameTypeAs(this);
	}

	/*
	 * Checks whether implicit conversion is possible.
	 */
	public boolean isConvertibleTo(Type c)
	{
		// A null target returns false, whereas isAssignableFrom throws on null.
		if (c == null)
		{
			return false;
		}
		if (c.isSameTypeAs(this))
		{
			return true;
		}
		// True when this type appears in c's base chain.
		if (c.isAssignableFrom(this))
		{
			return true;
		}
		// A sealed type also converts to a target that has a nested type with this type's name.
		if (isSealed() && c.getNestedTypeByName(getName()) != null)
		{
			return true;
		}
		// Two generic types convert when their declaring types match and they share a parameter
		// position.
		if (c.isGeneric() && isGeneric() && c.getDeclaringType().isSameTypeAs(this.getDeclaringType())
				&& c.getGenericParameterPosition() == this.getGenericParameterPosition())
		{
			return true;
		}

		return false;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("Name = {0}, FullName = {1}", new Object[]
		{
				getName(),
				getFullName()
		});
	}

	@Override
	public boolean equals(Object o)
	{
		// Any non-Type argument, including null, gives false before isSameTypeAs is called.
		return o instanceof Type && isSameTypeAs((Type) o);
	}

	public boolean isSameTypeAs(Type type)
	{
		return getUnderlyingClass().equals(type.getUnderlyingClass());
	}

	@Override
	public int hashCode()
	{
		// Delegates to the canonical type when it differs; otherwise falls back to the identity
		// hash from the superclass.
		Type canonicalType = getCanonicalType();
		if (canonicalType != this)
		{
			return canonicalType.hashCode();
		}
		return super.hashCode();
	}

	/**
	 * Gives the type of the class with the full name, or null where no such class can be loaded.
	 */
	public static Type forName(String fullName)
	{
		try
		{
			// Class.forName loads the class through the caller's class loader; a
			// ClassNotFoundException gives null rather than propagating.
			return TypeUtil.typeOf(Class.forName(fullName));
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	public static int getTypeCode(Type type)
	{
		// A null type gives code 0.
		if (type == null)
		{
			return 0;
		}
		else
		{
			return type.computeTypeCode();
		}
	}

	/**
	 * Each boxed class and its primitive share one code. For example, int.class and Integer.class
	 * both give 9. Classes not listed, Object included, give 1.
	 */
	int computeTypeCode()
	{
		Class clazz = getUnderlyingClass();
		if (clazz.equals(Boolean.class) || clazz.equals(boolean.class))
		{
			return 3;
		}
		else if (clazz.equals(Character.class) || clazz.equals(char.class))
		{
			return 4;
		}
		else if (clazz.equals(Byte.class) || clazz.equals(byte.class))
		{
			return 6;
		}
		else if (clazz.equals(Short.class) || clazz.equals(short.class))
		{
			return 7;
		}
		else if (clazz.equals(Integer.class) || clazz.equals(int.class))
		{
			return 9;
		}
		else if (clazz.equals(UnsignedLong.class))
		{
			return 12;
		}
		else if (clazz.equals(Long.class) || clazz.equals(long.class))
		{
			return 11;
		}
		else if (clazz.equals(CostValue.class))
		{
			return 15;
		}
		else if (clazz.equals(Double.class) || clazz.equals(double.class))
		{
			return 14;
		}
		else if (clazz.equals(Float.class) || clazz.equals(float.class))
		{
			return 13;
		}
		else if (clazz.equals(DateTimeValue.class))
		{
			return 16;
		}
		else if (clazz.equals(String.class))
		{
			return 18;
		}
		return 1;
	}

	public static Binder getDefaultBinder()
	{
		// Created on the first request and returned on every later one.
		if (defaultBinder == null)
		{
			defaultBinder = new DefaultBinder();
		}
		return defaultBinder;
	}
}
