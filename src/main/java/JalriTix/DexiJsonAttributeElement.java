/*
 * Bit-flag constants, each a distinct power of two, so several can be combined with bitwise OR;
 * for example, Name | Id gives 9.
 */
package JalriTix;

public final class DexiJsonAttributeElement
{   
  public static final int Name = 1;
  public static final int Description = 2;
  public static final int Path = 4;
  public static final int Id = 8;
  public static final int Indices = 16;
  public static final int Type = 32;
  public static final int Indent = 64;
  public static final int Level = 128;
  public static final int Scale = 256;
  public static final int Funct = 512;
  public static final int AsString = 1024;
  public static final int AsValue = 2048;
  public static final int AsOffsets = 4096;
  
  int value;
}
