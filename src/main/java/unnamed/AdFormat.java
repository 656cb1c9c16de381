/*
 * Four ad layout constants sharing one static DeepLinkRouter named CODEC.
 */
package unnamed;

public enum AdFormat {
   DEFAULT,
   RECTANGLE,
   BAR,
   INFEED;

   public static final DeepLinkRouter CODEC = new DeepLinkRouter((byte)16);

   AdFormat() {
   }
}
