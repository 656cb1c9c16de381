/*
 * Writes the sink's value to the receiver's file through its serializer, syncs it to the device
 * and closes the stream, whether the write succeeds or fails.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream

class FileSyncWriter(private val receiver: PolicyFileSource, private val sink: Any?) {
   suspend operator fun invoke() {
      val file = receiver.file

      try {
         val stream = FileOutputStream(file)
         var failure: Throwable? = null

         try {
            receiver.serializer.writeTo(sink, FileSink(stream))
            // Flushes the written bytes to the storage device before the stream is closed and
            // invoke returns.
            stream.fd.sync()
         } catch (e: Throwable) {
            failure = e
            throw e
         } finally {
            // Runs on success and on failure; the caught failure is handed over along with the
            // stream.
            BitmapConverter.closeWithSuppressed(stream, failure)
         }
      } catch (e: FileNotFoundException) {
         // A FileNotFoundException from opening or writing is replaced by what the storage check
         // returns for the file's parent directory.
         throw ComposeUiHelpers.checkStorageAvailability(file.parent, e)
      }
   }
}
