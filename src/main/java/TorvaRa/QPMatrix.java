/*
 * Holds a private double[][] field; the private constructor blocks instantiation from outside the
 * class.
 */
package TorvaRa;

final class QPMatrix {
	private double[][] alias;

	private QPMatrix() {}
}
