/*
 * Tracks one MatchState during validation with a stack of PathMatcher handlers built from the
 * state's selector. A non-descendant state starts with one handler at depth 1. For descendant
 * selectors, removeMatching pushes a handler with depth -1 when the element name fits, and
 * notifyChange pops the last one for the same name, so the two calls must pair up in nesting
 * order. canMatch then checks a field against the state and against the handlers that have
 * matched.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

public class ValidationState
{
	private MatchState state;
	private ItemList handlers;
	private ValidationContext context;

	public final MatchState getState()
	{
		return state;
	}

	public final int getCount()
	{
		return handlers.size();
	}

	public ValidationState(MatchState state, ValidationContext context)
	{
		this.state = state;
		handlers = new ItemList();
		this.context = context;
		if (!state.isDescendant())
		{
			addHandler(1);
		}
	}

	public final void addHandler(int depth)
	{
		PathMatcher h = new PathMatcher(state.getSelector(), depth);
		handlers.add(h);
	}

	/**
	 * Assumes at least one handler; with none, the index passed to removeAt is -1.
	 */
	public final void removeLast()
	{
		handlers.removeAt(getCount() - 1);
	}

	/**
	 * A null rule namespace accepts only elements with a null or empty namespace; an empty rule
	 * namespace or an empty rule name accepts anything. Example: ruleNs "" with elementNs "urn:x"
	 * passes, while ruleNs null with "urn:x" fails. ruleName must be non-null.
	 */
	public static boolean matchesName(String ruleName, String ruleNs, String elementName, String elementNs)
	{
		if (ruleNs == null)
		{
			if (elementNs != null && elementNs.length() != 0)
			{
				return false;
			}

		}
		else
		{
			if (ruleNs.length() != 0 && !StringUtil.areEqual(ruleNs, elementNs))
			{
				return false;
			}

		}

		if (ruleName.length() != 0 && !StringUtil.areEqual(ruleName, elementName))
		{
			return false;
		}

		return true;
	}

	public final void notifyChange(String localName, String ns, int depth)
	{
		// An inactive state skips both the handler updates and the pop.
		if (state.isInactive())
		{
			return;
		}

		for (int i = 0; i < handlers.size(); i++)
		{
			((PathMatcher) handlers.get(i)).update(depth, state);
		}

		if (state.isDescendant() && matchesName(state.getSelector().getName(), state.getSelector().getNamespace(), localName, ns))
		{
			removeLast();
		}
	}

	public final boolean removeMatching(String localName, String ns, int depth)
	{
		boolean result = false;
		if (state.isDescendant() && matchesName(state.getSelector().getName(), state.getSelector().getNamespace(), localName, ns))
		{
			addHandler(-1);
		}

		// Every handler's match runs, even after one succeeds, because the loop does not stop
		// early.
		for (int i = 0; i < handlers.size(); i++)
		{
			if (((PathMatcher) handlers.get(i)).match(localName, ns, depth, state))
			{
				result = true;
			}
		}

		return result;
	}

	public final boolean canMatch(String name, String ns, int depth)
	{
		if (!state.hasField())
		{
			return false;
		}

		if (!matchesName(state.getField().getName(), state.getField().getNamespace(), name, ns))
		{
			return false;
		}

		// Without an owner, the field matches only for descendant states or at depth 1; with an
		// owner, it needs a matched handler whose owner is the same object.
		if (state.getField().getOwner() == null)
		{
			return state.isDescendant() || depth == 1;
		}
		else
		{
			boolean result = false;
			for (int i = 0; i < handlers.size(); i++)
			{
				PathMatcher h = (PathMatcher) handlers.get(i);
				if (h.matched && h.getOwner() == state.getField().getOwner())
				{
					result = true;
				}
			}

			return result;
		}
	}
}
