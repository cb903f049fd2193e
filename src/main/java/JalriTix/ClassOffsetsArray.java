/*
 * Its private constructor keeps other classes from creating this holder of a two-level double
 * array.
 */
package JalriTix;

final class ClassOffsetsArray {
    @SuppressWarnings("unused")
    private double[][] offsets;

    private ClassOffsetsArray() {
    }
}
