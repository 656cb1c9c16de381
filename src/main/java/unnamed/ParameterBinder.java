/*
 * Acceptor that holds a parameter pair, header, mode and flags fixed at construction. Each accept
 * casts its argument to BindingTarget and calls bind with the pair's two halves followed by the
 * other three values.
 */
package unnamed;

public final class ParameterBinder implements Acceptor {
    public final ParamPair params;
    public final HeaderSpec header;
    public final ModeSpec mode;
    public final int flags;

    public ParameterBinder(final ParamPair params, final HeaderSpec header, final ModeSpec mode, final int flags) {
        super();
        this.params = params;
        this.header = header;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final void accept(final Object o) {
        final BindingTarget bindingTarget = (BindingTarget)o;
        final ParamPair params = this.params;
        bindingTarget.bind(params.first, params.second, this.header, this.mode, this.flags);
    }
}
