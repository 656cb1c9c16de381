/*
 * Gives access to one file path through a delegate file system, opening its content at most once.
 * A single lock guards closed and cachedSource: getRoot and getSource throw
 * IllegalStateException("closed") after close, and getSource creates the buffered source on first
 * call and returns that same object afterwards. close marks the object closed, then closes the
 * cached source and the optional closeable.
 */
package unnamed;

public final class ZipFileSystem implements SourceHandle {
   public final FilePath zipPath;
   public final FileSystemProvider delegateFileSystem;
   public final String entryName;
   public final AutoCloseable closeable;
   public final Object lock = new Object();
   public BufferedByteSource cachedSource;
   public boolean closed;

   public ZipFileSystem(FilePath zipPath, FileSystemProvider delegateFileSystem, String entryName, AutoCloseable closeable) {
      this.zipPath = zipPath;
      this.delegateFileSystem = delegateFileSystem;
      this.entryName = entryName;
      this.closeable = closeable;
   }

   @Override
   public final FilePath getRoot() {
      FilePath path;
      synchronized (this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
         path = this.zipPath;
      }
      return path;
   }

   // Opens the source once and hands out the same buffered instance afterwards.
   @Override
   public final ByteSource getSource() {
      BufferedByteSource source;
      synchronized (this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
         source = this.cachedSource;
         if (source == null) {
            // The delegate's source for zipPath is wrapped by WeatherUtils.buffer and stored
            // before being returned.
            return this.cachedSource = WeatherUtils.buffer(this.delegateFileSystem.source(this.zipPath));
         }
      }
      return source;
   }

   @Override
   public final void close() {
      synchronized (this.lock) {
         // Set first, so later getRoot and getSource calls fail even if closing a resource throws.
         this.closed = true;
         BufferedByteSource source = this.cachedSource;
         if (source != null) {
            try {
               // Checked exceptions from closing are swallowed; a RuntimeException propagates and
               // skips closing the closeable.
               source.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
            }
         }
         AutoCloseable closeable = this.closeable;
         if (closeable != null) {
            try {
               HashUtils.closeResource(closeable);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
            }
         }
      }
   }

   @Override
   public final FileSystemProvider getFileSystem() {
      return this.delegateFileSystem;
   }

   @Override
   public final Helpers getMetadataOrNull() {
      // Returns null on every call.
      return null;
   }
}
