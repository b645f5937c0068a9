package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.KeyNotFoundException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 A hierarchical log.
*/
final class IndentedLogWriter
{
	private final com.aspose.tasks.private_.collections.ItemList<IndentedLogWriter.IndentedLine> _entries;
	private final IndentedLogWriter.EntryQueue _argStack;
	
	/**
	 Appends the contents of the specified {@link com.aspose.tasks.IndentedLogWriter} to the current.
	 
	 @param writer The instance.
	*/
	public final void appendAll(com.aspose.tasks.IndentedLogWriter writer)
	{
		Iterator<IndentedLogWriter.IndentedLine> iterator = writer._entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				IndentedLogWriter.IndentedLine line = iterator.next();
				_entries.addItem(new IndentedLogWriter.IndentedLine(this._argStack.size() + line.getIndent(), line.getText()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	/**
	 Adds a new line at the current indentation level.
	 
	 @param text The text.
	*/
	public final void add(String text)
	{
		_entries.addItem(new IndentedLogWriter.IndentedLine(this._argStack.size(), text));
	}
	
	/**
	 Adds a new formatted line at the current indentation level.
	 
	 @param format The format.
	 @param args The format arguments.
	*/
	public final void addFormatted(String format, Object... args)
	{
		_entries.addItem(new IndentedLogWriter.IndentedLine(this._argStack.size(), StringUtil.format(format, args)));
	}
	
	/**
	 Closes the current scope and writes its message with the closing suffix.
	*/
	public final void flush()
	{
		if (this._argStack.size() < 1)
		{
			return;
		}
		IndentedLogWriter.LogEntryArgs id = this._argStack.pop();
		this.appendFormatted(id.getId(), ConstantStrings.textNinth, id.getArgs());
	}
	
	/**
	 Returns a formatted string from the resource table.
	 
	 @param id The resource id.
	 @param args The format arguments.
	*/
	private String formatMessage(int id, Object... args)
	{
		if (!ResourceTable.getTable().containsKey(id))
		{
			throw new KeyNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(IntegerTypeRegistry.class, id)}));
		}
		String template = ResourceTable.getTable().get_Item(id);
		return StringUtil.format(template, args);
	}
	
	/**
	 Returns a constant text from the resource table.
	 
	 @param id The resource id
	*/
	private String getMessageText(int id)
	{
		if (!ResourceTable.getTable().containsKey(id))
		{
			throw new KeyNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(IntegerTypeRegistry.class, id)}));
		}
		String template = ResourceTable.getTable().get_Item(id);
		return StringUtil.format(template, new Object[0]);
	}
	
	/**
	 Gets the message text: if there are opened scopes - formatted top; if there are no - empty.
	*/
	public final String getText()
	{
		if (this._argStack.size() < 1)
		{
			return StringUtil.EMPTY;
		}
		IndentedLogWriter.LogEntryArgs id = this._argStack.peek();
		return formatMessage(id.getId(), id.getArgs());
	}
	
	/**
	 Appends a new formatted line.
	 
	 @param id The resource id.
	 @param suffix The scope decorator.
	 @param args The format arguments.
	*/
	private void appendFormatted(int id, String suffix, Object... args)
	{
		add(StringUtil.format(ConstantStrings.textTenth, new Object[]{formatMessage(id, args), suffix}));
	}
	
	private void appendLine(int id, String suffix)
	{
		add(StringUtil.format(ConstantStrings.textTenth, new Object[]{getMessageText(id), suffix}));
	}
	
	/**
	 Closes the current scope, then appends a new formatted line and starts a new indentation level.
	 
	 @param id The resource id
	 @param args The format arguments.
	*/
	public final void startScope(int id, Object... args)
	{
		flush();
		pushScope(id, args);
	}
	
	/**
	 Appends the resource text as a new line and starts a new indentation level.
	*/
	public final void openScope(int id)
	{
		appendLine(id, ConstantStrings.textEighth);
		this._argStack.push(id, new Object[0]);
	}
	
	/**
	 Appends a new formatted line and starts a new indentation level.
	 
	 @param id The resource id
	 @param args The format arguments.
	*/
	public final void pushScope(int id, Object... args)
	{
		appendFormatted(id, ConstantStrings.textEighth, args);
		this._argStack.push(id, args);
	}
	
	/**
	 Returns the current log.
	*/
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		Iterator<IndentedLogWriter.IndentedLine> iterator = _entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sb.append(iterator.next().toString());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return sb.toString();
	}
	
	private static class EntryQueue extends com.aspose.tasks.private_.Collections.Generic.Stack<IndentedLogWriter.LogEntryArgs>
	{
		public final void push(int id, Object... args)
		{
			super.push(new IndentedLogWriter.LogEntryArgs(id, args));
		}
	}
	
	private static class IndentedLine
	{
		private int indent;
		
		/**
		 Gets the indentation level.
		*/
		public final int getIndent()
		{
			return this.indent;
		}
		
		/**
		 Sets the indentation level.
		*/
		private void setIndent(int value)
		{
			this.indent = value;
		}
		
		private String text;
		
		/**
		 Gets the line text.
		*/
		public final String getText()
		{
			return this.text;
		}
		
		/**
		 Sets the line text.
		*/
		private void setText(String value)
		{
			this.text = value;
		}
		
		/**
		 Creates a new instance.
		 
		 @param indent The indentation level.
		 @param text The line text.
		*/
		public IndentedLine(int indent, String text)
		{
			setIndent(indent);
			setText(text);
		}
		
		/**
		 Returns a string of spaces for the indentation level.
		 
		 @param distance The indentation level.
		*/
		private static String indentOf(int distance)
		{
			return StringUtil.repeat(' ', 4 * distance);
		}
		
		/**
		 Returns the current log line.
		*/
		@Override
		public String toString()
		{
			return StringUtil.concat(new String[]{indentOf(getIndent()), getText()});
		}
	}
	
	private static class LogEntryArgs
	{
		private int id;
		
		/**
		 Gets the logged message id.
		*/
		public final int getId()
		{
			return this.id;
		}
		
		/**
		 Sets the logged message id.
		*/
		private void setId(int value)
		{
			this.id = value;
		}
		
		private Object[] args;
		
		/**
		 Gets the format arguments.
		*/
		public final Object[] getArgs()
		{
			return this.args;
		}
		
		/**
		 Sets the format arguments.
		*/
		private void setArgs(Object[] value)
		{
			this.args = value;
		}
		
		/**
		 Creates a new instance.
		 
		 @param id The id.
		 @param args The format arguments.
		*/
		public LogEntryArgs(int id, Object... args)
		{
			setId(id);
			setArgs(args);
		}
	}
	
	/**
	 Creates a new instance.
	*/
	public IndentedLogWriter()
	{
		_entries = new com.aspose.tasks.private_.collections.ItemList<IndentedLogWriter.IndentedLine>();
		_argStack = new IndentedLogWriter.EntryQueue();
	}
}
