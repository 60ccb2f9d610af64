/*
 * Checked exception for the task package, carrying an optional ExceptionContext and a settable
 * numeric code; the context is null unless the context constructor is used.
 */
package app.task2;

import app.flow.ExceptionContext;

public class AppException  extends Exception {
    public final ExceptionContext context;
    public long code;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public AppException(ExceptionContext exceptionContext) {
        context = exceptionContext;
    }

    public AppException() {
        context = null;
    }


    public AppException(String detailMessage) {
        super(detailMessage);
        context = null;
    }
    public AppException(Throwable cause) {
        super(cause);
        context = null;
    }
}
