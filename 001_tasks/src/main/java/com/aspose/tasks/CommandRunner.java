/*
 * Builds text commands from a session key, a state key fixed per instance, a target string and
 * values from each call, and sends each one through the WebRequestEventProvider given at
 * construction. Commands that expect output name an output key. execute makes a new key on each
 * call, while executeQuery, readResult and submit reuse the one output key set when the instance
 * is created. Results come back either later, through a ProjectInfoReader bound to that key and
 * the same transport, or at once from readResult, which parses the transport's response as XML.
 * Keys are handed in and out through copy and copyTo.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class CommandRunner {
    /**
     * Receives the caller's key through copyTo instead of keeping the caller's reference.
     */
    private final CalendarUid session = new CalendarUid();
    private final String target;
    /**
     * Generated once per instance and shared by executeQuery, readResult and submit, so all their
     * results go under the same key; execute does not use it and makes its own.
     */
    private CalendarUid output = CalendarUid.newGuid().copy();
    /**
     * Written only by setState, which only the constructor calls, so the state key stays the same
     * for the life of the instance.
     */
    private CalendarUid state = new CalendarUid();
    private final String user;
    private final WebRequestEventProvider transport;

    public CommandRunner(WebRequestEventProvider transport, CalendarUid session, String target, String user) {
        this.transport = transport;
        session.copyTo(this.session);
        this.target = target;
        this.user = user;
        CalendarUid initialGuid = CalendarUid.newGuid();
        setState(initialGuid.copy());
    }

    // Sends the command and returns a reader bound to a freshly generated output key.
    public final ProjectInfoReader execute() {
        // The same key goes into the command and into the returned reader, so the reader looks for
        // output under the key the command named; a fresh key keeps separate execute calls apart.
        CalendarUid outputKey = CalendarUid.newGuid().copy();
        String command = buildCommand(this.session.copy(),
                getState().copy(),
                this.target, outputKey.copy());
        // The value returned by createWebRequest is ignored here; the result is fetched later
        // through the reader.
        this.transport.createWebRequest(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                command);
        return new ProjectInfoReader(outputKey.copy(), this.transport);
    }

    public final void executeWithoutResult() {
        // Same command as execute but without an output key, so there is nothing to read back.
        String command = buildCommandWithoutOutput(this.session.copy(),
                getState().copy(),
                this.target);
        this.transport.createWebRequest(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                command);
    }

    private static String buildCommand(CalendarUid instanceKey, CalendarUid stateKey, String data, CalendarUid outputKey) {
        // Arguments are ordered instance key, state key, data, output key, and the format's
        // placeholders rely on that order.
        String format = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{
                        GuidUtil.formatGuid(instanceKey.copy()),
                        GuidUtil.formatGuid(stateKey.copy()),
                        data,
                        GuidUtil.formatGuid(outputKey.copy())
                });
        return format;
    }

    private static String buildCommandWithoutOutput(CalendarUid instanceKey, CalendarUid stateKey, String data) {
        String format = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{
                        GuidUtil.formatGuid(instanceKey.copy()),
                        GuidUtil.formatGuid(stateKey.copy()),
                        data
                });
        return format;
    }

    /**
     * Returns a copy so a caller cannot change the stored state key.
     */
    final CalendarUid getState() {
        return this.state.copy();
    }

    private void setState(CalendarUid value) {
        this.state = value.copy();
    }

    /**
     * Booleans are converted with the invariant culture and lowercased, so the command text does
     * not vary with locale. The returned reader uses the shared output field, so two queries on
     * one instance read from the same key.
     */
    public final ProjectInfoReader executeQuery(boolean closeSource, String commandName, boolean returnValue) {
        String command = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{
                        this.session.toString(StringDecoder.decode(new byte[]{})),
                        this.user,
                        StringDecoder.decode(new byte[]{}), StringUtil.toLower(
                        NumericParser.toText(closeSource, CultureInfo.getInvariantCulture())),
                        this.output.toString(StringDecoder.decode(new byte[]{})),
                        getState().toString(StringDecoder.decode(new byte[]{})),
                        this.target,
                        commandName, StringUtil.toLower(NumericParser.toText(returnValue, CultureInfo.getInvariantCulture()))
                });
        this.transport.createWebRequest(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                command);
        return
                new ProjectInfoReader(
                        this.output.copy(), this.transport);
    }

    /**
     * The argument order differs from executeQuery: the state key comes before the target, the
     * output key moves to the end, and both keys are uppercased.
     */
    public final String readResult(boolean closeSource, boolean returnValue, String commandName) {
        String command = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{
                        this.session.toString(StringDecoder.decode(new byte[]{})),
                        this.user,
                        StringDecoder.decode(new byte[]{}), StringUtil.toLower(
                        NumericParser.toText(closeSource, CultureInfo.getInvariantCulture())),
                        StringUtil.toUpper(
                                getState().toString(StringDecoder.decode(new byte[]{}))),
                        this.target,
                        commandName, StringUtil.toLower(NumericParser.toText(returnValue, CultureInfo.getInvariantCulture())),
                        StringUtil.toUpper(
                                this.output.toString(StringDecoder.decode(new byte[]{})))
                });
        // The response is parsed as XML at once instead of being read later through a
        // ProjectInfoReader.
        XmlReader resultReader = XmlReader.create(this.transport.createWebRequest(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                command));
        try {
            // If the expected element is never found, the call fails with
            // InvalidOperationException instead of returning a value.
            if (!resultReader.readToFollowing(StringDecoder.decode(new byte[]{}))) {
                throw new InvalidOperationException(
                        StringDecoder.decode(new byte[]{}));
            }
            return resultReader.readString();
        } finally {
            if (resultReader != null) {
                resultReader.dispose();
            }
        }
    }

    /**
     * Takes the same leading fields as executeQuery, but the caller's data fills the last slot in
     * place of the returnValue flag, and no reader is returned.
     */
    public final void submit(boolean closeSource, String commandName, String data) {
        String command = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{
                        this.session.toString(StringDecoder.decode(new byte[]{})),
                        this.user,
                        StringDecoder.decode(new byte[]{}), StringUtil.toLower(
                        NumericParser.toText(closeSource, CultureInfo.getInvariantCulture())),
                        this.output.toString(StringDecoder.decode(new byte[]{})),
                        getState().toString(StringDecoder.decode(new byte[]{})),
                        this.target,
                        commandName, data
                });
        this.transport.createWebRequest(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                command);
    }
}
