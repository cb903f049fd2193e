/*
 * Checks DualQP.DualOpt on two-variable quadratic programs with identity G. Column j of CE or CI
 * holds constraint j's coefficients, with ce0 or ci0 as its constant, so constraints read CE^T x +
 * ce0 = 0 and CI^T x + ci0 >= 0. Solve passes five VarParameter outputs and unpacks them, and an
 * infeasible program yields a positive infinite objective.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import RemObjects.Elements.System.VarParameter;
import org.junit.jupiter.api.Test;

class DualQPTest {

    static final double[][] I2 = {{1, 0}, {0, 1}};

    // objective, solution, multipliers, active, iterations
    static Object[] Solve(double[][] aCI, double[][] aCE, double[] aG0, double[] aCi0, double[] aCe0) {
        // Each output slot starts null, and DualOpt stores its result in the slot's Value.
        VarParameter[] lOut = new VarParameter[5];
        for (int i = 0; i < 5; i++)
            lOut[i] = new VarParameter(null);
        DualQP.DualOpt(I2, aCI, aCE, aG0, aCi0, aCe0, lOut[0], lOut[1], lOut[2], lOut[3], lOut[4]);
        Object[] Result = new Object[5];
        for (int i = 0; i < 5; i++)
            Result[i] = lOut[i].Value;
        return Result;
    }

    @Test
    void equalityWithActiveAndInactiveInequality() {
        // min 1/2 |x|^2, x1 + x2 = 2; x1 - x2 >= 1 is active at (1.5, 0.5): x = 1 * (1, 1) + 0.5 * (1, -1)
        double[][] lCE = {{1}, {1}};
        double[][] lCI = {{1}, {-1}};
        // Objective 1/2 (1.5^2 + 0.5^2) = 1.25; the active list holds the equality as 0 and the
        // inequality as 1, matched by multipliers 1 and 0.5.
        Object[] lOut = Solve(lCI, lCE, new double[2], new double[] {-1}, new double[] {-2});
        assertEquals(1.25, (Double) lOut[0], 1e-12);
        assertArrayEquals(new double[] {1.5, 0.5}, (double[]) lOut[1], 1e-12);
        assertArrayEquals(new double[] {1, 0.5}, (double[]) lOut[2], 1e-12);
        assertArrayEquals(new int[] {0, 1}, (int[]) lOut[3]);
        // x1 - x2 >= -1 holds at the equality's solution (1, 1)
        lOut = Solve(lCI, lCE, new double[2], new double[] {1}, new double[] {-2});
        assertEquals(1.0, (Double) lOut[0], 1e-12);
        assertArrayEquals(new double[] {1, 1}, (double[]) lOut[1], 1e-12);
        assertArrayEquals(new double[] {1}, (double[]) lOut[2], 1e-12);
        assertArrayEquals(new int[] {0}, (int[]) lOut[3]);
    }

    @Test
    void dropsAnInequalityThatBecomesInactive() {
        // min 1/2 |x|^2, x1 >= 1 (most violated, added first) and 0.1 x1 + 0.1 x2 >= 0.3:
        // the optimum (1.5, 1.5) needs only the second, so the first is dropped on the way
        Object[] lOut = Solve(new double[][] {{1, 0.1}, {0, 0.1}}, new double[2][0], new double[2], new double[] {-1, -0.3}, new double[0]);
        assertEquals(2.25, (Double) lOut[0], 1e-12);
        assertArrayEquals(new double[] {1.5, 1.5}, (double[]) lOut[1], 1e-12);
        assertArrayEquals(new double[] {15}, (double[]) lOut[2], 1e-9);
        assertArrayEquals(new int[] {1}, (int[]) lOut[3]);
        assertEquals(3, lOut[4]);
    }

    @Test
    void infeasibleProgramGivesInfiniteObjective() {
        // x1 >= 1 and -x1 >= 0
        Object[] lOut = Solve(new double[][] {{1, -1}, {0, 0}}, new double[2][0], new double[] {1, 1}, new double[] {-1, 0}, new double[0]);
        assertEquals(Double.POSITIVE_INFINITY, (Double) lOut[0]);
        // x1 = 0 and 2 x1 = 1
        lOut = Solve(new double[2][0], new double[][] {{1, 2}, {0, 0}}, new double[2], new double[0], new double[] {0, -1});
        assertEquals(Double.POSITIVE_INFINITY, (Double) lOut[0]);
    }
}
