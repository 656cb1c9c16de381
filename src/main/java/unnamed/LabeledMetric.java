/*
 * Named metric with two NamedCounters, one under the name and one under the name plus " maximum".
 * toString returns only the name.
 */
package unnamed;

public final class LabeledMetric implements MetricSource {
   public final String name;
   public final NamedCounter value;
   public final NamedCounter maximum;

   public LabeledMetric(final String name) {
      this.name = name;
      value = new NamedCounter(name);
      maximum = new NamedCounter(name.concat(" maximum"));
   }

   @Override
   public final String toString() {
      return name;
   }
}
