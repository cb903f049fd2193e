/*
 * Its private constructor keeps other classes from creating this holder of one double array.
 */
package JalriTix;

final class ClassOffsets {
    @SuppressWarnings("unused")
    private double[] offsets;

    private ClassOffsets() {
    }
}
