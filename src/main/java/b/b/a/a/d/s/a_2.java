package b.b.a.a.d.s;

/**
 * The null check that the tracing classes under c.b.e call.
 */
public final class a_2 {

    /**
     * Returns value, or throws NullPointerException naming the argument when it is null.
     */
    public static <T> T b(T value, Object name) {
        if (value == null) {
            // String.valueOf turns a null name into the message "null".
            throw new NullPointerException(String.valueOf(name));
        }
        return value;
    }
}
