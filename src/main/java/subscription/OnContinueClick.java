package subscription;

/**
 * Continue on the cancel-feedback screen, with the ids of the ticked reasons in the order they were
 * ticked (empty when none).
 */
public interface OnContinueClick {
    void onContinue(int[] reasonIds);
}
