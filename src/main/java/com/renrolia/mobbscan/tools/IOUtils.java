/*
 * Copies an input stream to an output stream in 4 KB chunks until end of stream, or collects a
 * stream into a byte array. Neither method closes the streams.
 */
package com.renrolia.mobbscan.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
  private static final int EOF = -1;
  private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

  /**
   * The byte count is a long, so totals above the int range are still counted correctly.
   */
  public static long copy(InputStream input, OutputStream output) throws IOException {
    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
    long count = 0;
    int n = 0;
    // Stops only on -1. A read that returns 0 bytes writes nothing and loops again.
    while (EOF != (n = input.read(buffer))) {
      output.write(buffer, 0, n);
      count += n;
    }
    return count;
  }
  
  public static byte[] toByteArray(final InputStream input) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    copy(input, output);
    return output.toByteArray();
  }
}
