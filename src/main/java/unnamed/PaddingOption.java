/*
 * Panel controller fixed to the PADDING option, with an optional setup callback.
 */
package unnamed;

public final class PaddingOption extends PanelController {
    public final PanelOption option;

    public PaddingOption(PanelConfig config, c44 configure) {
        super(PanelDefaults.defaultStyle, config);
        if (configure != null) {
            // This runs before option is assigned, so getOption returns null inside the callback.
            configure.invoke(this);
        }
        this.option = PanelOption.PADDING;
    }

    @Override
    public final PanelOption getOption() {
        return this.option;
    }
}
