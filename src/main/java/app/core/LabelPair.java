/*
 * Mutable name and value pair. Both constructors keep only the arguments called name and value,
 * and those sit at different positions in the two signatures.
 */
package app.core;

public class LabelPair {
    public String name;
    public String value;

    public LabelPair(String first, String value, String third, String name) {
        this.name = name;
        this.value = value;
    }

    public LabelPair(String first, String second, String third, String name, String value) {
        this.name = name;
        this.value = value;
    }
}
