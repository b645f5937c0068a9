package com.aspose.tasks;

/**
 * Class to hold mpp custom field attributes data
 */
class FieldInfo
{
	FieldInfo(String fieldId, int fieldTextId)
	{
		this(fieldId, fieldTextId, 0, false, null, null);
	}

	FieldInfo(String fieldId, int fieldTextId, int fieldOrder)
	{
		this(fieldId, fieldTextId, fieldOrder, false, null, null);
	}

	FieldInfo(String fieldId, int fieldTextId, String name)
	{
		this(fieldId, fieldTextId, 0, false, name, null);
	}

	FieldInfo(String fieldId, int fieldTextId, SizedElement kind)
	{
		this(fieldId, fieldTextId, 0, false, null, kind);
	}

	FieldInfo(String fieldId, int fieldTextId, boolean enabled, SizedElement kind)
	{
		this(fieldId, fieldTextId, 0, enabled, null, kind);
	}

	private FieldInfo(String fieldId, int fieldTextId, int fieldOrder, boolean enabled, String name, SizedElement kind)
	{
		this.setAlias(fieldId);
		this.setPosition(fieldTextId);
		this.setOrder(fieldOrder);
		this.setEnabled(enabled);
		this.setName(name);
		this.setKind(kind);
	}

	/**
	 * Custom field name
	 */
	String getName()
	{
		return this.getName;
	}

	private void setName(String value)
	{
		this.getName = value;
	}

	private String getName;

	/**
	 * CustomField kind
	 */
	SizedElement getKind()
	{
		return this.getKind;
	}

	private void setKind(SizedElement value)
	{
		this.getKind = value;
	}

	private SizedElement getKind;

	/**
	 * Position number (position in text list)
	 */
	int getPosition()
	{
		return this.getPosition;
	}

	private void setPosition(int value)
	{
		this.getPosition = value;
	}

	private int getPosition;

	/**
	 * Field alias
	 */
	String getAlias()
	{
		return this.getAlias;
	}

	private void setAlias(String value)
	{
		this.getAlias = value;
	}

	private String getAlias;

	/**
	 * Order in custom fields list
	 */
	int getOrder()
	{
		return this.getOrder;
	}

	private void setOrder(int value)
	{
		this.getOrder = value;
	}

	private int getOrder;

	/**
	 * Definite in project the fieldId present or not
	 */
	boolean isEnabled()
	{
		return this.isEnabled;
	}

	private void setEnabled(boolean value)
	{
		this.isEnabled = value;
	}

	private boolean isEnabled;
}
