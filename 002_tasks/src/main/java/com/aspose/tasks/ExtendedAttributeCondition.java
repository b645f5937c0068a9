package com.aspose.tasks;

/**
 * A predicate over ExtendedAttributeDefinition built through create. An optional alias requirement
 * is checked first, then elementTypeMask selects one of three nested sub-conditions. Mask 1
 * accepts element type 1 and mask 2 accepts type 2. Mask 4 accepts either type, but only when a
 * secondary PID is set. Any other mask value rejects every definition, including combined bits
 * such as 3. The untyped check entry points cast their argument, so a value that is not a
 * definition throws ClassCastException.
 */
final class ExtendedAttributeCondition implements ICondition
{
	private ExtendedAttributeCondition(int elementTypeMask, boolean requiresAlias, ICondition<ExtendedAttributeDefinition> typeOneCondition,
		ICondition<ExtendedAttributeDefinition> typeTwoCondition, ICondition<ExtendedAttributeDefinition> secondaryPidCondition)
	{
		this.elementTypeMask = elementTypeMask;
		this.requiresAlias = requiresAlias;
		this.typeOneCondition = typeOneCondition;
		this.typeTwoCondition = typeTwoCondition;
		this.secondaryPidCondition = secondaryPidCondition;
	}

	private final boolean requiresAlias;
	private final ICondition<ExtendedAttributeDefinition> secondaryPidCondition;
	private final int elementTypeMask;
	private final ICondition<ExtendedAttributeDefinition> typeTwoCondition;
	private final ICondition<ExtendedAttributeDefinition> typeOneCondition;
	public final boolean matches(ExtendedAttributeDefinition definition)
	{
		// The alias test runs before the mask switch, so a definition with a null alias is
		// rejected whatever its element type.
		if (requiresAlias && definition.getAlias() == null)
		{
			return false;
		}

		// The mask is compared by exact value, not tested bit by bit, so 5 or 3 reach the final
		// false.
		switch (elementTypeMask)
		{
			case 1:
				return typeOneCondition.check(definition);
			case 2:
				return typeTwoCondition.check(definition);
			case 4:
				return secondaryPidCondition.check(definition);
		}

		return false;
	}

	public static ICondition<ExtendedAttributeDefinition> create(int elementTypeMask, boolean requiresAlias)
	{
		// Each call builds new sub-condition instances; they hold no state, so sharing or
		// recreating them makes no difference.
		return new ExtendedAttributeCondition(elementTypeMask, requiresAlias, new ElementTypeOneCondition(),
			new ElementTypeTwoCondition(), new SecondaryPidCondition());
	}

	@Override
	public boolean check(Object value)
	{
		return matches((ExtendedAttributeDefinition)value);
	}

	private static final class ElementTypeOneCondition implements ICondition
	{
		public final boolean matches(ExtendedAttributeDefinition definition)
		{
			return definition.getElementType() == 1;
		}

		@Override
		public boolean check(Object value)
		{
			return matches((ExtendedAttributeDefinition)value);
		}
	}
	private static final class ElementTypeTwoCondition implements ICondition
	{
		public final boolean matches(ExtendedAttributeDefinition definition)
		{
			return definition.getElementType() == 2;
		}

		@Override
		public boolean check(Object value)
		{
			return matches((ExtendedAttributeDefinition)value);
		}
	}
	private static final class SecondaryPidCondition implements ICondition
	{
		public final boolean matches(ExtendedAttributeDefinition definition)
		{
			// Unlike the single-type conditions, this one also requires getSecondaryPid to be
			// non-null.
			return (definition.getElementType() == 1 || definition.getElementType() == 2) && definition.getSecondaryPid() != null;
		}

		@Override
		public boolean check(Object value)
		{
			return matches((ExtendedAttributeDefinition)value);
		}
	}
}
