package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * AAG TemplateCodeDefinition
 * @hide
 */
public final class TemplateCode {
    /**
     * Private so the class cannot be instantiated from outside it.
     */
    private TemplateCode() { }
}
