/*
 * Mutable install event fields, partly filled by PackageTracker.newEvent and logEvent.
 */
package v0;

public class InstallEvent {
    public int bitField0;
    public String pkg;
    public int type;
    public String source;
    public String age;
    public boolean installed;
    public long installTime;
}
