package JalriTix;

/** 
 Provides library identification string and version information.
 */
public class JalriTix_2 {
    /** 
     Library name, see LibraryString.
     */
    public static final String LibraryName = "DEXi Library";
    public static final String Author = "Alex Example";
    public static final String Copyright = "2023-2024 Alex Example";

    /**
     * Only static members are used; the protected constructor allows instances only through
     * subclasses.
     */
    protected JalriTix_2() {
        
    }

    /** 
     Library major version.
     */
    public static int MajorVersion() {
        int Result = 0;
        Result = 1;
        return Result;
    }

    /** 
     Library minor version.
     */
    public static int MinorVersion() {
        int Result = 0;
        Result = 2;
        return Result;
    }

    /** 
     Library version string, formatted as "{Major}.{Minor:D2}".
     */
    public static String VersionString() {
        String Result = null;
        // D2 pads the minor version to two digits: major 1 and minor 2 give "1.02".
        Result = RemObjects.Elements.RTL.String.Format("{0}.{1:D2}", new Object[]{MajorVersion(), MinorVersion()});
        return Result;
    }

    /** 
     Library identification string, formatted as "{LibraryName} V{VersionString}".
     */
    public static String LibraryString() {
        String Result = null;
        // With the current values this gives "DEXi Library V1.02".
        Result = RemObjects.Elements.RTL.String.Format("{0} V{1}", new Object[]{LibraryName, VersionString()});
        return Result;
    }

}
