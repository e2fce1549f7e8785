/*
 * Request whose HTTP method comes from the index given at construction: 0 gives DELETE, and any
 * other value gives GET.
 */
package app.upload;

import e9.RequestConfig;
import y7.RequestTarget;

public final class MethodRequest extends UploadRequest {
    public final int methodIndex;

    public MethodRequest(RequestConfig requestConfig, RequestTarget requestTarget, int i) {
        super(requestConfig, requestTarget);
        methodIndex = i;
    }

    @Override
    public String getMethod() {
        switch (methodIndex) {
            case 0:
                return "DELETE";
            default:
                return "GET";
        }
    }
}
