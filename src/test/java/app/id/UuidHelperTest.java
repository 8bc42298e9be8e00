/*
 * Checks that UuidHelper.randomUuid returns a canonical UUID string, one that reprints unchanged
 * after parsing, and a different one on each call.
 */
package app.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.UUID;

public class UuidHelperTest {

    @Test
    public void randomUuidIsANewUuidEachCall() {
        String uuid = UuidHelper.randomUuid();
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertNotEquals(uuid, UuidHelper.randomUuid());
    }
}
