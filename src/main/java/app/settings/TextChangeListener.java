/*
 * One-method callback receiving the new text as a String argument.
 */
package app.settings;

public interface TextChangeListener {
    void onTextChanged(String newText);
}
