/*
 * A final subclass of WeatherTimeFactory that declares no members of its own.
 */
package unnamed;

public final class EmptyExtension extends WeatherTimeFactory {
}
