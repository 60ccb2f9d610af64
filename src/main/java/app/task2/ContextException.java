/*
 * AppException built from an ExceptionContext.
 */
package app.task2;

import app.flow.ExceptionContext;

public class ContextException extends AppException {
    public ContextException(ExceptionContext exceptionContext) {
        super(exceptionContext);
    }
}
