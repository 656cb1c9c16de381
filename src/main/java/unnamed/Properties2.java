package unnamed;

@SerializableModel
public final class Properties2 {
    public static final PropertiesCompanion Companion = new PropertiesCompanion();
    public final String observation;
    public final WeatherList weatherList;

    public Properties2(int n, String observation, WeatherList weatherList) {
        // n is a presence bit mask, and both low bits (3) must be set. For example, n = 1 or n = 2
        // reports missing fields, while n = 7 passes.
        if (3 != (n & 3)) {
            SerializationChecks.throwMissingFields(n, 3, Properties2Serializer.INSTANCE.getDescriptor());
            // Reached only if throwMissingFields returns. Throwing null raises
            // NullPointerException.
            throw null;
        }
        this.observation = observation;
        this.weatherList = weatherList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Properties2)) {
            return false;
        }
        Properties2 properties = (Properties2) object;
        if (!ObjectUtils.areEqual(this.observation, properties.observation)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.weatherList, properties.weatherList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only weatherList.items is hashed, so weatherList values that are equal must also have
        // equal items to keep hashCode consistent with equals.
        int result = this.observation.hashCode() * 31;
        return this.weatherList.items.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Properties(observation=" + this.observation + ", weatherList=" + this.weatherList + ")";
    }
}
