/*
 * Image source identified by an Android resource id; toString builds
 * AndroidResourceImageProvider(resId= and hands the id and closing parenthesis to
 * StringFormat.appendAndFinish.
 */
package unnamed;

public final class ResourceImageSource implements ImageSource {
   public final int resId;

   public ResourceImageSource(int resId) {
      super();
      this.resId = resId;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AndroidResourceImageProvider");
      builder.append('(');
      builder.append("resId=");
      return StringFormat.appendAndFinish(builder, this.resId, ')');
   }
}
