/*
 * Formats numeric amounts as display strings with a chosen precision, separator style, sign,
 * percent suffix and currency text, using per-product settings loaded from the asset
 * currency.json. A lazily created singleton holds those settings as PurchaseInfo entries.
 * formatCurrencyValue finds an entry by productId and passes it down through formatAmount,
 * truncateAndFormat, formatCurrency and formatDecimal. Along that path, the entry's quantity sets
 * the number of fraction digits, its state picks one of six separator styles, and its
 * purchaseToken is the currency text placed before or after the number. Parse failures are
 * reported to BillingManager2, and the input is then returned with at most its commas and spaces
 * adjusted.
 */
package com.lorberio.googlebilling;

import android.app.Application;
import android.os.LocaleList;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InputHelper {

    public static final String[] DATE_FORMATS = {
            "dd/MM/yyyy",
            "dd/MM/yy",
            "dd.MM.yyyy",
            "dd-MM-yyyy",
            "MM/dd/yyyy",
            "yyyy/MM/dd",
    };
    /**
     * Each entry is the DATE_FORMATS entry at the same index with the year removed.
     */
    public static final String[] SHORT_DATE_FORMATS = {
            "dd/MM",
            "dd/MM",
            "dd.MM",
            "dd-MM",
            "MM/dd",
            "MM/dd",
    };

    /**
     * Declared volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    public static volatile InputHelper instance;

    /**
     * Indexed by the style from formatStyleIndex, 0 to 5, and formatDecimal appends the fraction
     * part. In this pattern syntax ',' and '.' only mark grouping and decimal positions; the
     * style's DecimalFormatSymbols decide which characters are printed.
     */
    public static final String[] NUMBER_PATTERNS = {
            "###,###,###,###,###,###,###,###,##0",
            "###,###,###,###,###,###,###,###,##0",
            "###,###,###,###,###,###,###,###,##0",
            "##,##,##,##,##,##,##,##,##,##,##,##0",
            "##,##,##,##,##,##,##,##,##,##,##,##0",
            "###,###,###,###,###,###,###,###,##0",
    };

    /**
     * A raw list of the PurchaseInfo entries parsed from currency.json; it stays empty if loading
     * failed.
     */
    public ArrayList currencies = new ArrayList();

    /**
     * The application is used only on the first call, which reads and parses the asset. Later
     * calls return the cached instance and ignore the argument.
     */
    public static InputHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (InputHelper.class) {
                if (instance == null) {
                    instance = new InputHelper(application);
                }
            }
        }
        return instance;
    }

    public InputHelper(Application application) {
        List<PurchaseInfo> loadCurrencies = loadCurrencies(application);
        currencies.clear();
        if (loadCurrencies != null) {
            currencies.addAll(loadCurrencies);
        }
    }

    /**
     * amountType 0 turns an empty value into "1", and every other type turns it into "0". Only
     * types 1 and 2 with a non-null item take their precision from item.quantity; all others use
     * 2.
     */
    public static String formatAmount(String value, PurchaseInfo item, int amountType) {
        String defaultValue;
        int precession = 2;
        if (amountType == 0) {
            defaultValue = "1";
        } else {
            defaultValue = "0";
            if ((amountType == 1 || amountType == 2) && item != null) {
                precession = item.quantity;
            }
        }
        return truncateAndFormat(value, defaultValue, precession, amountType, item);
    }

    public static String truncateAndFormat(String value, String defaultValue, int precession, int amountType,
            PurchaseInfo item) {
        // A blank value becomes the default. A value that starts with a dot gets a leading zero,
        // so ".5" becomes "0.5", while a lone "." becomes the default.
        if (TextUtils.isEmpty(value) || value.trim().length() == 0) {
            value = defaultValue;
        } else if (value.indexOf(".") == 0) {
            value = value.length() != 1 ? "0" + value : defaultValue;
        }
        int dotIndex = value.indexOf(".");
        // Example: "12.3456" at precision 2 has its dot at index 2 and four fraction digits, so it
        // is cut to "12.34" instead of being rounded.
        if (dotIndex != -1 && value.length() - dotIndex - 1 > precession) {
            // drop the digits beyond the precision
            value = value.substring(0, dotIndex + precession + 1);
        }
        return formatCurrency(value, amountType, item);
    }

    public static String formatCurrency(String value, int amountType, PurchaseInfo purchaseInfo) {
        String prefix = "";
        String suffix = "";
        String currency = "";
        int precession = 2;

        // types 1 and 2 carry the currency, 2 is negative, 3 and 4 are percentages
        switch (amountType) {
            case 2:
                prefix = "-";
                break;
            case 3:
            case 4:
                suffix = "%";
                break;
        }

        // Only the currency-bearing types with an entry use its quantity and purchaseToken;
        // otherwise the amount keeps 2 fraction digits and no currency text.
        if ((amountType == 1 || amountType == 2) && purchaseInfo != null) {
            precession = purchaseInfo.quantity;
            currency = purchaseInfo.purchaseToken;
        }

        // A null entry uses style 0, which prints a dot decimal separator and comma grouping.
        int styleIndex = formatStyleIndex(purchaseInfo != null ? purchaseInfo.state : 0);

        String language = getDefaultLocale().getLanguage();
        String amountString = formatDecimal(value, styleIndex, precession);
        // A negative number's own minus sign is moved in front of the currency text. This replaces
        // the prefix already set for type 2, so a negative type 2 amount still shows only one "-".
        if (amountString.startsWith("-") || amountString.startsWith("\u2212")) {
            prefix = "-";
            amountString = amountString.substring(1);
        }
        // The currency goes after the number only when it is the euro sign and the device language
        // is German, French, Italian or Spanish. For example, "1234.5" with style 1 and precision
        // 2 gives "1.234,50€" under de, and "€1.234,50" under any other language.
        if ("de".equals(language) || "fr".equals(language) || "it".equals(language)
                || "es".equals(language)) {
            if ("\u20ac".equals(currency)) {
                return prefix + amountString + suffix + currency;
            }
        }
        return prefix + currency + amountString + suffix;
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value, including 0 and negatives, to 0, so the
     * result is always a valid NUMBER_PATTERNS index.
     */
    public static int formatStyleIndex(int style) {
        int styleIndex = 0;
        switch (style) {
            case 1:
                styleIndex = 1;
                break;
            case 2:
                styleIndex = 2;
                break;
            case 3:
                styleIndex = 3;
                break;
            case 4:
                styleIndex = 4;
                break;
            case 5:
                styleIndex = 5;
                break;
        }
        return styleIndex;
    }

    public static String formatDecimal(String value, int styleIndex, int precession) {
        String s = "";

        // Builds one zero per digit of precision, so 3 gives ".000" and the pattern prints exactly
        // three fraction digits. Precision 0 leaves no fraction part at all.
        for (int i2 = 0; i2 < precession; ++i2) {
            s = s + "0";
        }

        if (!TextUtils.isEmpty(s)) {
            s = "." + s;
        }

        DecimalFormat df = new DecimalFormat();
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        // Styles 0 and 3 print 1,234.50, styles 1 and 4 print 1.234,50, style 2 prints 1 234.50
        // and style 5 prints 1 234,50. Styles 3 and 4 differ from 0 and 1 only in their patterns.
        switch (styleIndex) {
            case 0: {
                dfs.setDecimalSeparator('.');
                dfs.setGroupingSeparator(',');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            case 1: {
                dfs.setDecimalSeparator(',');
                dfs.setGroupingSeparator('.');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            case 2: {
                dfs.setDecimalSeparator('.');
                dfs.setGroupingSeparator(' ');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            case 3: {
                dfs.setDecimalSeparator('.');
                dfs.setGroupingSeparator(',');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            case 4: {
                dfs.setDecimalSeparator(',');
                dfs.setGroupingSeparator('.');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            case 5: {
                dfs.setDecimalSeparator(',');
                dfs.setGroupingSeparator(' ');
                dfs.setZeroDigit('0');
                dfs.setMinusSign('-');
                break;
            }
            default:
                break;
        }

        // A styleIndex outside 0 to 5 makes this lookup throw, and the throw happens outside the
        // try below.
        String numberPattern = NUMBER_PATTERNS[styleIndex];
        numberPattern = numberPattern + s;
        DecimalFormat decimalFormat = new DecimalFormat(numberPattern, dfs);
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            // Rounds half up at the precision before formatting, so "2.345" at precision 2 becomes
            // 2.35.
            BigDecimal afterTruncated = bigDecimal.setScale(precession, BigDecimal.ROUND_HALF_UP);
            return decimalFormat.format(afterTruncated);
        } catch (Exception e) {
            BillingManager2.getInstance().reportError(e);
            try {
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }

                if (value.contains(" ")) {
                    value = value.replace(" ", "");
                }

                BigDecimal bigDecimal = new BigDecimal(value);
                BigDecimal afterTruncated = bigDecimal.setScale(precession, BigDecimal.ROUND_HALF_UP);
                return decimalFormat.format(afterTruncated);
            } catch (Exception e2) {
                BillingManager2.getInstance().reportError(e2);
                return value;
            }
        }
    }

    public static Locale getDefaultLocale() {
        // Uses the first locale in the device's preferred locale list; formatCurrency reads only
        // its language code.
        return LocaleList.getDefault().get(0);
    }

    public static String formatCurrencyValue(Application application, String productId, Double value) {
        String price = "";
        if (value != null) {
            String secPrice = InputHelper.toPlainString(value);

            ArrayList<PurchaseInfo> arrayList = InputHelper.getInstance(application).currencies;
            PurchaseInfo currencyItem = null;
            // The first entry whose productId equals the given id wins.
            for (int i = 0; i < arrayList.size(); i++) {
                PurchaseInfo item = arrayList.get(i);
                if (item.productId != null && item.productId.equals(productId)) {
                    currencyItem = item;
                    break;
                }
            }
            // With no matching entry, the productId itself becomes the currency text with 2
            // fraction digits. For example, 9.5 for an unlisted "USD" gives "USD9.50" under style
            // 0.
            if (currencyItem == null) {
                currencyItem = new PurchaseInfo();
                currencyItem.productId = productId;
                currencyItem.purchaseToken = productId;
                currencyItem.quantity = 2;
            }
            price = InputHelper.formatAmount(secPrice, currencyItem, 1);
        }
        return price;
    }

    /**
     * Produces a dot decimal separator, no grouping and one to four fraction digits in any locale,
     * so 3.0 gives "3.0" and 9.99 gives "9.99". A null value gives "".
     */
    public static String toPlainString(Double value) {
        if (value == null) {
            return "";
        }
        BigDecimal decimal = new BigDecimal(value);
        decimal.setScale(4, BigDecimal.ROUND_HALF_UP);
        String pattern = "####################0.0###";
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        dfs.setZeroDigit('0');
        dfs.setMinusSign('-');
        DecimalFormat format = new DecimalFormat(pattern, dfs);
        return format.format(decimal);
    }

    // ============================
    //           other
    // ============================

    public static String readAssetText(Application application, String path) {
        // Returns null for a blank path or when the asset cannot be opened or read. The
        // try-with-resources closes the stream in every case.
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        try (InputStream inputStream = application.getAssets().open(path)) {
            return readStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 in chunks of 1024 characters and leaves closing the stream
     * to the caller.
     */
    public static String readStream(InputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        char[] b = new char[1024];
        int i;
        StringBuilder sb = new StringBuilder();
        while ((i = reader.read(b, 0, b.length)) != -1) {
            sb.append(b, 0, i);
        }
        String json = sb.toString();
        return json;
    }

    /**
     * Returns null when parsing fails, and the constructor then leaves the list empty. A missing
     * asset also ends in null, because readAssetText gives null and Gson returns null for null
     * input.
     */
    public List loadCurrencies(Application application) {
        try {
            String strCurrencies = readAssetText(application, "currency.json");
            Gson gson = new Gson();
            List<PurchaseInfo> currencies = gson.fromJson(strCurrencies, new TypeToken<List<PurchaseInfo>>() {
            }.getType());
            return currencies;
        } catch (Exception e) {
            BillingManager2.getInstance().reportError(e);
            return null;
        }
    }
}
