package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.compression.CompressionStream;
import com.aspose.tasks.private_.io.DataStream;
import com.aspose.tasks.private_.system.CalendarUid;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.IndexUtil;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;
import com.aspose.tasks.private_.threading.ThreadSleeper;

final class ProjectServerSaver {
    private final WebRequestEventProvider server;
    private final MessageLogger logger;
    private final ProjectBinaryWriter projectWriter;

    ProjectServerSaver(WebRequestEventProvider server, MessageLogger logger) {
        if (server == null) {
            throw new ArgumentNullException(ByteArrays.decode(new byte[]{}));
        }

        this.server = server;
        this.logger = logger;
        this.projectWriter = new ProjectBinaryWriter(this.logger);
    }

    // Deflates the remaining contents of the input into a new byte array.
    private static byte[] compress(DataStream input) {
        DataStream compressed = new DataStream((int) input.length() / 4);
        try {
            CompressionStream deflater = new CompressionStream(compressed, 0, true);
            try {
                int capacity = 16384;
                byte[] buf = new byte[capacity];
                for (int count = input.read(buf, 0, capacity); count > 0; count = input.read(buf, 0, capacity)) {
                    deflater.write(buf, 0, count);
                }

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

    private static String compressToString(DataStream input) {
        return IndexUtil.bytesToString(compress(input));
    }

    final void save(Project project, ProjectServerSaveOptions options, boolean isCheckIn) throws Exception {
        validateOptions(project, options);

        CalendarUid cid = options.getKey().getValue();
        if (CalendarUid.matches(cid, CalendarUid.DEFAULT))
            project.getProjectContext().getSettings().setKey(cid);

        project.getProjectContext().setName(cid.getValue());
        project.setExtendedValue(new Key(Byte.valueOf((byte) 78), CalendarUid.class).toFieldKey(), cid.getValue());

        String data;
        DataStream stream = new DataStream();
        try {
            projectWriter.writeProject(project, stream);
            logger.log(31, ByteArrays.decode(new byte[]{}), stream.length());
            stream.seek(0L, 0);
            data = compressToString(stream);
        } finally {
            if (stream != null)
                stream.close();
        }

        String projectName = StringUtil.isNullOrEmpty(options.getProjectName()) ? project.get(Prj.NAME.Clone()) : options.getProjectName();
        if (StringUtil.isNullOrEmpty(projectName)) {
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));
        }

        String checkOut = ByteArrays.decode(new byte[]{});
        boolean isCheckOut = !isCheckIn;

        CommandRunner commander = new CommandRunner(server, cid.getValue(), checkOut, projectName);
        try {
            String checkOutId;

            if (!isCheckIn) {
                logger.log(15, ByteArrays.decode(new byte[]{}));
                commander.executeWithoutResult();
            }

            checkOutId = commander.readResult(isCheckIn, isCheckOut, null);

            logger.log(15, ByteArrays.decode(new byte[]{}), checkOutId);
            commander.submit(isCheckIn, checkOutId, data);

            logger.log(15, ByteArrays.decode(new byte[]{}));

            DateTimeValue start = DateTimeValue.now().value();
            ProjectInfoReader infoReader = commander.executeQuery(isCheckIn, checkOutId, isCheckOut);

            logger.log(15, ByteArrays.decode(new byte[]{}));

            NameCodePair status = infoReader.read();
            logger.log(15, ByteArrays.decode(new byte[]{}), status);

            // Poll the status while it stays in one of the waiting codes, until the timeout elapses.
            boolean done = false;
            while (status.getCode() == 1 || status.getCode() == 3 || status.getCode() == 7 || status.getCode() == 12) {
                done = ValueAccumulator.isAtLeast(DateTimeValue.between(DateTimeValue.now(), start), options.getTimeout());
                if (done) {
                    break;
                }

                ThreadSleeper.sleep(options.getPollInterval().getDelay());
                status = infoReader.read();

                logger.log(15, ByteArrays.decode(new byte[]{}), status);
            }

            if (status.getCode() == 5 || status.getCode() == 6) {
                logger.log(3, ByteArrays.decode(new byte[]{}), status);
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
            } else if (done) {
                logger.log(3, ByteArrays.decode(new byte[]{}), status);
                throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
            } else {
                logger.log(15, ByteArrays.decode(new byte[]{}));

            }
            commander.execute();
        } catch (RuntimeException uex) {
            try {
                logger.log(15, ByteArrays.decode(new byte[]{}));
                commander.execute();
            } catch (RuntimeException iex) {
                logger.log(3, ByteArrays.decode(new byte[]{}) + uex);
            }
            throw uex;
        }
    }

    private static void validateOptions(Project project, ProjectServerSaveOptions options) {
        ProjectValidator validator = new ProjectValidator();
        if (validator.isFlagSet(project, -9223372036854251520L)) {
            java.lang.String errMessage = new TextLookup()
                    .encode(new byte[]{});
            throw new NotSupportedException(errMessage);
        }

        if (ValueAccumulator.isEqualTo(options.getTimeout(), ValueAccumulator.ZERO))
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));

        if (ValueAccumulator.isEqualTo(options.getPollInterval(), ValueAccumulator.ZERO))
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));

        if (ValueAccumulator.isAtLeast(options.getPollInterval(), options.getTimeout()))
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));

        if (CalendarUid.matches(options.getKey(), CalendarUid.DEFAULT) &&
                CalendarUid.matches(project.getProjectContext().getSettings(), CalendarUid.DEFAULT))
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));
    }
}
