/*
 * Three output formats; their declaration order fixes their ordinals.
 */
package unnamed;

/**
 * 出力フォーマット
 */
public enum OutputFormat {
    PRETTY,
    DEBUG,
    NONE;

}
