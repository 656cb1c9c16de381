/*
 * Stateless source definition backed by SourceDefaults.DEFAULT. It makes a new
 * DefaultSourceHandler on every call and builds a spec holding one group with one entry, taken
 * from the base's primary and secondary values.
 */
package unnamed;

import java.util.List;

public final class ForecastSource implements SourceDefinition {
    /**
     * Nine zero counts, built once and shared by all instances.
     */
    public static final List zeroCounts = vg1.B(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
    public final SourceBase source = SourceDefaults.DEFAULT;

    static {
        vg1.B(new Integer[]{2, 1, 0, 2, 1, 0, 2, 1, 0});
    }

    public ForecastSource() {
    }

    @Override
    public final SourceHandler newHandler() {
        return new DefaultSourceHandler();
    }

    @Override
    public final SourceSpec buildSpec() {
        SourceBase base = this.source;
        SpecEntry entry = new SpecEntry(base.primary(), base.secondary());
        // The second spec argument is the shared p53.a value.
        return new SourceSpec(vg1.A(new SpecGroup(vg1.A(entry))), p53.a);
    }

    @Override
    public final SourceBase getSource() {
        return this.source;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality by type alone matches the constant hashCode, since every instance holds the
        // same default source.
        return obj instanceof ForecastSource;
    }

    @Override
    public final int hashCode() {
        return 40;
    }
}
