package TorvaRa;

import RemObjects.Elements.System.VarParameter;

/**
 * Dual active-set method of Goldfarb and Idnani for a strictly convex quadratic program:
 * minimise 1/2 x'Gx + g0'x subject to CE'x + ce0 = 0 and CI'x + ci0 >= 0, with G symmetric positive
 * definite. CE is n x me and CI is n x mi; each column is one constraint.
 * The method starts at the unconstrained minimum -G^-1 g0 and adds violated constraints one at a
 * time, keeping the multipliers of the active inequalities non-negative (dropping an inequality
 * whose multiplier would turn negative), so the objective never decreases. It keeps J = L^-T Q and
 * the upper triangular R, where G = LL' and L^-1 N = Q [R; 0] for the active normals N; adding and
 * dropping a constraint update both by Givens rotations.
 * Constraints are numbered equalities first: k < me is column k of CE, k >= me column k - me of CI.
 */
public class DualQP {
    // Relative tolerances: a normal whose part outside the active normals is below DEP is taken as
    // dependent on them; a constraint is violated when its slack is below -VIOL times its scale.
    static final double DEP = 1e-20;
    static final double VIOL = 1e-9;

    /**
     * Solves the program and sets objective (Double), solution (double[] x), multipliers and active
     * (double[] and int[], one entry per active constraint, in the same order; equalities come first)
     * and iterations (Integer, the number of primal and dual steps taken, equality steps included).
     * An equality that depends on earlier ones and holds is skipped. An infeasible program (a violated
     * constraint that no step can satisfy) sets the objective to positive infinity; the solution,
     * multipliers and active set are then those reached before the stop.
     */
    public static void DualOpt(double[][] G, double[][] CI, double[][] CE, double[] g0, double[] ci0, double[] ce0,
            VarParameter objective, VarParameter solution, VarParameter multipliers, VarParameter active,
            VarParameter iterations) {
        int n = g0.length;
        int me = ce0.length;
        int m = me + ci0.length;
        // Cholesky factor G = LL', then J = L^-T (upper triangular), so that G^-1 = JJ'
        double[][] L = new double[n][n];
        for (int i = 0; i < n; i++)
            for (int j = 0; j <= i; j++) {
                double lSum = G[i][j];
                for (int k = 0; k < j; k++)
                    lSum -= L[i][k]*L[j][k];
                if (i > j)
                    L[i][j] = lSum/L[j][j];
                else if (lSum > 0)
                    L[i][i] = Math.sqrt(lSum);
                else
                    throw new IllegalArgumentException("DualOpt: G is not positive definite");
            }
        double[][] J = new double[n][n];
        for (int c = 0; c < n; c++)
            for (int i = c; i < n; i++) {
                double lSum = i == c ? 1 : 0;
                for (int k = c; k < i; k++)
                    lSum -= L[i][k]*J[c][k];
                J[c][i] = lSum/L[i][i];
            }
        double[][] R = new double[n][n];
        double[] d = MulT(J, g0);
        double[] x = new double[n];
        for (int i = 0; i < n; i++)
            for (int j = 0; j < n; j++)
                x[i] -= J[i][j]*d[j];
        int[] lActive = new int[n + 1];
        double[] u = new double[n + 1];
        double[] z = new double[n];
        double[] r = new double[n];
        int q = 0;
        int lIter = 0;
        boolean lFeasible = true;
        for (int lNext = 0; lFeasible; ) {
            // next constraint: the equalities in order, then the most violated inequality
            int p = -1;
            if (lNext < me)
                p = lNext++;
            else {
                double lWorst = 0;
                for (int k = me; k < m; k++) {
                    double lSlack = Slack(CI, CE, ci0, ce0, me, k, x);
                    if (lSlack < -VIOL*Scale(CI, CE, ci0, ce0, me, k, x) && lSlack < lWorst && IndexOf(lActive, q, k) < 0) {
                        lWorst = lSlack;
                        p = k;
                    }
                }
                if (p < 0)
                    break;
            }
            double[] np = Normal(CI, CE, me, p);
            u[q] = 0;
            for (boolean lAdded = false; !lAdded && lFeasible; ) {
                lIter++;
                d = MulT(J, np);
                // z = J2 d2 is the primal step direction, r = R^-1 d1 the negative dual step direction
                double lZn = 0;
                double lDd = 0;
                for (int j = 0; j < n; j++) {
                    lDd += d[j]*d[j];
                    if (j >= q)
                        lZn += d[j]*d[j];
                }
                for (int i = 0; i < n; i++) {
                    z[i] = 0;
                    for (int j = q; j < n; j++)
                        z[i] += J[i][j]*d[j];
                }
                for (int j = q - 1; j >= 0; j--) {
                    r[j] = d[j];
                    for (int k = j + 1; k < q; k++)
                        r[j] -= R[j][k]*r[k];
                    r[j] /= R[j][j];
                }
                double lSlack = Slack(CI, CE, ci0, ce0, me, p, x);
                // full step t2 makes p hold; partial step t1 brings the first active inequality's multiplier to 0
                double t2 = lZn > DEP*lDd ? -lSlack/lZn : Double.POSITIVE_INFINITY;
                double t1 = Double.POSITIVE_INFINITY;
                int lDrop = -1;
                for (int j = 0; j < q; j++)
                    if (lActive[j] >= me && r[j] > 0 && u[j]/r[j] < t1) {
                        t1 = u[j]/r[j];
                        lDrop = j;
                    }
                if (p < me && t2 == Double.POSITIVE_INFINITY) {
                    // dependent equality: redundant if it holds, otherwise the program is infeasible
                    lFeasible = Math.abs(lSlack) <= VIOL*Scale(CI, CE, ci0, ce0, me, p, x);
                    break;
                }
                double t = Math.min(t1, t2);
                if (t == Double.POSITIVE_INFINITY) {
                    // no primal step satisfies p and no dual step is bounded: infeasible
                    lFeasible = false;
                    break;
                }
                for (int j = 0; j < q; j++)
                    u[j] -= t*r[j];
                u[q] += t;
                if (t2 < Double.POSITIVE_INFINITY)
                    for (int i = 0; i < n; i++)
                        x[i] += t*z[i];
                if (t == t2) {
                    // add p: rotate d[q + 1..] to zero; d[0..q] becomes the new column of R
                    for (int j = n - 1; j > q; j--)
                        if (d[j] != 0) {
                            double h = Math.hypot(d[j - 1], d[j]);
                            Rotate(J, null, j - 1, d[j - 1]/h, d[j]/h);
                            d[j - 1] = h;
                            d[j] = 0;
                        }
                    for (int j = 0; j <= q; j++)
                        R[j][q] = d[j];
                    lActive[q++] = p;
                    lAdded = true;
                } else {
                    // drop lDrop: remove its column of R and restore the triangle
                    for (int j = lDrop; j < q; j++) {
                        lActive[j] = lActive[j + 1];
                        u[j] = u[j + 1];
                        if (j < q - 1)
                            for (int i = 0; i <= j + 1; i++)
                                R[i][j] = R[i][j + 1];
                    }
                    q--;
                    for (int j = lDrop; j < q; j++) {
                        double h = Math.hypot(R[j][j], R[j + 1][j]);
                        Rotate(J, R, j, R[j][j]/h, R[j + 1][j]/h);
                    }
                }
            }
        }
        double lObjective = Double.POSITIVE_INFINITY;
        if (lFeasible) {
            lObjective = 0;
            for (int i = 0; i < n; i++) {
                lObjective += g0[i]*x[i];
                for (int j = 0; j < n; j++)
                    lObjective += 0.5*x[i]*G[i][j]*x[j];
            }
        }
        objective.Value = lObjective;
        solution.Value = x;
        multipliers.Value = java.util.Arrays.copyOf(u, q);
        active.Value = java.util.Arrays.copyOf(lActive, q);
        iterations.Value = lIter;
    }

