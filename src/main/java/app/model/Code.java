/*
 * Wraps a single string in a public, mutable field set by the constructor.
 */
package app.model;

public class Code {
    public String value;

    public Code(String value) {
        this.value = value;
    }
}
