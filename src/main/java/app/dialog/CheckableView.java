package app.dialog;

/**
 * A view that is not a CompoundButton but reports its checked state through CheckChangeListener.
 */
public interface CheckableView {
    void setOnCheckedChangeListener(CheckChangeListener listener);
}
