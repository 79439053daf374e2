/*
 * build records the current instance as handed out. copyOnWrite then swaps in a reflective shallow
 * copy, so setters called after build leave the built object as it was.
 */
package s0;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Builds a message; a message once built is copied before it is changed. */
public class MessageBuilder {
    public Object instance;
    private Object built;

    public MessageBuilder(Object message, boolean isBuilt) {
        this.instance = message;
        this.built = isBuilt ? message : null;
    }

    public void copyOnWrite() {
        // Copies only while instance is the built object; a fresh or already copied instance is
        // edited in place.
        if (this.instance != this.built) {
            return;
        }
        try {
            // Needs a public no-arg constructor. getFields covers public fields only, and nested
            // objects are shared, not cloned.
            Object copy = this.instance.getClass().getConstructor().newInstance();
            for (Field field : this.instance.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(copy, field.get(this.instance));
                }
            }
            this.instance = copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object build() {
        return this.built = this.instance;
    }
}
