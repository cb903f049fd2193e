// Small replacement for the unavailable RemObjects Elements runtime: whole-file line reading and writing.
package RemObjects.Elements.RTL;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

public class File
{
  /** Reads all lines of the file aFileName; a null aEncoding means UTF-8. */
  public static ArrayList<java.lang.String> ReadLines(java.lang.String aFileName, Charset aEncoding)
  {
    try {
      return new ArrayList<>(Files.readAllLines(Paths.get(aFileName), aEncoding != null ? aEncoding : StandardCharsets.UTF_8));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Writes aLines to the file aFileName, each followed by a line break; a null aEncoding means UTF-8.
   * The file is replaced, or extended when aAppend is set.
   */
  public static void WriteLines(java.lang.String aFileName, ArrayList<java.lang.String> aLines, Charset aEncoding, boolean aAppend)
  {
    try {
      if (aAppend)
        Files.write(Paths.get(aFileName), aLines, aEncoding != null ? aEncoding : StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      else
        Files.write(Paths.get(aFileName), aLines, aEncoding != null ? aEncoding : StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
