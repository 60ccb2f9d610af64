package app.diary.print;

/**
 * Handed to a print adapter by the screen that starts a print job.
 */
public interface PrintCallback {
}
