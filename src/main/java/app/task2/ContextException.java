package app.task2;

/**
 * Carries only an ExceptionContext, so message and cause stay unset.
 */
public class ContextException extends AppException {
    public ContextException(ExceptionContext exceptionContext) {
        super(exceptionContext);
    }
}
