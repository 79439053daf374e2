/*
 * Builds install events and appends them to a shared collection. newEvent fills an InstallEvent
 * and wraps it in an unbuilt MessageBuilder. logEvent then sets the installed flag, builds the
 * event and adds it to items.
 */
package C0;

import java.util.Collection;
import s0.MessageBuilder;
import v0.InstallEvent;

public class PackageTracker {
    public Object state;
    public Collection items;

    public PackageTracker(Object state, Collection items) {
        this.state = state;
        this.items = items;
    }

    public static MessageBuilder newEvent(String pkg, int type, String source, String age) {
        InstallEvent event = new InstallEvent();
        event.pkg = pkg;
        event.type = type;
        event.source = source;
        event.age = age;
        // Passing false marks the event as not yet built, so the installed flag set by logEvent
        // changes this same object instead of a copy.
        return new MessageBuilder(event, false);
    }

    public void logEvent(int type, String pkg, String source, String age, boolean installed) {
        MessageBuilder builder = newEvent(pkg, type, source, age);
        ((InstallEvent) builder.instance).installed = installed;
        this.items.add(builder.build());
    }
}
