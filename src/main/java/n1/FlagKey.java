/*
 * A named boolean flag whose value starts at its default and can be replaced later.
 */
package n1;

public class FlagKey {
    public final String name;
    public final boolean defaultValue;
    public Object value;

    public FlagKey(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }
}
