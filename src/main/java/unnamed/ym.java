/*
 * java.util.logging Handler that writes each record to Android Log under a tag from xm.b, or
 * fab.A0(23, loggerName) when no tag is mapped; close and flush do nothing.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class ym extends Handler {
   public static final ym a = new ym();

   @Override
   public final void close() {
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void publish(LogRecord record) {
      CopyOnWriteArraySet loggerSet = xm.a;
      String loggerName = record.getLoggerName();
      int level = gy6.h(record);
      String message = record.getMessage();
      Throwable thrown = record.getThrown();
      String tag = (String)xm.b.get(loggerName);
      if(tag == null) {
         tag = fab.A0(23, loggerName);
      }

      if(Log.isLoggable(tag, level)) {
         if(thrown != null) {
            // The stack trace follows the message after a newline and is split along with it.
            message = new StringBuilder(message).append('\n').append(Log.getStackTraceString(thrown)).toString();
         }

         int length = message.length();
         int start = 0;

         // Split the message at line breaks and into chunks of at most 4000 characters.
         while(start < length) {
            int lineEnd = fab.b0(message, '\n', start, 4);
            if(lineEnd == -1) {
               lineEnd = length;
            }

            while(true) {
               int end = Math.min(lineEnd, start + 4000);
               Log.println(level, tag, message.substring(start, end));
               if(end >= lineEnd) {
                  start = end + 1;
                  break;
               }

               start = end;
            }
         }
      }
   }
}
