/*
 * Holds the settings of one schema declaration: abstract, fixed and nillable flags, length and
 * digit limits, default, fixed and pattern strings, qualified-name values, base and item types, a
 * lazily built facet list and an annotation. The generic expression accessors map onto the
 * pattern, and the qualified text is the lexical value's string form. copyInContext builds the
 * copies that cloneItem hands out: it gives the copy its own copies of the qualified names and of
 * an anonymous derived base type, and starts it with no facets.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.QualifiedName;

public class ElementDeclaration extends Declaration implements Cloneable
{
	private boolean isAbstract;
	/**
	 * Set by setAbstract even when it is passed false, so isAbstractSet can tell an explicit false
	 * from the default false; fixedSet plays the same role for setFixed.
	 */
	private boolean abstractSet;
	private boolean fixed;
	private boolean fixedSet;
	private boolean nillable;
	private int maxLength = 256;
	private int totalDigits = 256;
	private int fractionDigits = 0;
	private String defaultValue;
	private String fixedValue;
	private String pattern;
	/**
	 * These qualified names start as EMPTY rather than null; the setters for min, max and white
	 * space turn null back into EMPTY, while setLexicalValue stores its argument as given.
	 */
	private QualifiedName minValue = QualifiedName.EMPTY;
	private QualifiedName maxValue = QualifiedName.EMPTY;
	private QualifiedName whiteSpace = QualifiedName.EMPTY;
	private SchemaType baseType = null;
	private QualifiedName lexicalValue = QualifiedName.EMPTY;
	private SchemaType itemType;
	private int minLength;
	private int length;
	private ItemList<SchemaObject> facets;
	private SchemaObject annotation;

	public final boolean isAbstract()
	{
		return isAbstract;
	}

	public final void setAbstract(boolean value)
	{
		isAbstract = value;
		abstractSet = true;
	}


	public final int getMaxLength()
	{
		return maxLength;
	}

	public final void setMaxLength(int value)
	{
		maxLength = value;
	}

	public final String getDefaultValue()
	{
		return defaultValue;
	}

	public final void setDefaultValue(String value)
	{
		defaultValue = value;
	}

	public final int getTotalDigits()
	{
		return totalDigits;
	}

	public final void setTotalDigits(int value)
	{
		totalDigits = value;
	}


	public final String getFixedValue()
	{
		return fixedValue;
	}

	public final void setFixedValue(String value)
	{
		fixedValue = value;
	}


	public final int getFractionDigits()
	{
		return fractionDigits;
	}

	public final void setFractionDigits(int value)
	{
		fractionDigits = value;
	}

	public final String getPattern()
	{
		return pattern;
	}

	public final void setPattern(String value)
	{
		pattern = value;
	}

	public final boolean isFixed()
	{
		return fixed;
	}

	public final void setFixed(boolean value)
	{
		fixed = value;
		fixedSet = true;
	}

	public final boolean isFixedSet()
	{
		return fixedSet;
	}

	public final boolean isAbstractSet()
	{
		return abstractSet;
	}


	public final QualifiedName getMinValue()
	{
		return minValue;
	}

	public final void setMinValue(QualifiedName value)
	{
		minValue = value == null ? QualifiedName.EMPTY : value;
	}

	public final QualifiedName getMaxValue()
	{
		return maxValue;
	}

	public final void setMaxValue(QualifiedName value)
	{
		maxValue = value == null ? QualifiedName.EMPTY : value;
	}

	public final QualifiedName getWhiteSpace()
	{
		return whiteSpace;
	}

	public final void setWhiteSpace(QualifiedName value)
	{
		whiteSpace = value == null ? QualifiedName.EMPTY : value;
	}

	public final SchemaType getBaseType()
	{
		return baseType;
	}

	public final void setBaseType(SchemaType value)
	{
		baseType = value;
	}

	/**
	 * Creates the list on first use, so this getter never returns null; use hasFacets to test for
	 * facets without allocating a list.
	 */
	public final ItemList<SchemaObject> getFacets()
	{
		if (facets == null)
		{
			facets = new ItemList<SchemaObject>();
		}

		return facets;
	}


	public final QualifiedName getLexicalValue()
	{
		return lexicalValue;
	}

	public final SchemaType getItemType()
	{
		return itemType;
	}

	public final int getMinLength()
	{
		return minLength;
	}

	public final int getLength()
	{
		return length;
	}


	/**
	 * Callers must pass a non-null name, because getQualifiedText and copyInContext both call
	 * methods on lexicalValue without a null check.
	 */
	public final void setLexicalValue(QualifiedName value)
	{
		lexicalValue = value;
	}

	public final void setItemType(SchemaType value)
	{
		itemType = value;
	}


	public final void setMinLength(int value)
	{
		minLength = value;
	}

	public final void setLength(int value)
	{
		length = value;
	}

	/**
	 * False both when the list was never created and when it exists but holds no items.
	 */
	public final boolean hasFacets()
	{
		return facets != null && facets.size() > 0;
	}

	public final boolean isNillable()
	{
		return nillable;
	}

	public final void setNillable(boolean value)
	{
		nillable = value;
	}

	public final SchemaObject getAnnotation()
	{
		return annotation;
	}

	public final void setAnnotation(SchemaObject value)
	{
		annotation = value;
	}

	/**
	 * The expression is stored as the pattern, so setExpression and setPattern write the same
	 * field.
	 */
	@Override
	public String getExpression()
	{
		return getPattern();
	}

	@Override
	public void setExpression(String value)
	{
		setPattern(value);
	}

	@Override
	public String getQualifiedText()
	{
		return lexicalValue.toString();
	}

	@Override
	public SchemaObject cloneItem()
	{
		// A null context is passed on; it only reaches the copy of an anonymous derived base type.
		return copyInContext((SchemaElement) null);
	}

	public final SchemaObject copyInContext(SchemaElement context)
	{
		// Fields not reassigned below, such as itemType, annotation and the strings, keep whatever
		// the clone gave them; each of the four qualified names is replaced with its own copy().
		ElementDeclaration result = (ElementDeclaration) memberwiseClone();
		result.minValue = minValue.copy();
		result.maxValue = maxValue.copy();
		result.whiteSpace = whiteSpace.copy();
		result.lexicalValue = lexicalValue.copy();

		// only a derived base type without a name is copied along
		DerivedDataType derived = TypeUtil.as(baseType, DerivedDataType.class);
		if (derived != null && derived.getQualifiedName().isEmpty())
		{
			// The context passed in goes on to the derived type's own copyInContext.
			result.baseType = (SchemaType) derived.copyInContext(context);
		}

		// The copy starts without facets, so hasFacets is false on it and getFacets builds a fresh
		// empty list instead of reusing the source's list.
		result.facets = null;

		return result;
	}

	/**
	 * Wraps clone so callers need not handle the checked CloneNotSupportedException; if it is
	 * thrown it becomes an IllegalStateException.
	 */
	@Override
	protected Object memberwiseClone()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
