/*
 * Returns the RadarNoticeSerializer singleton from serializer().
 */
package unnamed;

public final class RadarNoticeCompanion {
    public final KSerializer serializer() {
        return RadarNoticeSerializer.INSTANCE;
    }
}
