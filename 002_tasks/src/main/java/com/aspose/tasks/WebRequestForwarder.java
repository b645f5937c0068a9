/*
 * Relays a web-request event to every handler registered on the wrapped Event, in that
 * collection's iteration order, passing the original sender and arguments unchanged.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.system.EventHandler;

class WebRequestForwarder extends EventHandler<WebRequestEventArgs>
{
	final Event outer;

	WebRequestForwarder(Event outer)
	{
		this.outer = outer;
	}

	@Override
	public void invoke(Object sender, WebRequestEventArgs args)
	{
		for (Iterator iterator = outer.handlers.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, args);
		}
	}
}
