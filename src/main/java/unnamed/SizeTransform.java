/*
 * Holds a two-argument suspend function as content; toString reports clip=true whatever the
 * content is.
 */
package unnamed;

public final class SizeTransform {
   public final SuspendFunction2 content;

   public SizeTransform(SuspendFunction2 content) {
      this.content = content;
   }

   @Override
   public final String toString() {
      return "SizeTransform(clip=true)";
   }
}
