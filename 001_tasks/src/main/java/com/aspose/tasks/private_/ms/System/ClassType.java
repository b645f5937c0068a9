/*
 * Wraps a Java class as a Type and answers its name, kind flags, base type, interfaces and member
 * lookups through Java reflection. Method and field lookups share one filter, binds, which applies
 * the binding-attribute bits for static versus instance and public versus non-public, and one walk
 * up the superclass chain. Related types, such as the base, declaring, nested and interface types,
 * are obtained through TypeUtil.typeOf rather than built here. The wrapped class is the only state
 * and never changes.
 */
package com.aspose.tasks.private_.ms.System;

import com.aspose.tasks.private_.reflection.Binder;
import com.aspose.tasks.private_.reflection.ConstructorInfo;
import com.aspose.tasks.private_.reflection.MethodInfo;
import com.aspose.tasks.private_.reflection.ParameterModifier;
import com.aspose.tasks.private_.reflection.PropertyInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The {@link Type} of a Java class. One instance stands for each class ({@link TypeUtil#typeOf}), so types
 * compare by reference too.
 */
public final class ClassType extends Type
{
	/**
	 * Bit values of the binding attributes given to the lookups; a caller combines them, so 4 | 16
	 * = 20 asks for public instance members.
	 */
	private static final int BINDING_INSTANCE = 4;
	private static final int BINDING_STATIC = 8;
	private static final int BINDING_PUBLIC = 16;
	private static final int BINDING_NON_PUBLIC = 32;

	private final Class<?> underlyingClass;

	public ClassType(Class<?> underlyingClass)
	{
		this.underlyingClass = underlyingClass;
	}

	@Override
	public Class getUnderlyingClass()
	{
		return underlyingClass;
	}

	@Override
	public String getName()
	{
		return underlyingClass.getSimpleName();
	}

	@Override
	public String getFullName()
	{
		// The binary name, which joins a nested class to its enclosing class with '$'.
		return underlyingClass.getName();
	}

	@Override
	public String getNamespace()
	{
		Package owner = underlyingClass.getPackage();
		// A class without a package object gets an empty namespace instead of null.
		return owner == null ? "" : owner.getName();
	}

	/**
	 * The kind code in the low three bits (1 class, 2 interface, 5 value type), 32 for a sealed type and 128
	 * for an abstract one.
	 */
	@Override
	protected int getAttributeFlags()
	{
		int modifiers = underlyingClass.getModifiers();
		// Integer, which is final, gives 5 | 32 = 37; an abstract class gives 1 | 128 = 129; and
		// an interface, whose modifiers include abstract, gives 2 | 128 = 130.
		int kind = underlyingClass.isInterface() ? 2 : computeSpecialValueType() ? 5 : 1;
		return kind | (Modifier.isFinal(modifiers) ? 32 : 0) | (Modifier.isAbstract(modifiers) ? 128 : 0);
	}

	@Override
	public Type getBaseType()
	{
		Class<?> superclass = underlyingClass.getSuperclass();
		// Null for Object, interfaces and primitive types, which have no superclass.
		return superclass == null ? null : TypeUtil.typeOf(superclass);
	}

	@Override
	protected boolean isGenericImpl()
	{
		// Only the class's own type parameters count, so a non-generic subclass of a generic class
		// gives false.
		return underlyingClass.getTypeParameters().length > 0;
	}

	/**
	 * The primitive types and their boxes are the special value types.
	 */
	@Override
	protected boolean computeSpecialValueType()
	{
		return underlyingClass.isPrimitive() || underlyingClass == Integer.class || underlyingClass == Long.class
				|| underlyingClass == Double.class || underlyingClass == Float.class || underlyingClass == Short.class
				|| underlyingClass == Byte.class || underlyingClass == Boolean.class || underlyingClass == Character.class;
	}

	@Override
	protected boolean computeComObject()
	{
		return false;
	}

	@Override
	public Type getCanonicalType()
	{
		return this;
	}

	private static boolean binds(int modifiers, int bindingAttr)
	{
		// The member's static modifier chooses the scope bit and its public modifier chooses the
		// access bit, and both bits must be set: a public static method matches 8 | 16 but not 4 |
		// 16, and a private instance method needs 4 | 32.
		boolean scope = Modifier.isStatic(modifiers) ? (bindingAttr & BINDING_STATIC) != 0 : (bindingAttr & BINDING_INSTANCE) != 0;
		boolean access = Modifier.isPublic(modifiers) ? (bindingAttr & BINDING_PUBLIC) != 0 : (bindingAttr & BINDING_NON_PUBLIC) != 0;
		return scope && access;
	}

	private static boolean sameParameters(Class<?>[] parameters, Type[] types)
	{
		// A null type list matches any signature, so the first candidate found wins.
		if (types == null)
		{
			return true;
		}
		if (parameters.length != types.length)
		{
			return false;
		}
		for (int i = 0; i < parameters.length; i++)
		{
			// Classes must be identical, with no widening, boxing or subclass match, so an int
			// parameter does not match Integer.
			if (parameters[i] != types[i].getUnderlyingClass())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected ConstructorInfo getConstructor(int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers)
	{
		for (Constructor<?> constructor : underlyingClass.getDeclaredConstructors())
		{
			// Constructors are never static, so the static bit is masked off and the instance bit
			// forced on, which leaves only the access bits of bindingAttr to decide.
			if (binds(constructor.getModifiers() & ~Modifier.STATIC, bindingAttr | BINDING_INSTANCE)
					&& sameParameters(constructor.getParameterTypes(), types))
			{
				return new ConstructorInfo(constructor);
			}
		}
		return null;
	}

	private List<Method> methods(int bindingAttr)
	{
		List<Method> found = new ArrayList<Method>();
		// Starting at the class itself and walking up through superclasses only, an overriding
		// method is listed before the one it overrides, so getMethod finds the most derived one
		// first; implemented interfaces are not searched.
		for (Class<?> c = underlyingClass; c != null; c = c.getSuperclass())
		{
			for (Method method : c.getDeclaredMethods())
			{
				// Private members of superclasses are left out.
				if (binds(method.getModifiers(), bindingAttr) && (c == underlyingClass || !Modifier.isPrivate(method.getModifiers())))
				{
					found.add(method);
				}
			}
		}
		return found;
	}

	@Override
	protected MethodInfo getMethod(String name, int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers)
	{
		for (Method method : methods(bindingAttr))
		{
			if (method.getName().equals(name) && sameParameters(method.getParameterTypes(), types))
			{
				return new MethodInfo(method);
			}
		}
		return null;
	}

	@Override
	public MethodInfo[] getMethodsImpl(int bindingAttr)
	{
		List<Method> found = methods(bindingAttr);
		MethodInfo[] result = new MethodInfo[found.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = new MethodInfo(found.get(i));
		}
		return result;
	}

	@Override
	public Type getNestedTypeImpl(String fullname, boolean ignoreCase)
	{
		for (Class<?> nested : underlyingClass.getDeclaredClasses())
		{
			// A name containing the namespace separator is compared with the nested class's full
			// binary name, and any other name with its simple name.
			String name = fullname.indexOf(namespaceSeparator) >= 0 ? nested.getName() : nested.getSimpleName();
			if (ignoreCase ? name.equalsIgnoreCase(fullname) : name.equals(fullname))
			{
				return TypeUtil.typeOf(nested);
			}
		}
		return null;
	}

	@Override
	public Type[] getInterfaces()
	{
		// Only the interfaces the class declares directly, not those inherited from superclasses.
		Class<?>[] interfaces = underlyingClass.getInterfaces();
		Type[] result = new Type[interfaces.length];
		for (int i = 0; i < interfaces.length; i++)
		{
			result[i] = TypeUtil.typeOf(interfaces[i]);
		}
		return result;
	}

	private List<Field> fields(int bindingAttr)
	{
		List<Field> found = new ArrayList<Field>();
		for (Class<?> c = underlyingClass; c != null; c = c.getSuperclass())
		{
			for (Field field : c.getDeclaredFields())
			{
				if (binds(field.getModifiers(), bindingAttr) && (c == underlyingClass || !Modifier.isPrivate(field.getModifiers())))
				{
					found.add(field);
				}
			}
		}
		return found;
	}

	@Override
	protected PropertyInfo getField(String name, int bindingAttr, Binder binder, Type returnType, Type[] types, ParameterModifier[] modifiers)
	{
		for (Field field : fields(bindingAttr))
		{
			// A null returnType accepts any field type; otherwise the field's type must be exactly
			// that class.
			if (field.getName().equals(name) && (returnType == null || field.getType() == returnType.getUnderlyingClass()))
			{
				return new PropertyInfo(field);
			}
		}
		return null;
	}

	@Override
	public PropertyInfo[] getFields(int bindingAttr)
	{
		List<Field> found = fields(bindingAttr);
		PropertyInfo[] result = new PropertyInfo[found.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = new PropertyInfo(found.get(i));
		}
		return result;
	}

	@Override
	public Type getDeclaringType()
	{
		Class<?> declaring = underlyingClass.getDeclaringClass();
		// Null for a top-level class.
		return declaring == null ? null : TypeUtil.typeOf(declaring);
	}
}
