package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.BooleanFormatter;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.reader.ResponseReader;

final class RequestBuilder
{

	private final FilePathResolver connection;
	private final com.aspose.tasks.private_.Exceptions.HashResult prefix = new com.aspose.tasks.private_.Exceptions.HashResult();
	private final String server;
	private final String resource;
	private com.aspose.tasks.private_.Exceptions.HashResult state = new com.aspose.tasks.private_.Exceptions.HashResult();
	private com.aspose.tasks.private_.Exceptions.HashResult requestId = com.aspose.tasks.private_.Exceptions.HashResult.create().copy();

	public RequestBuilder(final FilePathResolver hostConnection, final com.aspose.tasks.private_.Exceptions.HashResult p, final String res, final String server)
	{
		this.connection = hostConnection;
		p.copyTo(prefix);
		this.resource = res;
		this.server = server;
		setState(com.aspose.tasks.private_.Exceptions.HashResult.create().copy());
	}

	public final ProjectFileReader2 execute()
	{
		final com.aspose.tasks.private_.Exceptions.HashResult requestPhase = com.aspose.tasks.private_.Exceptions.HashResult.create().copy();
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

	private static String buildQuery(final com.aspose.tasks.private_.Exceptions.HashResult p, final com.aspose.tasks.private_.Exceptions.HashResult state, final String res,
	                                 final com.aspose.tasks.private_.Exceptions.HashResult request)
	{
		String format = StringUtil.concat(new String[]{});
		com.aspose.tasks.private_.Exceptions.HashResult p1 = p.copy();
		String p2 = TextHelper.toText(p1);
		com.aspose.tasks.private_.Exceptions.HashResult state1 = state.copy();
		String s1 = TextHelper.toText(state1);
		com.aspose.tasks.private_.Exceptions.HashResult request1 = request.copy();
		String s2 = TextHelper.toText(request1);
		return StringUtil.format(format, new Object[]{p2, s1, res, s2});
	}

	private static String buildShortQuery(final com.aspose.tasks.private_.Exceptions.HashResult p, final com.aspose.tasks.private_.Exceptions.HashResult state, final String res)
	{
		String format = StringUtil.concat(new String[]{});
		com.aspose.tasks.private_.Exceptions.HashResult p1 = p.copy();
		String p2 = TextHelper.toText(p1);
		com.aspose.tasks.private_.Exceptions.HashResult state1 = state.copy();
		String s1 = TextHelper.toText(state1);
		return StringUtil.format(format, new Object[]{p2, s1, res});
	}

	final com.aspose.tasks.private_.Exceptions.HashResult getState()
	{
		return state.copy();
	}

	private void setState(final com.aspose.tasks.private_.Exceptions.HashResult value)
	{
		state = value.copy();
	}

	public final ProjectFileReader2 post(final boolean saved, final String id,
			final boolean value)
	{

		final String query = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(BooleanFormatter.format(saved, CultureInfo.getInvariantCulture())), requestId
						.toString(StringDecoder.decode(new byte[]{})), getState().toString(StringDecoder.decode(new byte[]{})), this.resource, id,
						StringUtil.toLower(BooleanFormatter.format(value, CultureInfo.getInvariantCulture()))});
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), query);
		return new ProjectFileReader2(requestId.copy(), this.connection);
	}

	public final String fetch(final boolean canChooseCharset,
			final boolean hasSize, final String id)
	{
		final String string = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(BooleanFormatter.format(canChooseCharset, CultureInfo.getInvariantCulture())),
						StringUtil.escape(getState().toString(StringDecoder.decode(new byte[]{}))), this.resource,
						id,
						StringUtil
								.toLower(BooleanFormatter.format(hasSize, CultureInfo.getInvariantCulture())),
						StringUtil.escape(requestId.toString(StringDecoder.decode(new byte[]{})))});


        final ResponseReader m = ResponseReader.create(connection.resolve(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), string));
        try
        {
            if (!m.moveTo(StringDecoder.decode(new byte[]{})))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            return m.readContent();

        }
        finally
        {
            if (m != null)
                m.dispose();
        }

	}

	public final void post(final boolean persistent, final String id,
			final String value)
	{

		final String string = StringUtil.format(StringUtil.concat(new String[]{}),
				new Object[]{prefix.toString(StringDecoder.decode(new byte[]{})),
						this.server, StringDecoder.decode(new byte[]{}),
						StringUtil.toLower(BooleanFormatter.format(persistent, CultureInfo.getInvariantCulture())),
						requestId.toString(StringDecoder.decode(new byte[]{})), getState().toString(StringDecoder.decode(new byte[]{})),
						this.resource, id, value});
		this.connection.resolve(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), string);
	}
}
