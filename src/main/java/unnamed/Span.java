/*
 * Span keeps two pairs of a point and a vector, first and second, built either from two Host
 * values or by picking screen coordinates through a RenderContext. The orthographic branch shares
 * one view vector between both pairs and picks two points, while the other branch picks two
 * directions from one shared eye point. Afterwards the span can be transformed in place or copied
 * with a transform.
 */
package unnamed;

import annotations.Derived;
import annotations.NotNull;
import annotations.Nullable2;
import geom.Host;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

public class Span {
  public Point3d firstPoint = null;
  public Point3d secondPoint = null;

  public Vector3d firstEnd = null;
  public Vector3d secondEnd = null;

  /**
   * Returns null unless both the first point and first vector are set; only then are they passed
   * to Geometry2.combine.
   */
  public Point3d getFirstSpan() {
    if (this.firstPoint != null && this.firstEnd != null)
      return Geometry2.combine(this.firstPoint, this.firstEnd);

    return null;
  }

  public Point3d getSecondSpan() {
    if (this.secondPoint != null && this.secondEnd != null)
      return Geometry2.combine(this.secondPoint, this.secondEnd);

    return null;
  }

  public Span(@NotNull Host pointSource, @NotNull Host directionSource) {
    this.firstPoint = pointSource.toPoint();
    this.firstEnd = directionSource.toTargetPoint();
  }

  /**
   * With a null context all four fields stay null, so both span getters return null.
   */
  public Span(@Nullable2 RenderContext context, Point2d start, Point2d end, Project2 transform) {
    if (context == null)
      return;
    initialize(context, start, end, transform);
  }

  private void initialize(RenderContext context, Point2d start, Point2d end, Project2 transform) {
    switch (context.getProjection()) {
      case ORTHOGRAPHIC -> {
        Vector3d targetPoint = new Vector3d();
        Vector3d targetPoint2 = new Vector3d();

        context.getViewVectors(targetPoint, new Point3d(), targetPoint2, null);

        this.secondEnd = targetPoint;
        // A separate copy is needed because transform(Matrix4d) changes each vector in place; one
        // shared object would be transformed and normalized twice.
        this.firstEnd = new Vector3d(targetPoint);

        // The start coordinate is optional; when it is null the second pair is left unset in this
        // branch.
        if (start != null)
          this.secondPoint = context.pickPoint((int) start.x, (int) start.y);

        this.firstPoint = context.pickPoint((int) end.x, (int) end.y);
      }

      default -> {
        if (start != null)
          this.secondEnd = context.pickDirection((int) start.x, (int) start.y, (Project2) null);

        this.firstEnd = context.pickDirection((int) end.x, (int) end.y, (Project2) null);

        this.secondPoint = context.getEyePoint(null);
        // Copied for the same reason as the vector above, since points are also transformed in
        // place.
        this.firstPoint = new Point3d(this.secondPoint);
      }
    }

    if (transform != null && transform.isEnabled()) {
      this.firstPoint = Project2.project(this.firstPoint, transform);
      this.secondPoint = Project2.project(this.secondPoint, transform);
      this.firstEnd = Project2.project(this.firstEnd, transform);
      this.secondEnd = Project2.project(this.secondEnd, transform);
    }
  }

  @Derived
  public Span copyTransformed(@Nullable2 Config transformationMatrix) {
    Span span = new Span(Project2.transform(this.firstPoint, transformationMatrix),
            Project2.transform(this.firstEnd, transformationMatrix));
    span.secondPoint = Project2.transform(this.secondPoint, transformationMatrix).toPoint();
    span.secondEnd = Project2.transform(this.secondEnd, transformationMatrix).toTargetPoint();

    return span;
  }

  /**
   * A null matrix leaves the span unchanged and null fields are skipped; vectors are renormalized
   * after the matrix so a scaling matrix does not change their length, while points keep the
   * scaled result.
   */
  public void transform(@Nullable2 Matrix4d transform) {
    if (transform == null)
      return;

    if (firstPoint != null)
      transform.transform(firstPoint);

    if (secondPoint != null)
      transform.transform(secondPoint);

    if (firstEnd != null) {
      transform.transform(firstEnd);
      firstEnd.normalize();
    }

    if (secondEnd != null) {
      transform.transform(secondEnd);
      secondEnd.normalize();
    }
  }
}
