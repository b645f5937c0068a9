/*
 * Changes only the namespace test for kind 1; every other kind is tested as in Wildcard.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Namespace constraint read the older way: ##other allows every namespace but the target one,
 * the empty no-namespace URI included.
 */
public class CompatWildcard extends Wildcard
{
	public CompatWildcard(String value, String namespace)
	{
		super(value, namespace);
	}

	@Override
	public boolean allowsNamespace(String nsuri)
	{
		// Kind 1 allows any namespace URI that differs from the target namespace.
		if (getKind() == 1)
		{
			return !StringUtil.areEqual(nsuri, getTargetNamespace());
		}
		return super.allowsNamespace(nsuri);
	}
}
