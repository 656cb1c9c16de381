/*
 * A marker interface extending nl7 whose Companion field points at the shared
 * TutorialNavKeyCompanion instance.
 */
package unnamed;

@kma
public interface LogSource extends nl7 {
    TutorialNavKeyCompanion Companion = TutorialNavKeyCompanion.INSTANCE;
}
