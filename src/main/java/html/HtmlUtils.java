package html;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

import androidx.core.text.HtmlCompat;

/**
 * Diary text is kept as HTML; this turns it back into styled text, centred when the item was centred.
 */
public class HtmlUtils {

    public static SpannableStringBuilder fromHtml(boolean centered, String html) {
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // fromHtml ends paragraphs with newlines: drop the trailing ones.
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        if (centered) {
            builder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
}
