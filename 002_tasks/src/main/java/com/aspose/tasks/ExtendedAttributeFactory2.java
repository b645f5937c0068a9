package com.aspose.tasks;

final class ExtendedAttributeFactory2 implements TextValueHelper.ValueFactory {
    /// <summary>
    /// Creates a <see cref="T:Aspose.Tasks.ExtendedAttribute" />.
    /// </summary>
    public final ExtendedAttribute createAttribute(Project parent) {
        return new ExtendedAttribute();
    }

    
	/**
	 * Creates a new extended attribute.
	 * 
	 * @param parent
	 *            The host project.
	 * @return The created attribute.
	 */
	@Override
	public Object create(Project parent) {
		return createAttribute(parent);
	}
}
