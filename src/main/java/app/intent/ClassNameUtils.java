/*
 * Extracts the part of a dotted class name after its last dot.
 */
package app.intent;

import java.util.HashMap;

public abstract class ClassNameUtils {
    public static final HashMap cache = new HashMap();

    public static String getSimpleName(String className) {
        if (!StringUtils.isBlank(className)) {
            int itemInitialCharPos = className.lastIndexOf(".");
            // Null, blank or undotted input gives ""; "a.b.C" yields "C", and a trailing dot
            // yields "".
            if (itemInitialCharPos != -1)
                return className.substring(itemInitialCharPos + 1);
        }
        return "";
    }
}
