/*
 * Builds query strings from a fixed prefix identifier, a state identifier, a resource string and
 * request identifiers, and passes each one to a FilePathResolver through its resolve method. The
 * constructor sets the state once to a new GUID, and requestId is made once per instance, so every
 * call on one builder sends the same pair. execute and the boolean post return a
 * ProjectFileReader2 bound to the identifier they sent, so the caller can follow that request
 * later. fetch reads the resolver's result as XML and returns the text of one element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.xml.XmlReader;

final class RequestBuilder
{

	private final FilePathResolver connection;
	private final com.aspose.tasks.private_.runtime.CalendarUid prefix = new com.aspose.tasks.private_.runtime.CalendarUid();
	private final String server;
	private final String resource;
	private com.aspose.tasks.private_.runtime.CalendarUid state = new com.aspose.tasks.private_.runtime.CalendarUid();
	/**
	 * Made once at construction and reused by both post overloads and fetch, whereas execute makes
	 * a new identifier on every call.
	 */
	private com.aspose.tasks.private_.runtime.CalendarUid requestId = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy();

	public RequestBuilder(final FilePathResolver hostConnection, final com.aspose.tasks.private_.runtime.CalendarUid p, final String res, final String server)
	{
		this.connection = hostConnection;
		// prefix is final, so the caller's value is written into the existing object instead of
		// assigning the field.
		p.copyTo(prefix);
		this.resource = res;
		this.server = server;
		setState(com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy());
	}

	public final ProjectFileReader2 execute()
	{
		// The same new identifier goes both into the query and into the returned reader, which
		// ties the reader to this request and no earlier one.
		final com.aspose.tasks.private_.runtime.CalendarUid requestPhase = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy();
		final String query = buildQuery(prefix.copy(), getState().copy(), this.resource,
				requestPhase.copy());
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), query);
		return new ProjectFileReader2(requestPhase.copy(), this.connection);
	}

	public final void sendDefault()
	{

		final String query = buildShortQuery(prefix.copy(), getState().copy(),
				resource);
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), query);
	}

	private static String buildQuery(final com.aspose.tasks.private_.runtime.CalendarUid p, final com.aspose.tasks.private_.runtime.CalendarUid state, final String res,
	                                 final com.aspose.tasks.private_.runtime.CalendarUid request)
	{
		String format = StringUtil.concat(new String[]{});
		com.aspose.tasks.private_.runtime.CalendarUid p1 = p.copy();
		String p2 = GuidUtil.formatGuid(p1);
		com.aspose.tasks.private_.runtime.CalendarUid state1 = state.copy();
		String s1 = GuidUtil.formatGuid(state1);
		com.aspose.tasks.private_.runtime.CalendarUid request1 = request.copy();
		String s2 = GuidUtil.formatGuid(request1);
		// The array order sets the placeholder indices: prefix is 0, state 1, resource 2 and
		// request 3.
		return StringUtil.format(format, new Object[]{p2, s1, res, s2});
	}

	/**
	 * Differs from buildQuery only in leaving out the request identifier, so its format gets three
	 * arguments instead of four.
	 */
	private static String buildShortQuery(final com.aspose.tasks.private_.runtime.CalendarUid p, final com.aspose.tasks.private_.runtime.CalendarUid state, final String res)
	{
		String format = StringUtil.concat(new String[]{});
		com.aspose.tasks.private_.runtime.CalendarUid p1 = p.copy();
		String p2 = GuidUtil.formatGuid(p1);
		com.aspose.tasks.private_.runtime.CalendarUid state1 = state.copy();
		String s1 = GuidUtil.formatGuid(state1);
		return StringUtil.format(format, new Object[]{p2, s1, res});
	}

	final com.aspose.tasks.private_.runtime.CalendarUid getState()
	{
		return state.copy();
	}

	private void setState(final com.aspose.tasks.private_.runtime.CalendarUid value)
	{
		state = value.copy();
	}

	public final ProjectFileReader2 post(final boolean saved, final String id,
			final boolean value)
	{

		// Each boolean is turned into text with the invariant culture and then lowercased, so the
		// query text does not depend on the machine's locale.
		final String query = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(saved, CultureInfo.getInvariantCulture())), requestId
						.toString(StringDecoder.decode(new byte[]{})), getState().toString(StringDecoder.decode(new byte[]{})), this.resource, id,
						StringUtil.toLower(NumericParser.toText(value, CultureInfo.getInvariantCulture()))});
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), query);
		return new ProjectFileReader2(requestId.copy(), this.connection);
	}

	public final String fetch(final boolean canChooseCharset,
			final boolean hasSize, final String id)
	{
		// Unlike the post overloads, this passes the state and requestId strings through
		// StringUtil.escape before formatting.
		final String string = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(canChooseCharset, CultureInfo.getInvariantCulture())),
						StringUtil.escape(getState().toString(StringDecoder.decode(new byte[]{}))), this.resource,
						id,
						StringUtil
								.toLower(NumericParser.toText(hasSize, CultureInfo.getInvariantCulture())),
						StringUtil.escape(requestId.toString(StringDecoder.decode(new byte[]{})))});


        // The resolver's return value is handed straight to XmlReader.create, so for this call
        // resolve must produce content the XML reader can open.
        final XmlReader m = XmlReader.create(connection.resolve(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), string));
        try
        {
            // Only the first matching element is read, and if none is found the method throws
            // InvalidOperationException instead of returning.
            if (!m.readToFollowing(StringDecoder.decode(new byte[]{})))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            return m.readString();

        }
        finally
        {
            // Runs on both the return path and the throw path, so the reader is disposed even when
            // the element is missing.
            if (m != null)
                m.dispose();
        }

	}

	/**
	 * Works like the boolean overload, but value goes into the query as given and the result of
	 * resolve is not kept.
	 */
	public final void post(final boolean persistent, final String id,
			final String value)
	{

		final String string = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(NumericParser.toText(persistent, CultureInfo.getInvariantCulture())),
						requestId.toString(StringDecoder.decode(new byte[]{})), getState().toString(StringDecoder.decode(new byte[]{})),
						this.resource, id, value});
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), string);
	}
}
