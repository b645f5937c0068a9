package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.format.FormatCulture;
import com.aspose.tasks.private_.reader.ResponseReader;
import com.aspose.tasks.private_.util.ConvertUtils;
import com.aspose.tasks.private_.util.OutRef;
import com.aspose.tasks.private_.util.StringUtils;

final class RemoteCommand {
	private OutRef currentId;
	private final WebRequestProvider _context;
	private final OutRef contextId;
	private final String hostUrl;
	private final String commandKey;
	private OutRef targetId;

	public RemoteCommand(WebRequestProvider serviceAgent, OutRef contextToken, String commandKey, String hostUrl) {
		currentId = new OutRef();
		contextId = new OutRef();
		targetId = OutRef.generate().copy();
		_context = serviceAgent;
		contextToken.copyTo(contextId);
		this.commandKey = commandKey;
		this.hostUrl = hostUrl;
		setCurrentId(OutRef.generate().copy());
	}

	public final SettingsLoader createLoader() {
		// a fresh id for the object created by this request
		OutRef childId = OutRef.generate().copy();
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

	private static java.lang.String formatCreateRequest(OutRef contextId, OutRef parentId, String key, OutRef childId) {
		return StringUtils.format(StringUtils.concat(new String[]{}),
				new Object[]{GuidUtil.formatGuid(contextId.copy()), GuidUtil.formatGuid(parentId.copy()), key, GuidUtil.formatGuid(childId.copy())});
	}

	private static java.lang.String formatRequest(OutRef contextId, OutRef parentId, String key) {
		return StringUtils.format(StringUtils.concat(new String[]{}),
				new Object[]{GuidUtil.formatGuid(contextId.copy()), GuidUtil.formatGuid(parentId.copy()), key});
	}

	final OutRef getCurrentId() {
		return currentId.copy();
	}

	private void setCurrentId(OutRef id) {
		currentId = id.copy();
	}

	public final SettingsLoader openLoader(boolean omitParent, String namespacePrefix, boolean autoOpen) {
		String xml = StringUtils.format(StringUtils.concat(new String[]{}),
				new Object[]{contextId.format(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtils.toLower(ConvertUtils.toString(omitParent, FormatCulture.getInvariant())),
						targetId.format(StringDecoder.decode(new byte[]{})), getCurrentId().format(StringDecoder.decode(new byte[]{})), commandKey, namespacePrefix,
						StringUtils.toLower(ConvertUtils.toString(autoOpen, FormatCulture.getInvariant()))});
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
		return new SettingsLoader(targetId.copy(), _context);
	}

	public final java.lang.String requestValue(boolean omitParent, boolean adjustOffset, String codePage) {
		String xml = StringUtils.format(StringUtils.concat(new String[]{}),
				new Object[]{contextId.format(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtils.toLower(ConvertUtils.toString(omitParent, FormatCulture.getInvariant())),
						StringUtils.toUpper(getCurrentId().format(StringDecoder.decode(new byte[]{}))), commandKey, codePage,
						StringUtils.toLower(ConvertUtils.toString(adjustOffset, FormatCulture.getInvariant())),
						StringUtils.toUpper(targetId.format(StringDecoder.decode(new byte[]{})))});
		ResponseReader reader = ResponseReader.create(_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml));
		try {
			if (reader.advanceTo(StringDecoder.decode(new byte[]{})) != true) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			return reader.readString();
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	public final void sendMarkup(boolean omitParent, String namespacePrefix, String markup) {
		String xml = StringUtils.format(StringUtils.concat(new String[]{}),
				new Object[]{contextId.format(StringDecoder.decode(new byte[]{})), hostUrl, StringDecoder.decode(new byte[]{}),
						StringUtils.toLower(ConvertUtils.toString(omitParent, FormatCulture.getInvariant())),
						targetId.format(StringDecoder.decode(new byte[]{})), getCurrentId().format(StringDecoder.decode(new byte[]{})), commandKey, namespacePrefix, markup});
		_context.createHandle(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				xml);
	}
}
