package unnamed;

/**
 * The experiments SDK's server environment: Develop asks the API with env=develop and keeps its
 * results under keys ending in "_dev".
 */
public enum Environment {
    Production,
    Develop,
}
