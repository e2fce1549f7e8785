/*
 * Shared base for the resumable-upload requests; the no-argument constructor passes a null config
 * and a null target to UploadRequest.
 */
package app.upload;

import e9.RequestConfig;
import y7.RequestTarget;

public abstract class ResumableUploadRequest extends UploadRequest {
    protected ResumableUploadRequest() {
        super((RequestConfig) null, (RequestTarget) null);
    }

    protected ResumableUploadRequest(RequestConfig requestConfig, RequestTarget requestTarget) {
        super(requestConfig, requestTarget);
    }
}
