package unnamed;

import java.util.ArrayList;
import java.util.List;

import Jama.Matrix;
import java.util.Map;

/**
 * A shape model fitted to measured points (constraints) by least squares: its parameters
 * ({@link #paramValues}), the points it was fitted to and the fit's root-mean-square error
 * ({@link #fitError}). A model says how far a point lies from the shape ({@link #distanceTo}), the
 * residual that distance leaves ({@link #residual}) and the residual's derivatives by each parameter
 * ({@link #partialDerivative}); {@link #setConstraints} then fits the parameters from their current
 * values by damped Gauss-Newton (Levenberg-Marquardt) steps.
 */
public abstract class RouteBase {

    /** The most steps one fit takes. */
    private static final int MAX_ITERATIONS = 200;

    /** A fit stops when a step changes the error by less than this share of it. */
    private static final double TOLERANCE = 1e-12;

    private static final int[] flags = new int[0];

    /** The model's parameters. */
    protected double[] paramValues = new double[0];

    /** The root-mean-square residual of the points the model was last fitted or checked against. */
    protected double fitError = Double.NaN;

    /** Data of the model that is not fitted (null when it has none); handed to the model's functions. */
    protected double[] data;

    private List<Constraint> constraints = new ArrayList<>();
    private short[] weights;
    private double[] distances = new double[0];

    /** The model's type, as items store it. */
    public abstract int getTypeId();

    /** The number of parameters of the model. */
    public int getParamCount() {
        return paramValues.length;
    }

    /** The kind of shape the model fits (0 when it does not say). */
    public int getKind() {
        return 0;
    }

    /** A point of the shape given by parameters: the first three (a centre or a point of the axis). */
    public double[] toPoint(double[] params) {
        return new double[] {params[0], params[1], params[2]};
    }

    /** The distance from a point to the shape's centre (or axis) that its residual is measured on. */
    public abstract double distanceTo(double x, double y, double z, double[] params, double[] data);

    /** How far a point lies off the shape, given its {@link #distanceTo distance}. */
    public abstract double residual(double x, double y, double z, double[] params, double[] data, double distance);

    /** The derivative of a point's residual by one parameter. */
    public abstract double partialDerivative(int paramIndex, double x, double y, double z, double[] params,
            double[] data, double distance);

    /** Makes room for the model's parameters, all 0. */
    protected void initParams(int count) {
        paramValues = new double[count];
    }

    /** The model's parameters (a copy). */
    public double[] getParams() {
        return paramValues.clone();
    }

    /** Sets the model's parameters (copies them). */
    public void setParams(double[] params) {
        paramValues = params.clone();
    }

    /** The root-mean-square residual of the last fit or check (NaN before either). */
    public double getError() {
        return fitError;
    }

    /**
     * Keeps the points the model stands for and measures its error on them, without changing its
     * parameters.
     *
     * @param weights the weight of each point (all 1 when null)
     */
    public void assignConstraints(List<Constraint> points, short[] weights) {
        this.constraints = points != null ? points : new ArrayList<>();
        this.weights = weights;
        this.distances = new double[this.constraints.size()];
        fitError = error(paramValues, distances);
    }

    /**
     * Fits the parameters to the points, starting from their current values.
     *
     * @param weights the weight of each point (all 1 when null)
     * @param distances filled with each point's distance from the fitted shape (its size is the number of points)
     */
    public void setConstraints(List<Constraint> points, short[] weights, double[] distances) {
        this.constraints = points != null ? points : new ArrayList<>();
        this.weights = weights;
        this.distances = distances != null && distances.length == this.constraints.size() ? distances
                : new double[this.constraints.size()];
        fit();
    }

    private double weight(int i) {
        return weights == null || i >= weights.length ? 1.0 : weights[i];
    }

    /** The root-mean-square weighted residual of the points for some parameters; fills their residuals. */
    private double error(double[] params, double[] out) {
        double sum = 0;
        double weightSum = 0;
        for (int i = 0; i < constraints.size(); i++) {
            Constraint c = constraints.get(i);
            double d = distanceTo(c.getX(), c.getY(), c.getZ(), params, data);
            double r = residual(c.getX(), c.getY(), c.getZ(), params, data, d);
            out[i] = r;
            sum += weight(i) * r * r;
            weightSum += weight(i);
        }
        return weightSum > 0 ? Math.sqrt(sum / weightSum) : 0;
    }

