package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EventArgs;

import java.net.HttpURLConnection;

/** 
 Event arguments that carry a web request.
*/
public final class WebRequestEventArgs extends EventArgs {
	private HttpURLConnection webRequest;

	public final HttpURLConnection getWebRequest() {
		return webRequest;
	}

	private void setWebRequest(HttpURLConnection value) {
		webRequest = value;
	}

	/** 
	 Creates an instance of this event args.

	 @param webRequest The web request.
	*/
	WebRequestEventArgs(HttpURLConnection webRequest) {
		this.setWebRequest(webRequest);
	}
}
