/*
 * Checks that a DexiSelection of attributes and alternatives is captured by UndoState snapshots. A
 * change after the first snapshot shows as a difference, and applying either snapshot brings back
 * its selection.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.IUndoable;
import TorvaRa.UndoState;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DexiSelectionTest
{
    @Test
    void selectionsRestoredByUndo()
    {
        TestModel lTest = new TestModel();
        DexiSelection lSelection = new DexiSelection();
        ArrayList<IUndoable> lObjects = new ArrayList<IUndoable>(List.of(lSelection));
        // Taken before any selection is made, so it records the state where everything is
        // selected.
        UndoState lAll = new UndoState(lObjects, null);

        lSelection.SelectAttribute(lTest.fA);
        lSelection.UnSelectAlternative(1, 3);
        assertTrue(lSelection.IsSelected(lTest.fA));
        assertFalse(lSelection.IsSelected(lTest.fB));
        // After unselecting 1 of 3, alternative 1 is off and two remain selected.
        assertFalse(lSelection.IsSelected(1));
        assertEquals(2, lSelection.getAltCount());
        lSelection.AddAlternative(0);
        assertArrayEquals(new int[] {0, 1, 3}, lSelection.getSelectedAlternatives().getInts());
        UndoState lNarrow = new UndoState(lObjects, lAll);
        assertEquals(List.of(lSelection), lNarrow.CompareWith(lAll).Different);

        lAll.Apply();
        assertTrue(lSelection.IsSelected(lTest.fB));
        assertTrue(lSelection.AllAlternativesSelected());
        // In the initial state the attribute count reads -1, even though every attribute reports
        // as selected.
        assertEquals(-1, lSelection.getAttCount());
        // The later snapshot restores the A-only selection and the three alternatives.
        lNarrow.Apply();
        assertFalse(lSelection.IsSelected(lTest.fB));
        assertEquals(3, lSelection.getAltCount());
    }
}
