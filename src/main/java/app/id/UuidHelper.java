/*
 * Produces a new random UUID and returns it in its standard hyphenated text form.
 */
package app.id;

import java.util.UUID;

public class UuidHelper {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
