/*
 * Advances a damped spring in closed form. stepPacked measures position from the rest point offset
 * and uses dampingRatio to choose the overdamped, underdamped or critically damped solution. It
 * evaluates that solution at the elapsed time in seconds and packs the new position and velocity
 * into one long as float bits. All three public fields are read on every call, so changing them
 * affects the next step.
 */
package unnamed;

public final class DampedSpring {
   /**
    * Angular frequency in radians per second, because it multiplies the elapsed time after that
    * time is converted from milliseconds to seconds.
    */
   public double omega;
   public float dampingRatio;
   /**
    * Rest position: displacement is measured from it, and it is added back before the position is
    * packed.
    */
   public float offset;

   // Advances the spring by the elapsed time. The result packs the new position into the high
   // 32 bits and the new velocity into the low 32 bits, both as raw float bits.
   public final long stepPacked(float position, float velocity, long elapsedMillis) {
      float displacement = position - this.offset;
      double time = (double)elapsedMillis / 1000.0D;
      float ratio = this.dampingRatio;
      double ratioSquared = (double)ratio * ratio;
      double omega = this.omega;
      double decay = -ratio * omega;
      double newDisplacement;
      double newVelocity;
      if (ratio > 1.0F) {
         // overdamped
         double spread = Math.sqrt(ratioSquared - 1.0D) * omega;
         double fastRoot = decay + spread;
         double slowRoot = decay - spread;
         double start = (double)displacement;
         // The coefficients make fastCoefficient + slowCoefficient equal the start displacement
         // and fastCoefficient*fastRoot + slowCoefficient*slowRoot equal the start velocity.
         double fastCoefficient = (slowRoot * start - (double)velocity) / (slowRoot - fastRoot);
         double slowCoefficient = start - fastCoefficient;
         double slowExponent = slowRoot * time;
         double slowTerm = Math.exp(slowExponent) * slowCoefficient;
         double fastExponent = time * fastRoot;
         newDisplacement = Math.exp(fastExponent) * fastCoefficient + slowTerm;
         double slowVelocity = Math.exp(slowExponent) * (slowCoefficient * slowRoot);
         double fastVelocity = Math.exp(fastExponent) * (fastCoefficient * fastRoot);
         newVelocity = fastVelocity + slowVelocity;
      } else if (ratio != 1.0F) {
         // underdamped
         double dampedFrequency = Math.sqrt(1.0D - ratioSquared) * omega;
         double start = (double)displacement;
         // This makes the derivative at time zero equal the given velocity; any ratio below one,
         // including zero or negative, takes this branch.
         double sineCoefficient = (-decay * start + (double)velocity) * (1.0D / dampedFrequency);
         double angle = dampedFrequency * time;
         double exponent = time * decay;
         double envelope = Math.exp(exponent);
         double cosineTerm = Math.cos(angle) * start;
         newDisplacement = (Math.sin(angle) * sineCoefficient + cosineTerm) * envelope;
         double velocityEnvelope = Math.exp(exponent);
         double sineTerm = Math.sin(angle) * (-dampedFrequency * start);
         // Product rule: the bracket's derivative times the envelope, plus decay times the new
         // displacement.
         newVelocity = (Math.cos(angle) * (dampedFrequency * sineCoefficient) + sineTerm) * velocityEnvelope + decay * newDisplacement;
      } else {
         // critically damped
         double start = (double)displacement;
         double slope = omega * start + (double)velocity;
         double exponent = -omega * time;
         // Example: omega 10, displacement 1, velocity 0 and 100 ms give slope 10 and linear 2, so
         // displacement is 2*e^-1 ≈ 0.736 and velocity is 10*e^-1 - 10*0.736 ≈ -3.68.
         double linear = time * slope + start;
         newDisplacement = Math.exp(exponent) * linear;
         double decayVelocity = Math.exp(exponent) * linear * -this.omega;
         double slopeVelocity = Math.exp(exponent) * slope;
         newVelocity = slopeVelocity + decayVelocity;
      }

      long positionBits = (long)Float.floatToRawIntBits((float)(newDisplacement + (double)this.offset));
      // Position goes in the high word; the velocity bits are masked to 32 bits so that sign
      // extension of a negative int cannot overwrite the position.
      return (long)Float.floatToRawIntBits((float)newVelocity) & 4294967295L | positionBits << 32;
   }
}
