package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.budget.Base64Encoder;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.compression.DeflateStream;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.threading.ThreadHelper;

final class ProjectSaver
{
    private final WebRequestProvider serverContext;
    private final MessageLogger logger;
    private final ProjectCacheWriter serializer;

    ProjectSaver(WebRequestProvider serverContext, MessageLogger logger)
    {
        if (serverContext == null)
        {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        }

        this.serverContext = serverContext;
        this.logger = logger;
        serializer = new ProjectCacheWriter(this.logger);
    }

    private static byte[] compress(ByteBuffer source) {
        ByteBuffer compressed = new ByteBuffer((int)source.getLength() / 4);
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

    private static String toBase64Text(ByteBuffer source) {
        return Base64Encoder.encode(compress(source));
    }

    final void saveProject(Project project, ProjectServerSaveOptions options, boolean currentUserCanForceReadWrite) throws Exception {
        validate(project, options);

        OutRef projectGuid = options.getProjectGuidValue().copy();

        if (OutRef.areEqual(projectGuid, OutRef.EMPTY))
        {
            project.getWbsHolder().getGuid().copyTo(projectGuid);
        }
        
        project.getWbsHolder().setGuid(projectGuid.copy());
        project.setInternal(new Key(Byte.valueOf((byte) 78), OutRef.class).getInternalKey(), projectGuid.copy());

        String projectAsBase64;

        ByteBuffer projectData = new ByteBuffer();

        try
        {
            serializer.write(project, projectData);
            logger.log(31, elv.a(new byte[]{}), projectData.getLength());
            
            projectData.seek(0L, 0);
            projectAsBase64 = toBase64Text(projectData);
        }
        finally
        {
            if (projectData != null) projectData.dispose();
        }

        String projectName = StringUtils.isNullOrEmpty(options.getProjectName())
                            ? project.get(Prj.NAME.Clone())
                            : options.getProjectName();

        if (StringUtils.isNullOrEmpty(projectName))
        {
            throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }

        String commandParameter = elv.a(new byte[]{});

        RemoteCommand request = new RemoteCommand(serverContext, projectGuid.copy(), commandParameter, projectName);

        try
        {
            if (!currentUserCanForceReadWrite)
            {
                logger.log(15, elv.a(new byte[]{}));
                request.prepare();
            }

            String response = request.begin(currentUserCanForceReadWrite, !currentUserCanForceReadWrite, null);
            logger.log(15, elv.a(new byte[]{}), response);

            request.upload(currentUserCanForceReadWrite, response, projectAsBase64);

            logger.log(15, elv.a(new byte[]{}));
            DateValue commandReqStart = DateValue.now().copy();

            SettingsLoader jsonReader = request.openStream(currentUserCanForceReadWrite, response, !currentUserCanForceReadWrite);

            logger.log(15, elv.a(new byte[]{}));

            IdName jsonServerResponse = jsonReader.load();
            logger.log(15, elv.a(new byte[]{}), jsonServerResponse);

            boolean pollTimedOut = false;

            // poll the server while the command is still pending
            while (jsonServerResponse.getId() == 1
                || jsonServerResponse.getId() == 3
                || jsonServerResponse.getId() == 7
                || jsonServerResponse.getId() == 12)
            {
                pollTimedOut = Duration.greaterThan(DateValue.subtract(DateValue.now(), commandReqStart), options.getTimeoutValue());

                if (pollTimedOut)
                {
                    break;
                }

                ThreadHelper.sleep(options.getPollingIntervalValue().toMilliseconds());

                jsonServerResponse = jsonReader.load();
                logger.log(15, elv.a(new byte[]{}), jsonServerResponse);
            }

            if (jsonServerResponse.getId() == 5 || jsonServerResponse.getId() == 6)
            {
                logger.log(3, elv.a(new byte[]{}), jsonServerResponse);

                throw new ProjectOnlineException(StringUtils.concat(new String[]{}));
            }

            if (pollTimedOut)
            {
                logger.log(3, elv.a(new byte[]{}), jsonServerResponse);

                throw new ProjectOnlineException(StringUtils.concat(new Object[]{}));
            }

            logger.log(15, elv.a(new byte[]{}));
            request.execute();
        }
        catch (RuntimeException e)
        {
            // finish the command before rethrowing
            try
            {
                logger.log(15, elv.a(new byte[]{}));
                request.execute();
            }
            catch (RuntimeException checkInError)
            {
                logger.log(3, elv.a(new byte[]{}) + e);
            }

            throw e;
        }
    }

    private static void validate(Project project, ProjectServerSaveOptions options)
    {
        if (new ProjectFeatureGate().isAllowed(project, -9223372036854251520L))
        {
            String message = new dpq()
                    .a(new byte[]{});
            throw new NotSupportedException(message);
        }

        if (Duration.lessOrEqual(options.getTimeoutValue(), Duration.ZERO))
        {
            throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }

        if (Duration.lessOrEqual(options.getPollingIntervalValue(), Duration.ZERO))
        {
            throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }

        if (Duration.greaterThan(options.getPollingIntervalValue(),options.getTimeoutValue()))
        {
            throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }

        if (OutRef.areEqual(options.getProjectGuidValue(), OutRef.EMPTY)
                && OutRef.areEqual(project.getWbsHolder().getGuid(), OutRef.EMPTY))
        {
            throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }
    }
}
