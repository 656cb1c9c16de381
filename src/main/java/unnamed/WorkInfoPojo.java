/*
 * Immutable record of one unit of work, which toWorkInfo turns into a WorkInfoSnapshot. equals,
 * hashCode and toString cover all eighteen fields. The conversion takes the first progress entry
 * and parses id as a UUID. It copies the tags into a set and builds period information only for a
 * nonzero interval. It computes a next schedule time only for ENQUEUED work.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class WorkInfoPojo {
   public final String id;
   public final WorkState state;
   public final WorkData output;
   public final long initialDelay;
   public final long intervalDuration;
   public final long flexDuration;
   public final WorkConstraints constraints;
   public final int runAttemptCount;
   public final BackoffPolicyKind backoffPolicy;
   public final long backoffDelayDuration;
   public final long lastEnqueueTime;
   public final int periodCount;
   public final int generation;
   public final long nextScheduleTimeOverride;
   /**
    * Holds the stopReason constructor argument; toString prints it as stopReason.
    */
   public final int o;
   /**
    * Holds the tags list; toWorkInfo turns it into a set.
    */
   public final List p;
   public final String workerClassName;
   /**
    * toWorkInfo reads only the first element; an empty list gives WorkData.EMPTY.
    */
   public final List progress;

   public WorkInfoPojo(String id, WorkState state, WorkData output, long initialDelay, long intervalDuration, long flexDuration, WorkConstraints constraints, int runAttemptCount, BackoffPolicyKind backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, List tags, String workerClassName, List progress) {
      // Null checks apply only to id, output and workerClassName; the other reference arguments
      // are stored without a check.
      id.getClass();
      output.getClass();
      workerClassName.getClass();
      this.id = id;
      this.state = state;
      this.output = output;
      this.initialDelay = initialDelay;
      this.intervalDuration = intervalDuration;
      this.flexDuration = flexDuration;
      this.constraints = constraints;
      this.runAttemptCount = runAttemptCount;
      this.backoffPolicy = backoffPolicy;
      this.backoffDelayDuration = backoffDelayDuration;
      this.lastEnqueueTime = lastEnqueueTime;
      this.periodCount = periodCount;
      this.generation = generation;
      this.nextScheduleTimeOverride = nextScheduleTimeOverride;
      this.o = stopReason;
      this.p = tags;
      this.workerClassName = workerClassName;
      this.progress = progress;
   }

   public final WorkInfoSnapshot toWorkInfo() {
      List progress = this.progress;
      WorkData progressData = !progress.isEmpty() ? (WorkData)progress.get(0) : WorkData.EMPTY;
      // UUID.fromString throws IllegalArgumentException when id is not in UUID form.
      UUID uuid = UUID.fromString(this.id);
      uuid.getClass();
      List tags = this.p;
      // Duplicate tags collapse into one, and the list order is not kept.
      HashSet tagSet = new HashSet<>(tags);
      long intervalDuration = this.intervalDuration;
      // Any nonzero interval, negative included, counts as periodic. For example, 900000 gives
      // sign 1 and PeriodInfo(900000, flexDuration), while 0 gives a null periodInfo.
      int intervalSign = intervalDuration < 0L ? -1 : intervalDuration == 0L ? 0 : 1;
      PeriodInfo periodInfo;
      if (intervalSign != 0) {
         long flexDuration = this.flexDuration;
         periodInfo = new PeriodInfo(intervalDuration, flexDuration);
      } else {
         periodInfo = null;
      }

      WorkState state = this.state;
      int runAttemptCount = this.runAttemptCount;
      long initialDelay = this.initialDelay;
      WorkState enqueued = WorkState.ENQUEUED;
      long nextScheduleTime;
      if (state == enqueued) {
         MultiDelegate companion = WorkSpecRecord.companion;
         boolean backedOff;
         // Backed-off means enqueued with at least one earlier attempt. For example,
         // runAttemptCount 2 gives true and 0 gives false.
         if (state == enqueued && runAttemptCount > 0) {
            backedOff = true;
         } else {
            backedOff = false;
         }

         boolean periodic = intervalSign != 0;
         long flexDuration = this.flexDuration;
         long scheduleOverride = this.nextScheduleTimeOverride;
         // Passes every scheduling input, including the override, to the calculator. periodic here
         // is the same nonzero-interval test used for periodInfo.
         nextScheduleTime = ScheduleCalculator.calculateNextRunTime(backedOff, runAttemptCount, this.backoffPolicy, this.backoffDelayDuration, this.lastEnqueueTime, this.periodCount, periodic, initialDelay, flexDuration, intervalDuration, scheduleOverride);
      } else {
         // Work that is not ENQUEUED gets Long.MAX_VALUE as its next schedule time.
         nextScheduleTime = Long.MAX_VALUE;
      }

      int stopReason = this.o;
      String workerClassName = this.workerClassName;
      WorkData output = this.output;
      int generation = this.generation;
      WorkConstraints constraints = this.constraints;
      return new WorkInfoSnapshot(uuid, state, tagSet, output, progressData, runAttemptCount, generation, constraints, initialDelay, periodInfo, nextScheduleTime, stopReason, workerClassName);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof WorkInfoPojo) {
            WorkInfoPojo that = (WorkInfoPojo)other;
            // Enums and primitives are compared with ==. id, output and workerClassName use
            // areEqual, and constraints, tags and progress use equals. So two records are equal
            // only if every field matches.
            if (Intrinsics.areEqual(this.id, that.id) && this.state == that.state && Intrinsics.areEqual(this.output, that.output) && this.initialDelay == that.initialDelay && this.intervalDuration == that.intervalDuration && this.flexDuration == that.flexDuration && this.constraints.equals(that.constraints) && this.runAttemptCount == that.runAttemptCount && this.backoffPolicy == that.backoffPolicy && this.backoffDelayDuration == that.backoffDelayDuration && this.lastEnqueueTime == that.lastEnqueueTime && this.periodCount == that.periodCount && this.generation == that.generation && this.nextScheduleTimeOverride == that.nextScheduleTimeOverride && this.o == that.o && this.p.equals(that.p) && Intrinsics.areEqual(this.workerClassName, that.workerClassName) && this.progress.equals(that.progress)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Folds the fields with multiplier 31 in the same order as equals. The progress hash is
      // added last without a multiplier, so records that are equal always get the same hash.
      int idHash = this.id.hashCode() * 31;
      int stateHash = (this.state.hashCode() + idHash) * 31;
      int durationHash = StringFormat.hashLong(StringFormat.hashLong(StringFormat.hashLong((this.output.hashCode() + stateHash) * 31, 31, this.initialDelay), 31, this.intervalDuration), 31, this.flexDuration);
      int constraintsHash = (this.constraints.hashCode() + durationHash) * 31;
      int attemptHash = StringFormat.hashInt(this.runAttemptCount, constraintsHash, 31);
      int backoffHash = StringFormat.hashLong(StringFormat.hashLong((this.backoffPolicy.hashCode() + attemptHash) * 31, 31, this.backoffDelayDuration), 31, this.lastEnqueueTime);
      int periodHash = StringFormat.hashInt(this.periodCount, backoffHash, 31);
      int scheduleHash = StringFormat.hashLong(StringFormat.hashInt(this.generation, periodHash, 31), 31, this.nextScheduleTimeOverride);
      int tagsHash = HashMixer.hashString(HashMixer.hashWith(StringFormat.hashInt(this.o, scheduleHash, 31), 31, this.p), this.workerClassName, 31);
      return this.progress.hashCode() + tagsHash;
   }

   @Override
   public final String toString() {
      // The o and p fields are printed under the labels stopReason and tags.
      return "WorkInfoPojo(id=" + this.id + ", state=" + this.state + ", output=" + this.output + ", initialDelay=" + this.initialDelay + ", intervalDuration=" + this.intervalDuration + ", flexDuration=" + this.flexDuration + ", constraints=" + this.constraints + ", runAttemptCount=" + this.runAttemptCount + ", backoffPolicy=" + this.backoffPolicy + ", backoffDelayDuration=" + this.backoffDelayDuration + ", lastEnqueueTime=" + this.lastEnqueueTime + ", periodCount=" + this.periodCount + ", generation=" + this.generation + ", nextScheduleTimeOverride=" + this.nextScheduleTimeOverride + ", stopReason=" + this.o + ", tags=" + this.p + ", workerClassName=" + this.workerClassName + ", progress=" + this.progress + ")";
   }
}
