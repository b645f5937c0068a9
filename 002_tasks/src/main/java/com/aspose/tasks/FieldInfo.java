/*
 * Describes a stored field by type code, byte size, category, name and an optional owner predicate
 * that must accept it at construction. getBaseType maps the type code and data size to a base type
 * number and throws ProjectOnlineException when the size does not fit the code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class FieldInfo
{
	public FieldInfo(int nTypeCode, int nDataSize, int nCategory, String strName)
	{
		// Delegates with no owner, so no acceptance check runs.
		this(nTypeCode, nDataSize, nCategory, strName, null);
		setTypeCode(nTypeCode);
		setDataSize(nDataSize);
		setCategory(nCategory);
		setName(strName);
	}

	public FieldInfo(int nTypeCode, int nDataSize, int nCategory, String strName, ItemPredicate Owner)
	{
		setTypeCode(nTypeCode);
		setDataSize(nDataSize);
		setCategory(nCategory);
		setName(strName);
		setOwner(Owner);

		// The check runs only after every property is set, so the predicate sees a complete field.
		// A rejection throws ArgumentException formatted with the owner's type name and the enum
		// name of the type code.
		if (getOwner() != null && !getOwner().accept(this))
			throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectEquality.getType(Owner).getName(), EnumHelper.getName(IntegerEnumRegistry.class, nTypeCode)}), StringDecoder.decode(new byte[]{}));
	}
	
	//#region Properties

	/// A <see cref="T:System.String" /> instance containing the name of the field.
	
	private String privateName;
	public final String getName()
	{
		return privateName;
	}
	private void setName(String value)
	{
		privateName = value;
	}

	/// A <see cref="T:ItemPredicate" /> reference representing the field's owner.
	
	private ItemPredicate privateOwner;
	public final ItemPredicate getOwner()
	{
		return privateOwner;
	}
	private void setOwner(ItemPredicate value)
	{
		privateOwner = value;
	}

	/// A <see cref="T:System.Int32" /> instance storing the field category.
	
	private int privateCategory;
	public final int getCategory()
	{
		return privateCategory;
	}
	private void setCategory(int value)
	{
		privateCategory = value;
	}

	/// A <see cref="T:System.Int32" /> instance storing the data size in bytes.
	
	private int privateDataSize;
	public final int getDataSize()
	{
		return privateDataSize;
	}
	private void setDataSize(int value)
	{
		privateDataSize = value;
	}

	/// A <see cref="T:System.Int32" /> instance storing the field type id.
	
	private int privateTypeCode;
	public final int getTypeCode()
	{
		return privateTypeCode;
	}
	private void setTypeCode(int value)
	{
		privateTypeCode = value;
	}

	//#endregion Properties

	/// Gets base data type of the field.
	/// An integer value that defines the base data type of this field.
	
	public final int getBaseType()
	{
		// Most codes accept exactly one size; for example type 4 needs 2 bytes and gives 11, while
		// type 4 with 4 bytes throws.
		switch (getTypeCode())
		{
			// These codes, and code 1 below, return their base type whatever the data size.
			case 0:
			case 18:
			case 20:
			{
				return 29;
			}
			case 1:
			{
				return 8;
			}
			case 2:
			{
				if (getDataSize() != 4)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 19;
			}
			case 3:
			case 5:
			{
				if (getDataSize() != 8)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 5;
			}
			case 4:
			{
				if (getDataSize() != 2)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 11;
			}
			case 6:
			{
				if (getDataSize() != 4)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 3;
			}
			case 7:
			{
				if (getDataSize() == 8)
					return 5;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 8:
			{
				if (getDataSize() == 4)
					return 5;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 9:
			{
				if (getDataSize() != 2)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 2;
			}
			case 10:
			{
				if (getDataSize() != 2)
					throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

				return 2;
			}
			case 12:
			{
				if (getDataSize() == 2)
					return 2;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 13:
			{
				if (getDataSize() == 2)
					return 2;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 14:
			{
				if (getDataSize() == 2)
					return 2;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 16:
			{
				if (getDataSize() == 8)
					return 5;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 17:
			{
				// Two sizes are allowed: type 17 with 2 or 4 bytes gives 3, while with 8 bytes it
				// throws.
				if (getDataSize() == 4 || getDataSize() == 2)
					return 3;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 19:
			{
				if (getDataSize() == 2 || getDataSize() == 4)
					return 2;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 25:
			{
				// Size picks the result: 4 bytes gives 3, 16 gives 29, and anything else throws.
				switch (getDataSize())
				{
					case 4:
						return 3;
					case 16:
						return 29;
					default:
						throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
				}
			}
			case 39:
			{
				if (getDataSize() == 8)
					return 5;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			case 45:
			{
				if (getDataSize() == 2)
					return 2;

				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
			// Codes without a case, such as 11 or 15, always throw.
			default:
			{
				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}
		}
	}
}
