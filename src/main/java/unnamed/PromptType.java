/*
 * Lists six prompt kinds. NONE is declared last, with ordinal 5.
 */
package unnamed;

public enum PromptType {
    HIDDEN,
    OPINION,
    SETTING,
    CANCEL,
    ERROR,
    NONE;
}
