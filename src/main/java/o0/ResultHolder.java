/*
 * Mutable result fields: two string lists, a success flag and an installed count.
 */
package o0;

import java.util.List;

public class ResultHolder {
    public List<String> packageNames;
    public List<String> extras;
    public boolean success;
    public int installedCount;
}
