/*
 * Converts Compose locale lists to Android platform LocaleList objects, either wrapped in a
 * LocaleSpan for text spans or set directly on a text paint. Both methods map each Compose locale
 * through LocaleConverter in iteration order, so the platform list keeps the same priority order.
 */
package text;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import androidx.compose.ui.text.platform.AndroidTextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class LocaleListHelper {
    public static final LocaleListHelper INSTANCE = new LocaleListHelper();

    public final Object toLocaleSpan(androidx.compose.ui.text.intl.LocaleList localeList) {
        // Pre-sized to the list's size when it is a Collection, and to 10 otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(LocaleConverter.toJavaLocale((androidx.compose.ui.text.intl.Locale) it.next()));
        }
        // toArray with a zero-length array allocates a Locale[] of the right size.
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // Passes a same-length copy to the varargs constructor; an empty list gives an empty
        // LocaleList, while duplicate locales make the constructor throw IllegalArgumentException.
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final void applyTextLocales(AndroidTextPaint textPaint, androidx.compose.ui.text.intl.LocaleList localeList) {
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(LocaleConverter.toJavaLocale((androidx.compose.ui.text.intl.Locale) it.next()));
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // Applies the same conversion straight to the paint instead of returning a span.
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
