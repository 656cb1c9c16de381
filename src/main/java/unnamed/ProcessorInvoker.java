/*
 * One-argument function that casts its input to ClassRef. It forwards the input to processPrimary
 * when kind is 0 and to processSecondary for any other kind.
 */
package unnamed;

public final class ProcessorInvoker implements Lambda1 {
    public final byte kind;
    public final Processor processor;

    public ProcessorInvoker(final Processor processor, final byte kind) {
        super();
        this.kind = kind;
        this.processor = processor;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Processor processor = this.processor;
        final ClassRef className = (ClassRef)o;
        switch (kind) {
            default: {
                // getClass makes a null argument throw before the processor is called.
                className.getClass();
                return processor.processSecondary(className);
            }
            case 0: {
                className.getClass();
                return processor.processPrimary(className);
            }
        }
    }
}
