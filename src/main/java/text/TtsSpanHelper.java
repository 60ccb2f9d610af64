/*
 * Turns Compose TTS annotations into Android TtsSpans, supporting only verbatim annotations.
 */
package text;

import android.text.style.TtsSpan;

import androidx.compose.ui.text.TtsAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;

import kotlin.NoWhenBranchMatchedException;

public abstract class TtsSpanHelper {
    public static final TtsSpan toTtsSpan(TtsAnnotation annotation) {
        if (annotation instanceof VerbatimTtsAnnotation) {
            return toVerbatimSpan((VerbatimTtsAnnotation) annotation);
        } else {
            // Any other annotation subtype throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final TtsSpan toVerbatimSpan(VerbatimTtsAnnotation annotation) {
        // Builds a verbatim-type span carrying the annotation's verbatim text.
        return new TtsSpan.VerbatimBuilder(annotation.getVerbatim()).build();
    }
}
