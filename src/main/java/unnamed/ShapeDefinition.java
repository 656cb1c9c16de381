/*
 * Immutable bundle of a corner style, an edge style, a corner size held in a FloatState, and a
 * SizeTransform.
 */
package unnamed;

public final class ShapeDefinition {
  public final CornerStyle cornerTreatment;
  public final EdgeStyle edgeTreatment;
  public final FloatState cornerSize;
  public final SizeTransform shadowTreatment;

  public ShapeDefinition(
      CornerStyle cornerTreatment,
      EdgeStyle edgeTreatment,
      float cornerSize,
      SizeTransform shadowSize) {
    this.cornerTreatment = cornerTreatment;
    this.edgeTreatment = edgeTreatment;
    // Each instance gets its own FloatState built from the given float.
    this.cornerSize = new FloatState(cornerSize);
    this.shadowTreatment = shadowSize;
  }

  public ShapeDefinition(
      CornerStyle cornerTreatment,
      EdgeStyle edgeTreatment) {
    // Defaults to corner size 0 and a new SizeTransform over SizeSpecs.DEFAULT.
    this(cornerTreatment, edgeTreatment, /* cornerSize= */ 0.0F, new SizeTransform(SizeSpecs.DEFAULT));
  }
}
