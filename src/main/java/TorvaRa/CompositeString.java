package TorvaRa;

import java.util.ArrayList;

/**
 * A text made of parts, such as the value names of one value, kept apart for the report.
 */
public class CompositeString
{
    ArrayList<String> fParts = new ArrayList<String>();

    public void Add(String aPart)
    {
        fParts.add(aPart);
    }

    public String getAsString()
    {
        String Result = null;
        Result = String.join("", fParts);
        return Result;
    }
}
