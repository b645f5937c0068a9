package com.aspose.tasks;

final class ReversedExtendedAttributeComparer implements ExtendedAttributeMatcher
{
	@Override
	public int compare(ExtendedAttribute x, ExtendedAttribute y)
	{
		return this.reverseCompare((ExtendedAttribute)x, (ExtendedAttribute)y);
	}

	/** 
	 Initializes a new instance of the ReversedExtendedAttributeComparer class.
	 
	 @param comparer The inner comparer.
	*/
	public ReversedExtendedAttributeComparer(ExtendedAttributeMatcher comparer)
	{
		this.innerComparer__ = comparer;
	}

	/** 
	 Inner attribute comparer.
	*/
	private final ExtendedAttributeMatcher innerComparer__;

	/** 
	 Compares two ExtendedAttribute instances using reversal of inner comparer.
	*/
	public final int reverseCompare(ExtendedAttribute x, ExtendedAttribute y)
	{
		return -1 * this.innerComparer__.compare(x, y);
	}

	@Override
	public final void accept(final ExtendedAttribute attribute)
	{
		this.innerComparer__.accept(attribute);
	}

	@Override
	public final boolean matches(final ExtendedAttribute attribute)
	{
		return this.innerComparer__.matches(attribute);
	}

}
