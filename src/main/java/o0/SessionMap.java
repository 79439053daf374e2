package o0;

import java.util.concurrent.ConcurrentHashMap;
import v0.Record;

/** The tracked install sessions by package. */
public class SessionMap extends ConcurrentHashMap<String, Record> {
}
