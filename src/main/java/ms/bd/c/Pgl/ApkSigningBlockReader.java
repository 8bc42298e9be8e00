/*
 * Finds the APK signing block in a ZIP-format file and reads its ID-value pairs. readIdValues
 * opens the file and calls findSigningBlock, which searches backwards from the end for the
 * end-of-central-directory record, follows its central directory offset to the 24-byte footer just
 * before the directory, checks the magic and size, and reads the whole block. parseIdValues then
 * cuts the part between the leading 8-byte size and the footer into length-prefixed pairs keyed by
 * an int ID. readIdValues turns each value except one ID into a String, drops any failure, and
 * returns what it collected. hasClasses, with its wrappers a and b, checks by name whether classes
 * can be loaded.
 */
package ms.bd.c.Pgl;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApkSigningBlockReader {
  /**
   * Immutable pair with value equality; findSigningBlock uses it to return the block together with
   * its file offset.
   */
  public static final class Pair<A, B> {
    public final A first;
    
    public final B second;
    
    public Pair(A first, B second) {
      this.first = first;
      this.second = second;
    }
    
    public static <A, B> Pair<A, B> of(A first, B second) {
      return new Pair<A, B>(first, second);
    }
    
    public A getFirst() {
      return this.first;
    }
    
    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true; 
      if (other == null)
        return false; 
      // An exact class match is required, so a subclass instance never equals a Pair.
      if (Pair.class != other.getClass())
        return false; 
      Pair otherPair = (Pair)other;
      if (this.first == null) {
        if (otherPair.first != null)
          return false; 
      } else if (!this.first.equals(otherPair.first)) {
        return false;
      } 
      if (this.second == null)
        return otherPair.second == null;
      return this.second.equals(otherPair.second);
    }
    
    @Override
    public int hashCode() {
      int firstHash;
      int secondHash;
      A first = this.first;
      if (first == null) {
        firstHash = 0;
      } else {
        firstHash = first.hashCode();
      } 
      // The result is (hash(first) + 31) * 31 + hash(second); with first null and second hashing
      // to 5 this gives 31 * 31 + 5 = 966.
      firstHash = (firstHash + 31) * 31;
      B second = this.second;
      if (second == null) {
        secondHash = 0;
      } else {
        secondHash = second.hashCode();
      } 
      return firstHash + secondHash;
    }
  }
  
  public static class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
      super(message);
    }
  }
  
  /**
   * Returns null for a null or empty path; in every other case it returns a map, which is empty
   * when the file cannot be opened or parsed.
   */
  public static Map<Integer, String> readIdValues(String path) {
    if (TextUtils.isEmpty(path))
      return null; 
    HashMap<Integer, String> texts = new HashMap<Integer, String>();
    RandomAccessFile file = null;
    try {
      file = new RandomAccessFile(path, (String)pblk.a(16777217, 0, 0L, "", new byte[0]));
      // When findSigningBlock returns null, getFirst throws, the outer catch takes it, and the
      // empty map is returned.
      Map<Integer, ByteBuffer> blocks = parseIdValues(findSigningBlock(file.getChannel()).getFirst());
      for (Map.Entry<Integer, ByteBuffer> entry : blocks.entrySet()) {
        // every block except the v2 signature block is read as text
        if (entry != null && entry.getKey() != null && entry.getKey() != 1896449818)
          try {
            ByteBuffer value = entry.getValue();
            // The value is a slice that shares the block's backing array, so arrayOffset is added
            // to reach its bytes. For example, a slice at array offset 40 with position 0 and
            // limit 10 copies array bytes 40 to 49.
            byte[] bytes = value.array();
            int offset = value.arrayOffset();
            bytes = Arrays.copyOfRange(bytes, value.position() + offset, offset + value.limit());
            // Decoded with the platform default charset.
            String text = new String(bytes);
            // A failure on one entry skips only that entry; the rest are still collected.
            texts.put(entry.getKey(), text);
          } catch (Throwable ignored) {} 
      } 
    } catch (Throwable ignored) {
    } finally {
      if (file != null)
        try {
          file.close();
        } catch (Throwable ignored) {} 
    } 
    return texts;
  }
  
  /**
   * The buffer must be little-endian and must hold the whole block: an 8-byte leading size, the
   * pairs, and a 24-byte footer. The caller's position and limit are left as they were.
   */
  public static Map<Integer, ByteBuffer> parseIdValues(ByteBuffer buffer) throws ApkFormatException {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN)
      throw new IllegalArgumentException((String)pblk.a(16777217, 0, 0L, "", new byte[0])); 
    // end marks where the footer starts. It must be at least 8 so that the leading size field lies
    // before it.
    int end = buffer.capacity() - 24;
    if (end < 8)
      throw new IllegalArgumentException((String)pblk.a(16777217, 0, 0L, "", new byte[0])); 
    if (end > buffer.capacity())
      throw new IllegalArgumentException((String)pblk.a(16777217, 0, 0L, "", new byte[0])); 
    int limit = buffer.limit();
    int position = buffer.position();
    ByteBuffer pairs;
    try {
      // The slice covers bytes 8 up to end. The finally block then restores the original limit and
      // position, so the caller's view of the buffer is unchanged.
      buffer.position(0);
      buffer.limit(end);
      buffer.position(8);
      pairs = buffer.slice();
      pairs.order(buffer.order());
    } finally {
      buffer.position(0);
      buffer.limit(limit);
      buffer.position(position);
    } 
    // Insertion order follows the file. If an ID appears twice, the later value replaces the
    // earlier one but keeps the first entry's place.
    LinkedHashMap<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
    while (pairs.hasRemaining()) {
      if (pairs.remaining() >= 8) {
        // Each pair starts with an 8-byte length that counts the 4-byte ID plus the value. A
        // length of 12 therefore means an ID followed by 8 value bytes.
        long length = pairs.getLong();
        if (length >= 4L && length <= Integer.MAX_VALUE) {
          int pairLength = (int)length;
          // nextPosition is measured from just after the length field. It is where the following
          // pair begins.
          int nextPosition = pairs.position() + pairLength;
          if (pairLength > pairs.remaining())
            throw new ApkFormatException((String)pblk.a(16777217, 0, 0L, "", new byte[0])); 
          Integer id = pairs.getInt();
          pairLength -= 4;
          if (pairLength >= 0) {
            int pairsLimit = pairs.limit();
            int pairsPosition = pairs.position();
            int valueEnd = pairLength + pairsPosition;
            // valueEnd below pairsPosition can only come from int overflow. Either case means the
            // value would run past the buffer.
            if (valueEnd < pairsPosition || valueEnd > pairsLimit)
              throw new BufferUnderflowException(); 
            // The limit is narrowed only while slicing and is restored in the finally block, so
            // later pairs can still be read.
            pairs.limit(valueEnd);
            ByteBuffer value;
            try {
              value = pairs.slice();
              value.order(pairs.order());
              pairs.position(valueEnd);
            } finally {
              pairs.limit(pairsLimit);
            } 
            idValues.put(id, value);
            pairs.position(nextPosition);
            continue;
          } 
          throw new IllegalArgumentException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
        } 
        // Reached when the length is below 4 or above Integer.MAX_VALUE.
        throw new ApkFormatException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
      } 
      // Reached when fewer than 8 bytes remain, which is too few for a length field.
      throw new ApkFormatException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
    } 
    return idValues;
  }
  
  /**
   * Returns the whole block, including both size fields and the magic, with its absolute file
   * offset. Returns null when the magic or size checks fail, and throws when no record is found.
   */
  public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel) throws IOException, ApkFormatException {
    long size = channel.size();
    // The end-of-central-directory record is at least 22 bytes long, so a smaller file goes
    // straight to the IOException at the end.
    if (size >= 22L) {
      long lastEocdOffset = size - 22L;
      // The loop tries each possible comment length i, from 0 up to 65535 or as far as the file
      // allows, moving the candidate record one byte earlier each time.
      long maxCommentLength = Math.min(lastEocdOffset, 65535L);
      for (int i = 0;; i++) {
        if (i <= maxCommentLength) {
          long eocdOffset = lastEocdOffset - i;
          ByteBuffer signature = ByteBuffer.allocate(4);
          channel.position(eocdOffset);
          channel.read(signature);
          signature.order(ByteOrder.LITTLE_ENDIAN);
          // end of central directory record signature
          if (signature.getInt(0) == 101010256) {
            ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
            channel.position(20L + eocdOffset);
            channel.read(commentLengthBuffer);
            commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
            short commentLength = commentLengthBuffer.getShort(0);
            // A match counts only when the record's own comment length equals the distance i to
            // the end of the file. This rejects signature bytes that happen to sit inside a
            // comment.
            if (commentLength == i) {
              ByteBuffer centralDirOffsetBuffer = ByteBuffer.allocate(4);
              centralDirOffsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
              // The record starts at size - 22 - commentLength, and its central directory offset
              // field is 16 bytes in. That gives size - commentLength - 6.
              channel.position(channel.size() - commentLength - 6L);
              channel.read(centralDirOffsetBuffer);
              long centralDirOffset = centralDirOffsetBuffer.getInt(0);
              // At least 32 bytes must precede the central directory: the 24-byte footer plus the
              // block's leading 8-byte size.
              if (centralDirOffset >= 32L) {
                // The footer is the 8-byte block size followed by the 16-byte magic, just before
                // the central directory.
                channel.position(centralDirOffset - 24L);
                ByteBuffer footer = ByteBuffer.allocate(24);
                channel.read(footer);
                footer.order(ByteOrder.LITTLE_ENDIAN);
                // APK signing block magic
                if (footer.getLong(8) == 2334950737559900225L && footer
                  .getLong(16) == 3617552046287187010L) {
                  long blockSize = footer.getLong(0);
                  // The size counts everything after the leading size field, so it is at least 24
                  // for the footer. The cap keeps 8 + blockSize within Integer.MAX_VALUE.
                  if (blockSize < footer.capacity() || blockSize > 2147483639L)
                    return null; 
                  int totalSize = (int)(8L + blockSize);
                  // For example, with blockSize 4096 and the central directory at 100000,
                  // totalSize is 4104 and the block starts at 95896.
                  long blockOffset = centralDirOffset - totalSize;
                  if (blockOffset < 0L)
                    return null; 
                  channel.position(blockOffset);
                  ByteBuffer block = ByteBuffer.allocate(totalSize);
                  channel.read(block);
                  block.order(ByteOrder.LITTLE_ENDIAN);
                  // The leading size field must match the size in the footer; otherwise the method
                  // falls through to return null.
                  if (block.getLong(0) == blockSize)
                    return Pair.of(block, blockOffset); 
                } 
                return null;
              } 
              throw new ApkFormatException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
            } 
          } 
          continue;
        } 
        // No matching record was found anywhere in the search range.
        throw new IOException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
      } 
    } 
    throw new IOException((String)pblk.a(16777217, 0, 0L, "", new byte[0]));
  }
  
  /**
   * Checks whether a single class, named by the value from pblk.a, can be loaded.
   */
  public static boolean a() {
    return hasClasses(new String[] { (String)pblk.a(16777217, 0, 0L, "", new byte[0]) });
  }
  
  /**
   * Same check as a(), with its own value from pblk.a.
   */
  public static boolean b() {
    return hasClasses(new String[] { (String)pblk.a(16777217, 0, 0L, "", new byte[0]) });
  }
  
  /**
   * Returns true only when every name loads, and stops at the first one that does not. An empty
   * list gives true. Class.forName also initializes each class it finds.
   */
  public static boolean hasClasses(String... classNames) {
    boolean allFound = true;
    for (String className : classNames) {
      boolean found = false;
      try {
        Class.forName(className);
        found = true;
      } catch (Throwable throwable) {}
      allFound &= found;
      if (!allFound)
        break; 
    } 
    return allFound;
  }
}
