/*
 * Tests the JSON export settings. SetDefaults resets the element bit masks and float decimals but
 * keeps the attribute-type mask, and a non-zero type mask forces the flat structure. The settings
 * also take part in UndoState snapshots, which can be compared and applied back.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.IUndoable;
import TorvaRa.UndoState;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DexiJsonSettingsTest {

    @Test
    void defaultsAndFlags() {
        DexiJsonSettings lSettings = new DexiJsonSettings();
        lSettings.setStructureFormat(DexiJsonStructureFormat.Recursive);
        lSettings.setAttributeTypes(4);
        lSettings.SetDefaults();
        // non-zero attribute types force the flat structure
        assertEquals(DexiJsonStructureFormat.Flat, lSettings.getStructureFormat());
        assertEquals(1 | 2 | 4 | 8 | 32 | 256 | 512, lSettings.getModelElements());
        assertEquals(1 | 4 | 8 | 1024 | 2048 | 4096, lSettings.getAlternativeElements());
        assertEquals(-1, lSettings.getFloatDecimals());
        assertTrue(lSettings.IncludesElement(lSettings.getModelElements(), 32));
        assertFalse(lSettings.IncludesElement(lSettings.getModelElements(), 16));
        // A null mask includes no element at all.
        assertFalse(lSettings.IncludesElement(null, 1));
        lSettings.AddType(2);
        assertTrue(lSettings.IncludesAttributeType(2) && lSettings.IncludesAttributeType(4));
        assertFalse(lSettings.IncludesAttributeType(1));
        // The two results ORed together must equal 3, so adding bit 1 to a null mask starts from
        // an empty mask.
        assertEquals(3, lSettings.AddElement(null, 1) | lSettings.AddElement(2, 2));

        // With no attribute types set, SetDefaults keeps the Recursive format.
        DexiJsonSettings lKept = new DexiJsonSettings();
        lKept.setStructureFormat(DexiJsonStructureFormat.Recursive);
        lKept.SetDefaults();
        assertEquals(DexiJsonStructureFormat.Recursive, lKept.getStructureFormat());
    }

    @Test
    void settingsUndoRoundTrip() {
        DexiJsonSettings lSettings = new DexiJsonSettings();
        lSettings.SetDefaults();
        ArrayList<IUndoable> lObjects = new ArrayList<>(List.of(lSettings));
        // Baseline snapshot taken right after the defaults, with no base state.
        UndoState lSaved = new UndoState(lObjects, null);
        lSettings.setJsonIndent(false);
        lSettings.setFloatDecimals(3);
        // A snapshot based on lSaved, compared with it, lists the settings as Different once
        // indent and decimals have changed.
        assertEquals(List.of(lSettings), new UndoState(lObjects, lSaved).CompareWith(lSaved).Different);
        // Applying the baseline brings back indent true and decimals -1, and a new snapshot then
        // compares Equal.
        lSaved.Apply();
        assertTrue(lSettings.getJsonIndent());
        assertEquals(-1, lSettings.getFloatDecimals());
        assertEquals(List.of(lSettings), new UndoState(lObjects, lSaved).CompareWith(lSaved).Equal);
    }
}
