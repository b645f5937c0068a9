/*
 * Converts an IndexedSource2 for sending and reads one back from an HTTP connection.
 */
package com.aspose.tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

interface ConnectionHandler {
    HttpStatusChecker encode ( IndexedSource2 source );

    IndexedSource2 decode ( HttpURLConnection connection ) throws IOException;
}
