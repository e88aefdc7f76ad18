/*
 * Throws when a value is null: IllegalArgumentException for parameters and IllegalStateException
 * for expressions, each naming the item in its message. throwNpe always throws.
 */
package unnamed;

public final class NullChecks {

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }
}
