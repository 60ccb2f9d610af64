/*
 * Plain AppException: no message, cause or context, code 0.
 */
package app.task2;

public class SimpleException extends AppException {
}
