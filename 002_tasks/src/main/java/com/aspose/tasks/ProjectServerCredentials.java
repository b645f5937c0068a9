package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

/**
 * ProjectServerCredentials class represents credentials information that is used to connect to an Microsoft Project
 * server.
 *
 */
public final class ProjectServerCredentials {
    private String authToken;

    private String session;

    private String password;
    private String siteUrl;
    private String userName;

    /**
     * Initializes a new instance of the ProjectServerCredentials class.
     *
     * @param siteUrl   The base URL to all SharePoint site resources.
     * @param authToken The authorization token.
     */
    public ProjectServerCredentials(String siteUrl, String authToken) {
        if (siteUrl == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (authToken == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // May not have any side-effects on failure, delay
        // assignment until both are known OK.
        setSiteUrl(siteUrl);
        setAuthToken(StringUtil.startsWith(authToken, StringDecoder.decode(new byte[] {}), (short)2) ? StringUtil
                .substring(authToken, 9, authToken.length() - 9) : authToken);
    }

    /**
     * Initializes a new instance of the ProjectServerCredentials class.
     *
     * @param siteUrl  The base URL to all SharePoint site resources.
     * @param userName The username.
     * @param password The password.
     */
    public ProjectServerCredentials(String siteUrl, String userName, String password) {
        if (siteUrl == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (userName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (password == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // May not have any side-effects on failure, delay
        // assignment until all are known OK.
        setSiteUrl(siteUrl);
        setUserName(userName);
        setPassword(password);
    }

    /**
     * Gets or sets the authorization token.
     */
    public final String getAuthToken() {
        return authToken;
    }

    final void setAuthToken(String value) {
        authToken = value;
    }

    final String getSession() {
        return session;
    }

    final String getPassword() {
        return password;
    }

    final void setPassword(String value) {
        password = value;
    }

    /**
     * Gets the base URL to all SharePoint site resources.
     */
    public final String getSiteUrl() {
        return siteUrl;
    }

    private void setSiteUrl(String value) {
        siteUrl = value;
    }

    /**
     * Gets the username.
     */
    public final String getUserName() {
        return userName;
    }

    private void setUserName(String value) {
        userName = value;
    }

    @Override
    public String toString() {
        if (getSession() != null) {
            return StringUtil.concat(new String[] {});
        }

        return StringUtil.concat(new String[] {});
    }
}
