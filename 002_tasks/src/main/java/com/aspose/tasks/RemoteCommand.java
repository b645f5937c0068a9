/*
 * Builds request strings from a fixed context id, this command's current id, a command key and,
 * for some calls, a target id or extra flags, and passes each one to the shared WebRequestProvider
 * through createHandle. The constructor takes the context id from the given token and draws fresh
 * random ids for the current and target slots. createLoader and openLoader send a request and
 * return a SettingsLoader bound to the id named in it. send and sendMarkup only send, and
 * requestValue parses the reply as XML and returns the text of one element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class RemoteCommand {
	/**
	 * Random id drawn in the constructor; setCurrentId is only called there, so it stays fixed for
	 * the life of the command.
	 */
	private CalendarUid currentId;
	private final WebRequestProvider _context;
	private final CalendarUid contextId;
	private final String hostUrl;
	private final String commandKey;
	/**
	 * Drawn once per instance, so repeated openLoader calls name the same target and return
	 * loaders bound to the same id.
	 */
	private CalendarUid targetId;

	public RemoteCommand(WebRequestProvider serviceAgent, CalendarUid contextToken, String commandKey, String hostUrl) {
		currentId = new CalendarUid();
		contextId = new CalendarUid();
		targetId = CalendarUid.newGuid().copy();
		_context = serviceAgent;
		contextToken.copyTo(contextId);
		this.commandKey = commandKey;
		this.hostUrl = hostUrl;
		setCurrentId(CalendarUid.newGuid().copy());
	}

	public final SettingsLoader createLoader() {
		// a fresh id for the object created by this request
		CalendarUid childId = CalendarUid.newGuid().copy();
		// The same child id goes into the request and into the returned loader, so the loader
		// addresses the object this request creates; each call draws a new one.
		String xml = formatCreateRequest(contextId.copy(), getCurrentId().copy(), commandKey, childId.copy());
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
		return new SettingsLoader(childId.copy(), _context);
	}

	public final void send() {
		String xml = formatRequest(contextId.copy(), getCurrentId().copy(), commandKey);
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
	}

	private static java.lang.String formatCreateRequest(CalendarUid contextId, CalendarUid parentId, String key, CalendarUid childId) {
		return StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{GuidUtil.formatGuid(contextId.copy()), GuidUtil.formatGuid(parentId.copy()), key, GuidUtil.formatGuid(childId.copy())});
	}

	/**
	 * Same as formatCreateRequest but without a child id, for requests that create nothing.
	 */
	private static java.lang.String formatRequest(CalendarUid contextId, CalendarUid parentId, String key) {
		return StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{GuidUtil.formatGuid(contextId.copy()), GuidUtil.formatGuid(parentId.copy()), key});
	}

	final CalendarUid getCurrentId() {
		return currentId.copy();
	}

	private void setCurrentId(CalendarUid id) {
		currentId = id.copy();
	}

	/**
	 * Booleans are rendered with the invariant culture and lower-cased so the text does not depend
	 * on the machine locale. Arguments are positional, so their order must match the format
	 * template.
	 */
	public final SettingsLoader openLoader(boolean omitParent, String namespacePrefix, boolean autoOpen) {
		String xml = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{contextId.toString(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(omitParent, CultureInfo.getInvariantCulture())),
						targetId.toString(StringDecoder.decode(new byte[]{})), getCurrentId().toString(StringDecoder.decode(new byte[]{})), commandKey, namespacePrefix,
						StringUtil.toLower(NumericParser.toText(autoOpen, CultureInfo.getInvariantCulture()))});
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
		return new SettingsLoader(targetId.copy(), _context);
	}

	/**
	 * Unlike openLoader and sendMarkup, both ids are upper-cased here and the target id comes
	 * last, after the code page and adjustOffset flag.
	 */
	public final java.lang.String requestValue(boolean omitParent, boolean adjustOffset, String codePage) {
		String xml = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{contextId.toString(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(omitParent, CultureInfo.getInvariantCulture())),
						StringUtil.toUpper(getCurrentId().toString(StringDecoder.decode(new byte[]{}))), commandKey, codePage,
						StringUtil.toLower(NumericParser.toText(adjustOffset, CultureInfo.getInvariantCulture())),
						StringUtil.toUpper(targetId.toString(StringDecoder.decode(new byte[]{})))});
		// Here the value returned by createHandle is used: it is read as XML rather than ignored.
		XmlReader reader = XmlReader.create(_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml));
		try {
			// If the expected element never appears in the reply, an InvalidOperationException is
			// thrown instead of returning empty text.
			if (reader.readToFollowing(StringDecoder.decode(new byte[]{})) != true) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			return reader.readString();
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/**
	 * Builds the same fields as openLoader but puts the markup last in place of the autoOpen flag,
	 * and returns no loader.
	 */
	public final void sendMarkup(boolean omitParent, String namespacePrefix, String markup) {
		String xml = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{contextId.toString(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(omitParent, CultureInfo.getInvariantCulture())),
						targetId.toString(StringDecoder.decode(new byte[]{})), getCurrentId().toString(StringDecoder.decode(new byte[]{})), commandKey, namespacePrefix, markup});
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
	}
}
