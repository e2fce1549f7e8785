/*
 * Asks about the state of a resumable upload by sending a POST to the session URI given at
 * construction. It carries the resumable protocol header and the query command and is otherwise
 * built like UploadCancelRequest.
 */
package app.upload;

import android.net.Uri;

import e9.RequestConfig;
import y7.RequestTarget;

public final class UploadQueryRequest extends ResumableUploadRequest {
    public final Uri uploadUri;

    public UploadQueryRequest(RequestConfig requestConfig, RequestTarget requestTarget, Uri uri) {
        super(requestConfig, requestTarget);
        this.uploadUri = uri;
        setHeader("X-Goog-Upload-Protocol", "resumable");
        setHeader("X-Goog-Upload-Command", "query");
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Uri getUri() {
        return this.uploadUri;
    }
}
