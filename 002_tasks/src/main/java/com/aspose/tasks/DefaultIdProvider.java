/*
 * Gives Resource event dispatching a key that is the same fixed integer on every call, wrapped in
 * a new Optional each time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class DefaultIdProvider extends EntityEventDispatcher<Resource>
{
	@Override
	protected Optional<Integer> newKeyCollection()
	{
		return new Optional<Integer>(Integer.valueOf(205521628));
	}
}
