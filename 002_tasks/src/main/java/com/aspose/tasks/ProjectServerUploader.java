/*
 * Uploads a project to a server as a remote command. validate checks the options first.
 * saveProject then settles the project id, serializes the project with ProjectCacheWriter,
 * deflates and base64-encodes the bytes, and sends them through a RemoteCommand. It polls the
 * command's status through a SettingsLoader, sleeping for the polling interval between loads,
 * until the id is no longer 1, 3, 7 or 12 or the timeout has passed. Ids 5 and 6, and a timeout,
 * throw ProjectOnlineException. Both the normal path and a RuntimeException end with
 * request.createLoader().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.compression.DeflateStream;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.threading.ThreadHelper;

final class ProjectServerUploader
{
    private final WebRequestProvider serverContext;
    private final MessageLogger logger;
    /**
     * Built from the same logger in the constructor. The logger, unlike serverContext, is not
     * checked for null.
     */
    private final ProjectCacheWriter serializer;

    ProjectServerUploader(WebRequestProvider serverContext, MessageLogger logger)
    {
        if (serverContext == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.serverContext = serverContext;
        this.logger = logger;
        serializer = new ProjectCacheWriter(this.logger);
    }

    /**
     * Reads source from its current position to its end in 16384-byte chunks through a
     * DeflateStream into compressed. compressed starts with a quarter of the source length as
     * capacity; for a 100000-byte source that is 25000. The cast applies to the length before the
     * division. The array is taken only after the deflate stream is disposed, so anything it
     * writes on disposal is included. Both streams are disposed on every path.
     */
    private static byte[] compress(MemoryStream source) {
        MemoryStream compressed = new MemoryStream((int)source.getLength() / 4);
        try
        {
            DeflateStream deflateStream = new DeflateStream(compressed, 0, true);
            try
            {
                byte[] buffer = new byte[16384];
                int count;

                while ((count = source.read(buffer, 0, buffer.length)) > 0)
                {
                    deflateStream.write(buffer, 0, count);
                }

                deflateStream.flush();
            }
            finally
            {
                if (deflateStream != null) deflateStream.dispose();
            }

            compressed.flush();
            compressed.seek(0L, 0);

            return compressed.toArray();
        }
        finally
        {
            if (compressed != null) compressed.dispose();
        }
    }

    /**
     * Deflate first, then base64: the resulting text is the payload that saveProject hands to
     * sendMarkup.
     */
    private static String toBase64Text(MemoryStream source) {
        return NumericParser.toBase64String(compress(source));
    }

    final void saveProject(Project project, ProjectServerSaveOptions options, boolean currentUserCanForceReadWrite) throws Exception {
        validate(project, options);

        // The options' id wins. If it is EMPTY, the project's WBS guid is copied into it; validate
        // has ensured that both are never EMPTY together. Example: options id EMPTY and project
        // guid G makes projectGuid G. Either way, the chosen id is written back to the WBS holder
        // and under the byte-78 key before serialization, so the uploaded data and the command
        // carry the same id.
        CalendarUid projectGuid = options.getProjectGuidValue().copy();

        if (CalendarUid.areEqual(projectGuid, CalendarUid.EMPTY))
        {
            project.getWbsHolder().getGuid().copyTo(projectGuid);
        }
        
        project.getWbsHolder().setGuid(projectGuid.copy());
        project.setValueInternal(new Key(Byte.valueOf((byte) 78), CalendarUid.class).getMapping(), projectGuid.copy());

        String projectAsBase64;

        MemoryStream projectData = new MemoryStream();

        try
        {
            // Serializes into memory and logs the size. The stream is rewound before compressing
            // because compress reads from the current position.
            serializer.exportAll(project, projectData);
            logger.log(31, StringDecoder.decode(new byte[]{}), projectData.getLength());
            
            projectData.seek(0L, 0);
            projectAsBase64 = toBase64Text(projectData);
        }
        finally
        {
            if (projectData != null) projectData.dispose();
        }

        // A name in the options takes precedence over the project's NAME. An empty result throws
        // ArgumentException before any request is made.
        String projectName = StringUtil.isNullOrEmpty(options.getProjectName())
                            ? project.get(Prj.NAME.Clone())
                            : options.getProjectName();

        if (StringUtil.isNullOrEmpty(projectName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        String commandParameter = StringDecoder.decode(new byte[]{});

        RemoteCommand request = new RemoteCommand(serverContext, projectGuid.copy(), commandParameter, projectName);

        try
        {
            // The extra send happens only for a user who cannot force read-write. The flag is then
            // passed unchanged and negated to the calls below.
            if (!currentUserCanForceReadWrite)
            {
                logger.log(15, StringDecoder.decode(new byte[]{}));
                request.send();
            }

            // The response value returned here feeds both sendMarkup and openLoader, so these
            // three calls must stay in this order.
            String response = request.requestValue(currentUserCanForceReadWrite, !currentUserCanForceReadWrite, null);
            logger.log(15, StringDecoder.decode(new byte[]{}), response);

            request.sendMarkup(currentUserCanForceReadWrite, response, projectAsBase64);

            logger.log(15, StringDecoder.decode(new byte[]{}));
            // The timeout clock starts only after the payload is sent, so upload time does not
            // count against the timeout.
            DateTimeValue commandReqStart = DateTimeValue.now().copy();

            SettingsLoader jsonReader = request.openLoader(currentUserCanForceReadWrite, response, !currentUserCanForceReadWrite);

            logger.log(15, StringDecoder.decode(new byte[]{}));

            IdName jsonServerResponse = jsonReader.load();
            logger.log(15, StringDecoder.decode(new byte[]{}), jsonServerResponse);

            boolean pollTimedOut = false;

            // poll the server while the command is still pending
            while (jsonServerResponse.getId() == 1
                || jsonServerResponse.getId() == 3
                || jsonServerResponse.getId() == 7
                || jsonServerResponse.getId() == 12)
            {
                // Checked before each sleep. With a 10 s timeout and a 3 s interval, loads happen
                // at about 0, 3, 6, 9 and 12 s. If the 12 s result is still pending, the next
                // check sees 12 > 10 and breaks with pollTimedOut true.
                pollTimedOut = ValueAccumulator.greaterThan(DateTimeValue.subtract(DateTimeValue.now(), commandReqStart), options.getTimeoutValue());

                if (pollTimedOut)
                {
                    break;
                }

                ThreadHelper.sleep(options.getPollingIntervalValue().getTotalMilliseconds());

                jsonServerResponse = jsonReader.load();
                logger.log(15, StringDecoder.decode(new byte[]{}), jsonServerResponse);
            }

            // A timed-out loop always ends on id 1, 3, 7 or 12, so at most one of these two throws
            // fires. Every other id falls through to success.
            if (jsonServerResponse.getId() == 5 || jsonServerResponse.getId() == 6)
            {
                logger.log(3, StringDecoder.decode(new byte[]{}), jsonServerResponse);

                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
            }

            if (pollTimedOut)
            {
                logger.log(3, StringDecoder.decode(new byte[]{}), jsonServerResponse);

                throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
            }

            logger.log(15, StringDecoder.decode(new byte[]{}));
            request.createLoader();
        }
        catch (RuntimeException e)
        {
            // finish the command before rethrowing
            try
            {
                logger.log(15, StringDecoder.decode(new byte[]{}));
                request.createLoader();
            }
            catch (RuntimeException checkInError)
            {
                // A failure of the cleanup call is only logged, together with the original
                // exception, and is swallowed, so e is the exception rethrown.
                logger.log(3, StringDecoder.decode(new byte[]{}) + e);
            }

            throw e;
        }
    }

    /**
     * Checks run in order and the first failure throws. A true result from isAllowed for this mask
     * throws NotSupportedException. The timeout and the polling interval must both be above zero,
     * and the interval must not exceed the timeout: timeout 5 s with interval 5 s passes, and
     * interval 6 s fails. At least one of the options' id and the project's WBS guid must be
     * non-empty.
     */
    private static void validate(Project project, ProjectServerSaveOptions options)
    {
        if (new ProjectFeatureGate().isAllowed(project, -9223372036854251520L))
        {
            String message = StringDecoder.decode(new byte[]{});
            throw new NotSupportedException(message);
        }

        if (ValueAccumulator.lessOrEqual(options.getTimeoutValue(), ValueAccumulator.ZERO))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (ValueAccumulator.lessOrEqual(options.getPollingIntervalValue(), ValueAccumulator.ZERO))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (ValueAccumulator.greaterThan(options.getPollingIntervalValue(),options.getTimeoutValue()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (CalendarUid.areEqual(options.getProjectGuidValue(), CalendarUid.EMPTY)
                && CalendarUid.areEqual(project.getWbsHolder().getGuid(), CalendarUid.EMPTY))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