    /** Levenberg-Marquardt: solves (J'WJ + lambda diag(J'WJ)) step = -J'Wr and keeps steps that lower the error. */
    private void fit() {
        int n = paramValues.length;
        int m = constraints.size();
        fitError = error(paramValues, distances);
        if (m < n || n == 0) {
            return;
        }
        double lambda = 1e-3;
        for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            Matrix normal = new Matrix(n, n);
            Matrix gradient = new Matrix(n, 1);
            for (int i = 0; i < m; i++) {
                Constraint c = constraints.get(i);
                double d = distanceTo(c.getX(), c.getY(), c.getZ(), paramValues, data);
                double r = residual(c.getX(), c.getY(), c.getZ(), paramValues, data, d);
                double[] row = new double[n];
                for (int j = 0; j < n; j++) {
                    row[j] = partialDerivative(j, c.getX(), c.getY(), c.getZ(), paramValues, data, d);
                }
                double w = weight(i);
                for (int j = 0; j < n; j++) {
                    gradient.set(j, 0, gradient.get(j, 0) + w * row[j] * r);
                    for (int k = 0; k < n; k++) {
                        normal.set(j, k, normal.get(j, k) + w * row[j] * row[k]);
                    }
                }
            }
            boolean improved = false;
            while (lambda < 1e12) {
                Matrix damped = normal.copy();
                for (int j = 0; j < n; j++) {
                    damped.set(j, j, normal.get(j, j) * (1 + lambda) + 1e-15);
                }
                double[] candidate = paramValues.clone();
                try {
                    Matrix step = damped.solve(gradient.times(-1));
                    for (int j = 0; j < n; j++) {
                        candidate[j] += step.get(j, 0);
                    }
                } catch (RuntimeException singular) {
                    lambda *= 10;
                    continue;
                }
                double[] residuals = new double[m];
                double candidateError = error(candidate, residuals);
                if (candidateError < fitError) {
                    double change = fitError - candidateError;
                    paramValues = candidate;
                    fitError = candidateError;
                    System.arraycopy(residuals, 0, distances, 0, m);
                    lambda = Math.max(lambda / 10, 1e-12);
                    improved = change > TOLERANCE * Math.max(candidateError, 1e-300);
                    break;
                }
                lambda *= 10;
            }
            if (!improved) {
                break;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('[');
        for (int i = 0; i < paramValues.length; i++) {
            text.append(i > 0 ? ", " : "").append(paramValues[i]);
        }
        return text.append("] error ").append(fitError).toString();
    }

    /** Flag holder left by the obfuscator: its callers take their working branch while it holds flags. */
    public static int[] lockState() {
        return flags;
    }

    /** Flag holder left by the obfuscator: its callers take their working branch while it holds flags. */
    public static int[] flowFlags() {
        return flags;
    }

    /** The box samples are taken in: minX, minY, minZ, maxX, maxY, maxZ; null for no limit. */
    protected double[] bounds;

    public void setBounds(double[] bounds) {
        this.bounds = bounds == null ? null : bounds.clone();
    }

    public double[] getBounds() {
        return bounds == null ? null : bounds.clone();
    }

    /**
     * Takes the obstacles' points that lie in the bounds, inside one of the included parts and in
     * none of the excluded ones, and fits the model to them (from its parameters when it has them,
     * else from a first {@link #guess}; without one only measuring them).
     *
     * @param included the parts ({@link ShellPart}) the samples must lie in
     * @param excluded the parts ({@link ShellPart}, {@link Waypoint}) they must not lie in, or null
     * @param quiet whether nothing is logged
     * @param startId the id of the first sample
     * @param frame the frame the shells are given in (the points are taken as given)
     * @param layers unused (the obstacles' layers are not split)
     * @param mode unused (every point is looked at)
     */
    public void build(List<Obstacle> obstacles, List<?> included, List<?> excluded, boolean quiet, int startId,
            Config frame, Map<RouteLayer, RouteLayer> layers, int mode) {
        List<Constraint> samples = new ArrayList<>();
        if (obstacles != null) {
            for (Obstacle obstacle : obstacles) {
                Holder holder = obstacle.getHolder();
                if (holder == null || holder.getRouteLayer() == null) {
                    continue;
                }
                for (Constraint c : holder.getRouteLayer().mapPoints(p -> p)) {
                    if (takes(c.getX(), c.getY(), c.getZ(), included, excluded)) {
                        c.setId(String.valueOf(startId + samples.size()));
                        samples.add(c);
                    }
                }
            }
        }
        boolean hasParams = false;
        for (double v : paramValues) {
            hasParams |= v != 0.0;
        }
        if (!hasParams) {
            hasParams = guess(samples);
        }
        if (hasParams && !samples.isEmpty()) {
            setConstraints(samples, null, null);
        } else {
            assignConstraints(samples, null);
        }
        if (!quiet) {
            Log.LOGGER.debug("{} samples in the shells", samples.size());
        }
    }

    /**
     * Gives the model first parameters from samples, for {@link #build}; none by default.
     *
     * @return whether it has parameters now
     */
    protected boolean guess(List<Constraint> samples) {
        return false;
    }

    private boolean takes(double x, double y, double z, List<?> included, List<?> excluded) {
        if (bounds != null && (x < bounds[0] || y < bounds[1] || z < bounds[2] || x > bounds[3] || y > bounds[4]
                || z > bounds[5])) {
            return false;
        }
        boolean inside = included == null || included.isEmpty();
        if (included != null) {
            for (Object part : included) {
                if (((ShellPart) part).contains(x, y, z)) {
                    inside = true;
                    break;
                }
            }
        }
        if (inside && excluded != null) {
            for (Object part : excluded) {
                if (((ShellPart) part).contains(x, y, z)) {
                    return false;
                }
            }
        }
        return inside;
    }

    /** The samples the model was last fitted or measured on. */
    public List<Constraint> getConstraints() {
        return constraints;
    }
}
