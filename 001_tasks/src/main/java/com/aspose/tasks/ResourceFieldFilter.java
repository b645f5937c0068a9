/*
 * Narrows the inherited field accessor to small fixed sets of field ids. Each read or write first
 * checks the id against a switch-based list and delegates to the base class only on a match;
 * otherwise it reports failure. Resource reads always fail, and the not-supported hook stores a
 * value on the task instead of throwing.
 */
package com.aspose.tasks;

final class ResourceFieldFilter extends FieldValueAccessor
{
	@Override
	boolean isEnabled()
	{
		return false;
	}

	@Override
	public boolean tryGetAssignmentField(final ResourceAssignment resourceAssignment, final byte b, final Object[] array)
	{
		if (!isResourceAssignmentField(b))
		{
			// The out slot is cleared on rejection, so callers never see a stale value.
			array[0] = null;
			return false;
		}
		// One-element out parameter for readAssignmentField's success flag, which becomes this
		// method's result.
		final boolean[] array2 =
				{
						false
				};
		array[0] = this.readAssignmentField(resourceAssignment, b, array2);
		return array2[0];
	}

	@Override
	public boolean tryGetResourceField(final Resource resource, final byte b, final Object[] array)
	{
		// Resource fields are never readable through this accessor.
		array[0] = null;
		return false;
	}

	private static boolean isResourceAssignmentField(final byte b)
	{
		switch (b)
		{
			case 23:
			case 30:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	/**
	 * The assignment write list differs from the read list. Id 30 is in both, 23 is readable only,
	 * and 21 and 31 are writable only.
	 */
	private static boolean isResourceAssignmentExtra(final byte b)
	{
		switch (b)
		{
			case 21:
			case 30:
			case 31:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	private static boolean isResourceField(final byte b)
	{
		switch (b)
		{
			case 44:
			case 57:
			case 58:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	private static boolean isTaskField(final byte b)
	{
		switch (b)
		{
			case 82:
			case 102:
			case 103:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	@Override
	public boolean trySetAssignmentField(final ResourceAssignment assignment, final byte fieldId, final Object value)
	{
		if (isResourceAssignmentExtra(fieldId))
		{
			return super.trySetAssignmentField(assignment, fieldId, value);
		}
		return false;
	}

	@Override
	public boolean trySetResourceField(final Resource resource, final byte fieldId, final Object value)
	{
		if (isResourceField(fieldId))
		{
			return super.trySetResourceField(resource, fieldId, value);
		}
		return false;
	}

	@Override
	public boolean trySetTaskField(final Task task, final byte fieldId, final Object value)
	{
		if (isTaskField(fieldId))
		{
			return super.trySetTaskField(task, fieldId, value);
		}
		return false;
	}

	@Override
	protected void throwNotSupported(final Task task, final int n)
	{
		// Stores n under the task's ID key rather than raising an error.
		task.putValue(Tsk.ID.Clone(), Integer.valueOf(n));
	}
}
