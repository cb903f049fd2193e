package TorvaRa;

/**
 * Undo/redo of states of type T; implemented by UndoRedo.
 */
public interface IUndoRedo<T> {
}
