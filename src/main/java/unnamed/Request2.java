/*
 * Immutable HTTP request built from a RetrofitClient builder; newBuilder copies it back so a
 * request can be changed and rebuilt. url is required. The constructor converts the builder's
 * headers with fb5.i, and newBuilder converts them back with fb5.k. toString prints the method,
 * the url, the headers with sensitive values masked, and any tags other than NoTags.
 */
package unnamed;

import java.util.Iterator;

public final class Request2 {
   public final iw4 url;
   public final String method;
   public final SourceResource headers;
   public final TargetResource body;
   public final CoroutineUtils tags;
   /**
    * Not assigned by the constructor, so it starts null.
    */
   public l01 cache;

   public Request2(RetrofitClient builder) {
      iw4 url = (iw4)builder.url;
      // A missing url fails construction with a NullPointerException carrying the message url ==
      // null.
      if (url == null) {
         ThrowHelper.throwNullPointer("url == null");
         throw null;
      } else {
         this.url = url;
         this.method = (String)builder.method;
         ArrayBuilder headers = (ArrayBuilder)builder.headers;
         this.headers = fb5.i(headers);
         this.body = (TargetResource)builder.body;
         this.tags = (CoroutineUtils)builder.tags;
      }
   }

   public final RetrofitClient newBuilder() {
      RetrofitClient builder = new RetrofitClient(0);
      builder.url = this.url;
      builder.method = this.method;
      builder.body = this.body;
      builder.tags = this.tags;
      builder.headers = fb5.k(this.headers);
      return builder;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      builder.append("Request{method=");
      builder.append(this.method);
      builder.append(", url=");
      builder.append(this.url);
      SourceResource headers = this.headers;
      if (headers.size() != 0) {
         builder.append(", headers=[");
         Iterator iterator = headers.iterator();
         int index = 0;

         while (true) {
            ArrayIterator entries = (ArrayIterator)iterator;
            if (!entries.hasNext()) {
               builder.append(']');
               break;
            }

            Object element = entries.next();
            int nextIndex = index + 1;
            // index counts up from 0, so a negative value means it wrapped past Integer.MAX_VALUE;
            // that fails instead of printing.
            if (index < 0) {
               ParcelUtils.throwIndexOverflow();
               throw null;
            }

            HttpHeader header = (HttpHeader)element;
            String name = (String)header.name;
            String value = (String)header.value;
            // The separator goes before every entry except the first, giving headers=[a:1, b:2]
            // for two plain headers.
            if (index > 0) {
               builder.append(", ");
            }

            builder.append(name);
            builder.append(':');
            // Sensitive header values are masked.
            if (HeaderParser.isSensitive(name)) {
               value = "██";
            }

            builder.append(value);
            index = nextIndex;
         }
      }

      NoTags noTags = NoTags.INSTANCE;
      CoroutineUtils tags = this.tags;
      // Tags are printed only when fb5.d reports them different from NoTags.INSTANCE.
      if (!fb5.d(tags, noTags)) {
         builder.append(", tags=");
         builder.append(tags);
      }

      builder.append('}');
      return builder.toString();
   }
}
