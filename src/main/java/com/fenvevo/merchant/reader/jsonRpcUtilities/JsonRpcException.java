package com.fenvevo.merchant.reader.jsonRpcUtilities;

/**
 * A failed JSON-RPC request. Unchecked, and not an IOException, so that it passes the I/O handling of the client. It
 * carries the server's error code when there is one, and a flag for failures of the connection itself.
 */
public class JsonRpcException extends RuntimeException {
    /**
     * Boxed, so null means the server sent no error code.
     */
    private Integer mErrorCode;
    private boolean mIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    /**
     * Takes an int, so once set the code cannot go back to null.
     */
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setIOException(boolean ioException) {
        mIOException = ioException;
    }
}
