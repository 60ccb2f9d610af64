/*
 * Strips emoji2 EmojiSpans from a Spannable over each range in a list of annotated ranges.
 */
package text;

import android.text.Spannable;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.Placeholder;
import androidx.compose.ui.unit.Density;
import androidx.emoji2.text.EmojiSpan;

import compat.TypeCheck;

import java.util.List;

public abstract class EmojiSpanHelper {
    public static final void clearEmojiSpans(Spannable spannable, Placeholder placeholder, int start, int end, Density density) {
        // Removes every EmojiSpan that overlaps the range.
        Object[] spans = spannable.getSpans(start, end, EmojiSpan.class);
        for (Object span : spans) {
            // Removing while looping is fine, because getSpans returned a separate array.
            spannable.removeSpan((EmojiSpan) span);
        }
    }

    public static final void applyEmojiSpans(Spannable spannable, List list, Density density) {
        // The size is read once, and every item must be an AnnotatedString.Range or the cast
        // throws a ClassCastException.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AnnotatedString.Range range = (AnnotatedString.Range) list.get(i);
            TypeCheck.check(range.getItem());
            // Passes a null placeholder, since clearing uses only the range bounds.
            clearEmojiSpans(spannable, null, range.getStart(), range.getEnd(), density);
        }
    }
}