    /**
     * Givens rotation (c, s) of columns j, j + 1 of J and, when aR is given, of rows j, j + 1 of aR.
     */
    static void Rotate(double[][] J, double[][] aR, int j, double c, double s) {
        for (double[] lRow : J) {
            double a = lRow[j];
            lRow[j] = c*a + s*lRow[j + 1];
            lRow[j + 1] = -s*a + c*lRow[j + 1];
        }
        if (aR != null)
            for (int k = j; k < aR.length; k++) {
                double a = aR[j][k];
                aR[j][k] = c*a + s*aR[j + 1][k];
                aR[j + 1][k] = -s*a + c*aR[j + 1][k];
            }
    }

    static double[] MulT(double[][] J, double[] aVector) {
        double[] Result = new double[aVector.length];
        for (int j = 0; j < aVector.length; j++)
            for (int i = 0; i < aVector.length; i++)
                Result[j] += J[i][j]*aVector[i];
        return Result;
    }

    static double[] Normal(double[][] CI, double[][] CE, int me, int k) {
        double[] Result = new double[CE.length];
        for (int i = 0; i < Result.length; i++)
            Result[i] = k < me ? CE[i][k] : CI[i][k - me];
        return Result;
    }

    static double Slack(double[][] CI, double[][] CE, double[] ci0, double[] ce0, int me, int k, double[] x) {
        double Result = k < me ? ce0[k] : ci0[k - me];
        double[] lNormal = Normal(CI, CE, me, k);
        for (int i = 0; i < x.length; i++)
            Result += lNormal[i]*x[i];
        return Result;
    }

    /**
     * The size of the terms summed in the slack, against which its rounding is judged.
     */
    static double Scale(double[][] CI, double[][] CE, double[] ci0, double[] ce0, int me, int k, double[] x) {
        double Result = Math.abs(k < me ? ce0[k] : ci0[k - me]);
        double[] lNormal = Normal(CI, CE, me, k);
        for (int i = 0; i < x.length; i++)
            Result += Math.abs(lNormal[i]*x[i]);
        return Result;
    }

    static int IndexOf(int[] aArray, int aCount, int aValue) {
        int Result = -1;
        for (int i = 0; i < aCount && Result < 0; i++)
            if (aArray[i] == aValue)
                Result = i;
        return Result;
    }
}
