/*
 * Joins two strings with Java's + operator, so a null half becomes "null".
 */
package A0;

public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
