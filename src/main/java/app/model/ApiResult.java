package app.model;

import model.ResponseData;

/**
 * The server's envelope around every answer: the data on success, else the error.
 */
public class ApiResult<T, E> {

    /**
     * Read from IsSuccess under GsonProvider's naming. When false, error holds the answer.
     */
    private boolean isSuccess;

    private T data;

    /**
     * Read as named values, since ResultConverterFactory names only the payload type.
     */
    private ResponseData error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public T getData() {
        return data;
    }

    public ResponseData getError() {
        return error;
    }
}
