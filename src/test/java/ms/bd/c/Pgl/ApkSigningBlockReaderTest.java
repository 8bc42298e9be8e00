/*
 * Builds a signing block and an empty zip by hand and writes them to a temporary file. Checks that
 * ApkSigningBlockReader finds the block just before the central directory and reads its id-value
 * pairs, returns null when there is no block, and rejects a pair whose length overruns the block.
 * Also checks hasClasses and Pair's value equality.
 */
package ms.bd.c.Pgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Map;

public class ApkSigningBlockReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A signing block holding the given pairs ({id, value}), each pair's length field as given. */
    private static byte[] block(long[] lengths, int[] ids, byte[][] values) {
        // Each pair has a 12-byte header (an 8-byte length and a 4-byte id) plus its value, so
        // "v2s" and "abcd" give 15 + 16 = 31.
        int pairs = 0;
        for (byte[] value : values) {
            pairs += 12 + value.length;
        }
        // Room for the leading size, the pairs, the trailing size and the 16-byte magic: 8 + pairs
        // + 8 + 16.
        ByteBuffer block = ByteBuffer.allocate(pairs + 32).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields count everything after the leading one, pairs + 24, which is 55 in the
        // two-pair example.
        block.putLong(pairs + 24);
        for (int i = 0; i < ids.length; i++) {
            // Lengths are written as given rather than computed; a correct one counts the id plus
            // the value, as 7 for "v2s".
            block.putLong(lengths[i]).putInt(ids[i]).put(values[i]);
        }
        block.putLong(pairs + 24).put("APK Sig Block 42".getBytes());
        return block.array();
    }

    /** An empty zip whose central directory, at offset start, follows the given bytes. */
    private FileChannel zip(byte[] start) throws Exception {
        ByteBuffer zip = ByteBuffer.allocate(start.length + 22).order(ByteOrder.LITTLE_ENDIAN);
        // A 22-byte end-of-central-directory record: signature, zero disk numbers, zero entry
        // counts, zero directory size, the directory offset start.length, and no comment.
        zip.put(start).putInt(0x06054b50).putInt(0).putInt(0).putInt(0).putInt(start.length).putShort((short) 0);
        File file = folder.newFile();
        Files.write(file.toPath(), zip.array());
        return FileChannel.open(file.toPath());
    }

    @Test
    public void readsTheSigningBlockPairs() throws Exception {
        byte[] block = block(new long[] {7, 8}, new int[] {0x7109871a, 0x42}, new byte[][] {"v2s".getBytes(), "abcd".getBytes()});
        byte[] start = new byte[40 + block.length];
        System.arraycopy(block, 0, start, 40, block.length);
        ApkSigningBlockReader.Pair<ByteBuffer, Long> found = ApkSigningBlockReader.findSigningBlock(zip(start));
        // The block starts after the 40 zero bytes of padding, so its file offset is 40.
        assertEquals(Long.valueOf(40), found.second);
        Map<Integer, ByteBuffer> pairs = ApkSigningBlockReader.parseIdValues(found.getFirst());
        assertEquals(2, pairs.size());
        assertEquals(ByteBuffer.wrap("v2s".getBytes()), pairs.get(0x7109871a));
        assertEquals(ByteBuffer.wrap("abcd".getBytes()), pairs.get(0x42));
    }

    @Test
    public void noBlockOrMalformedPair() throws Exception {
        // Sixty-four zero bytes hold no magic before the directory, so nothing is found.
        assertNull(ApkSigningBlockReader.findSigningBlock(zip(new byte[64])));
        // A length of 99 runs past the 48-byte block.
        byte[] block = block(new long[] {99}, new int[] {0x42}, new byte[][] {"abcd".getBytes()});
        ByteBuffer buffer = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        assertThrows(ApkSigningBlockReader.ApkFormatException.class, () -> ApkSigningBlockReader.parseIdValues(buffer));
    }

    @Test
    public void classCheckAndPairEquality() {
        assertTrue(ApkSigningBlockReader.hasClasses("java.lang.String", "java.util.Map"));
        assertFalse(ApkSigningBlockReader.hasClasses("java.lang.String", "no.such.Type"));
        assertEquals(ApkSigningBlockReader.Pair.of("a", 1), new ApkSigningBlockReader.Pair<>("a", 1));
        assertEquals(ApkSigningBlockReader.Pair.of("a", 1).hashCode(), new ApkSigningBlockReader.Pair<>("a", 1).hashCode());
        assertNotEquals(ApkSigningBlockReader.Pair.of("a", 1), ApkSigningBlockReader.Pair.of("a", 2));
        assertNotEquals(ApkSigningBlockReader.Pair.of(null, 1), ApkSigningBlockReader.Pair.of("a", 1));
    }
}
