/*
 * Uploads a project to a server and waits for the server to finish with it. save first checks the
 * options and picks the project GUID: the one from the options, or the project's WBS holder GUID
 * when the options hold an empty one. It then writes the project in binary, deflates it and
 * Base64-encodes the result. A CommandRunner carries out the exchange: an optional checkout,
 * reading the checkout id, submitting the data, then polling a ProjectInfoReader until the status
 * leaves the waiting codes or the timeout passes. The same logger is shared with the binary
 * writer.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.compression.DeflateStream;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.threading.ThreadHelper;

final class ProjectServerSaver {
    private final WebRequestEventProvider server;
    private final MessageLogger logger;
    /**
     * Built with the same logger, so the writer's messages and the upload steps go to one log.
     */
    private final ProjectBinaryWriter projectWriter;

    ProjectServerSaver(WebRequestEventProvider server, MessageLogger logger) {
        // Only the server is required; a null logger is accepted here.
        if (server == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.server = server;
        this.logger = logger;
        this.projectWriter = new ProjectBinaryWriter(this.logger);
    }

    // Deflates the remaining contents of the input into a new byte array.
    private static byte[] compress(MemoryStream input) {
        // Starts the output at a quarter of the input length, so 40000 input bytes reserve 10000.
        MemoryStream compressed = new MemoryStream((int) input.getLength() / 4);
        try {
            DeflateStream deflater = new DeflateStream(compressed, 0, true);
            try {
                int capacity = 16384;
                byte[] buf = new byte[capacity];
                // Reads 16 KB chunks from the input's current position until read returns zero, so
                // the caller must rewind first.
                for (int count = input.read(buf, 0, capacity); count > 0; count = input.read(buf, 0, capacity)) {
                    deflater.write(buf, 0, count);
                }

                // The deflater is finished and closed before the buffer is read, so all deflated
                // output is in compressed.
                deflater.finish();
            } finally {
                if (deflater != null)
                    deflater.close();
            }

            compressed.flush();
            compressed.seek(0L, 0);
            return compressed.toArray();
        } finally {
            if (compressed != null)
                compressed.close();
        }
    }

    private static String compressToString(MemoryStream input) {
        // Base64 turns the deflated bytes into text that can be submitted as a string.
        return NumericParser.toBase64String(compress(input));
    }

    final void save(Project project, ProjectServerSaveOptions options, boolean isCheckIn) throws Exception {
        validateOptions(project, options);

        // validateOptions guarantees that at least one of the two GUIDs is non-empty, so cid ends
        // up non-empty.
        CalendarUid cid = options.getProjectGuidValue().copy();
        if (CalendarUid.areEqual(cid, CalendarUid.EMPTY))
            project.getWbsHolder().getGuid().copyTo(cid);

        // The chosen GUID is stored on the WBS holder and as a project value before writing, so
        // the uploaded data carries it.
        project.getWbsHolder().setGuid(cid.copy());
        project.setValueInternal(new Key(Byte.valueOf((byte) 78), CalendarUid.class).getMapping(), cid.copy());

        String data;
        MemoryStream stream = new MemoryStream();
        try {
            projectWriter.writeProject(project, stream);
            logger.log(31, StringDecoder.decode(new byte[]{}), stream.getLength());
            // The stream is rewound because compress reads from the current position, which sits
            // at the end after writing.
            stream.seek(0L, 0);
            data = compressToString(stream);
        } finally {
            if (stream != null)
                stream.close();
        }

        // An empty name in the options falls back to the project's NAME. If both are empty, the
        // method throws before any server call.
        String projectName = StringUtil.isNullOrEmpty(options.getProjectName()) ? project.get(Prj.NAME.Clone()) : options.getProjectName();
        if (StringUtil.isNullOrEmpty(projectName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        String checkOut = StringDecoder.decode(new byte[]{});
        boolean isCheckOut = !isCheckIn;

        CommandRunner commander = new CommandRunner(server, cid.copy(), checkOut, projectName);
        try {
            String checkOutId;

            // The checkout command runs only when this is not a check-in.
            if (!isCheckIn) {
                logger.log(15, StringDecoder.decode(new byte[]{}));
                commander.executeWithoutResult();
            }

            checkOutId = commander.readResult(isCheckIn, isCheckOut, null);

            logger.log(15, StringDecoder.decode(new byte[]{}), checkOutId);
            commander.submit(isCheckIn, checkOutId, data);

            logger.log(15, StringDecoder.decode(new byte[]{}));

            // start is taken before the query, so the timeout counts from the first status
            // request.
            DateTimeValue start = DateTimeValue.now().copy();
            ProjectInfoReader infoReader = commander.executeQuery(isCheckIn, checkOutId, isCheckOut);

            logger.log(15, StringDecoder.decode(new byte[]{}));

            NameCodePair status = infoReader.read();
            logger.log(15, StringDecoder.decode(new byte[]{}), status);

            // Poll the status while it stays in one of the waiting codes, until the timeout elapses.
            boolean done = false;
            // Codes 1, 3, 7 and 12 mean "still waiting". With a 60 s timeout and a 5 s interval,
            // this gives roughly twelve reads. done becomes true only once the elapsed time
            // reaches the timeout.
            while (status.getCode() == 1 || status.getCode() == 3 || status.getCode() == 7 || status.getCode() == 12) {
                done = ValueAccumulator.greaterOrEqual(DateTimeValue.subtract(DateTimeValue.now(), start), options.getTimeoutValue());
                if (done) {
                    break;
                }

                ThreadHelper.sleep(options.getPollingIntervalValue().getTotalMilliseconds());
                status = infoReader.read();

                logger.log(15, StringDecoder.decode(new byte[]{}), status);
            }

            // Codes 5 and 6 are checked before done, so a failing status is reported as a failure
            // even when the wait also timed out.
            if (status.getCode() == 5 || status.getCode() == 6) {
                logger.log(3, StringDecoder.decode(new byte[]{}), status);
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
            } else if (done) {
                logger.log(3, StringDecoder.decode(new byte[]{}), status);
                throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
            } else {
                logger.log(15, StringDecoder.decode(new byte[]{}));

            }
            commander.execute();
        } catch (RuntimeException uex) {
            try {
                logger.log(15, StringDecoder.decode(new byte[]{}));
                commander.execute();
            } catch (RuntimeException iex) {
                logger.log(3, StringDecoder.decode(new byte[]{}) + uex);
            }
            throw uex;
        }
    }

    private static void validateOptions(Project project, ProjectServerSaveOptions options) {
        ProjectFlagChecker validator = new ProjectFlagChecker();
        // Projects that have any flag in this mask are rejected as not supported.
        if (validator.isFlagSet(project, -9223372036854251520L)) {
            java.lang.String errMessage = new TextLookup()
                    .encode(new byte[]{});
            throw new NotSupportedException(errMessage);
        }

        // Both the timeout and the polling interval must be non-zero.
        if (ValueAccumulator.areEqual(options.getTimeoutValue(), ValueAccumulator.ZERO))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (ValueAccumulator.areEqual(options.getPollingIntervalValue(), ValueAccumulator.ZERO))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The interval must be strictly shorter than the timeout, so a 5 s interval with a 5 s
        // timeout is rejected.
        if (ValueAccumulator.greaterOrEqual(options.getPollingIntervalValue(), options.getTimeoutValue()))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The options GUID and the project's WBS GUID cannot both be empty, because save needs one
        // of them.
        if (CalendarUid.areEqual(options.getProjectGuidValue(), CalendarUid.EMPTY) &&
                CalendarUid.areEqual(project.getWbsHolder().getGuid(), CalendarUid.EMPTY))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
