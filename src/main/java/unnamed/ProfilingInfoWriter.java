/*
 * A Consumer called with an integer trigger. It decides whether a heap dump was generated: either
 * forced is set, or, for trigger 7 only, a profiling-directory file is newer than the session
 * start. It then builds a trigger record from the trigger, the collection flag and that result,
 * encodes it with ReportEncoding.ENCODER, and writes it as the session file
 * "profiling-manager-info". An IOException from encoding or writing ends the call without output.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

public final class ProfilingInfoWriter implements Consumer {
  public final ActivityDetailBinding profilingConfig;

  public final boolean forced;

  public final File profilingDir;

  public final String sessionId;

  public final boolean heapDumpCollectionEnabled;

  public ProfilingInfoWriter(
      ActivityDetailBinding profilingConfig,
      boolean forced,
      File profilingDir,
      String sessionId,
      boolean heapDumpCollectionEnabled) {
    this.profilingConfig = profilingConfig;
    this.forced = forced;
    this.profilingDir = profilingDir;
    this.sessionId = sessionId;
    this.heapDumpCollectionEnabled = heapDumpCollectionEnabled;
  }

  @Override
  public final void accept(Object o) {
    Integer trigger = (Integer) o;
    ErrorViewBinding fileStore = ((ReportStore) this.profilingConfig.target).fileStore;
    boolean heapDumpGenerated = this.forced;
    // The directory is scanned only for trigger 7, and only when forced is false. When forced is
    // set, no scan is made.
    if (!heapDumpGenerated && trigger == 7)
      heapDumpGenerated =
          hasHeapDump(
            this.profilingDir,
            this.sessionId,
            fileStore);
    Log.isLoggable("FirebaseCrashlytics", 3);
    HeapDumpOptionsBuilder options = new HeapDumpOptionsBuilder(0);
    options.setTrigger(trigger);
    options.setHeapDumpCollectionEnabled(this.heapDumpCollectionEnabled);
    options.setHeapDumpGenerated(heapDumpGenerated);
    ProfilingTrigger profilingTrigger = options.build();
    ProfilingManagerInfo profilingInfo = new ProfilingManagerInfo(profilingTrigger);
    try {
      String profilingInfoJson = ReportEncoding.ENCODER.encode(profilingInfo);
      ReportStore.writeText(fileStore.sessionFile(this.sessionId, "profiling-manager-info"), profilingInfoJson);
    } catch (IOException ex) {}
  }

  // Whether the profiling directory holds a matching file modified since the session started.
  private static boolean hasHeapDump(File profilingDir, String sessionId, ErrorViewBinding fileStore) {
    // The session start time is the last-modified time of the session's "start-time" file.
    // File.lastModified returns 0 for a missing file, so any matching file then counts as newer.
    long sessionStartTime = fileStore.sessionFile(sessionId, "start-time").lastModified();
    File heapDumpDir = new File(profilingDir, "profiling");
    boolean hasHeapDump;
    if (heapDumpDir.exists() && heapDumpDir.isDirectory()) {
      // Only files accepted by the selector-2 filter are considered. listFiles returns null on an
      // I/O error, and that case is treated like an empty directory.
      File[] files = heapDumpDir.listFiles(new ProfileFileFilter((byte) 2));
      if (files != null && files.length != 0) {
        hasHeapDump = Arrays.stream(files).anyMatch(new NewerThanPredicate(sessionStartTime));
      } else {
        Log.isLoggable("FirebaseCrashlytics", 3);
        hasHeapDump = false;
      }
    } else {
      Log.isLoggable("FirebaseCrashlytics", 3);
      hasHeapDump = false;
    }
    return hasHeapDump;
  }
}
