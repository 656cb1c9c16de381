/*
 * Final subclass of CornerTreatment that adds no members; all behaviour is inherited.
 */
package unnamed;

public final class DefaultProviderFactory extends CornerTreatment {}
