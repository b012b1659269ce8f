package joy;

/**
 * The hook through which the compiled script hides one of its own string literals. It hands its
 * argument back unchanged: nothing here decodes it, and its one caller drops the value.
 */
public class utils {

    public static String d(String id) {
        return id;
    }
}
