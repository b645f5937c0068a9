package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.system.EventHandler;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * ProjectServerManager class allows to manage plans on Microsoft Project Server.
 *
 */
public final class ProjectServerManager {
    private final WebRequestProvider client;
    private EventHandler<WebRequestEventArgs> executingWebRequest;
    private final MessageLogger tracer = new NullLogger(1);

    /**
     * Initializes a new instance of the ProjectServerManager class.
     *
     * @param credentials The credentials used to connect to the Project Server.
     */
    public ProjectServerManager(ProjectServerCredentials credentials) throws IOException {
        if (credentials == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        client = new ProjectServerSession(credentials);
        client.getRequestEvents().addHandler(new EventHandler<WebRequestEventArgs>() {
            @Override
            public String getDelegateId() {
                return (System.identityHashCode(this) + StringDecoder.decode(new byte[] {}));
            }

            @Override
            public void invoke(Object sender, WebRequestEventArgs e) {
                ProjectServerManager.this.onExecutingWebRequest(sender, e);
            }
        });
    }

    private void onExecutingWebRequest(Object sender, WebRequestEventArgs e) {
        EventHandler<WebRequestEventArgs> handler = executingWebRequest;
        if (handler == null) {
            return;
        }
        handler.invoke(this, e);
    }

    /**
     * Creates a new project on the Microsoft Project Server.
     *
     * @param project The project to add.
     */
    public final void createNewProject(Project project) throws Exception {
        tracer.log(31, StringDecoder.decode(new byte[] {}));
        createNewProject(project, new ProjectServerSaveOptions());
    }

    /**
     * Creates a new project on the Microsoft Project Server.
     *
     * @param project     The project to add.
     * @param saveOptions The options to use while adding the project.
     */
    public final void createNewProject(Project project, ProjectServerSaveOptions saveOptions) throws Exception {
        tracer.log(31, StringDecoder.decode(new byte[] {}),
                saveOptions.describe());
        new ProjectServerUploader(client, tracer).saveProject(project, saveOptions, true);
    }

    /**
     * Notifies about requests to Project Server.
     */
    public final EventHandler<WebRequestEventArgs> getExecutingWebRequest() {
        return executingWebRequest;
    }

    public final void setExecutingWebRequest(EventHandler<WebRequestEventArgs> value) {
        executingWebRequest = value;
    }

    /**
     * Downloads a project from the Microsoft Project Server.
     *
     * @param projectGuid The ID of the project to download.
     * @return The downloaded project.
     */
    public final Project getProject(UUID projectGuid) throws Exception {
        CalendarUid output = CalendarUid.fromUuid(projectGuid);
        return fetchProject(output);
    }

    Project fetchProject(CalendarUid projectId) throws Exception {
        tracer.log(31, StringDecoder.decode(new byte[] {}), projectId.copy());
        return new ProjectServerLoader(client, tracer).loadProject(projectId.copy());
    }

    /**
     * Gets list of all projects on Microsoft Project Server.
     *
     * @return A collection containing ProjectInfo objects.
     */
    public final Iterable<ProjectInfo> getProjectList() {
        tracer.log(31, StringDecoder.decode(new byte[] {}));
        return new ProjectServerLoader(client, tracer).loadProjectInfo();
    }

    /**
     * Downloads the raw data of a project from the Microsoft Project Server.
     *
     * @param projectGuid The ID of the project to download.
     * @return The raw data of the project.
     */
    public final InputStream getProjectRawData(UUID projectGuid) {
        CalendarUid output = CalendarUid.fromUuid(projectGuid);
        return getProjectRawStream(output).toInputStream();
    }

    InputStream2 getProjectRawStream(CalendarUid projectId) {
        tracer.log(31, StringDecoder.decode(new byte[] {}), projectId.copy());
        return new ProjectServerLoader(client, tracer).buildProjectData(projectId.copy());
    }

    /**
     * Updates a project on the Microsoft Project Server.
     *
     * @param project The project to update.
     */
    public final void updateProject(Project project) throws Exception {
        tracer.log(31, StringDecoder.decode(new byte[] {}));
        updateProject(project, new ProjectServerSaveOptions());
    }

    /**
     * Updates a project on the Microsoft Project Server.
     *
     * @param project     The project to update.
     * @param saveOptions The options to use while updating the project.
     */
    public final void updateProject(Project project, ProjectServerSaveOptions saveOptions) throws Exception {
        tracer.log(31, StringDecoder.decode(new byte[] {}), saveOptions.describe());
        new ProjectServerUploader(client, tracer).saveProject(project, saveOptions, false);
    }
}
