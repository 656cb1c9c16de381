/*
 * A token client whose description is a fixed Path2 scope. The constructor passes its other
 * arguments to the superclass and then requires scope, argumentAccessor and taggedDelegate to be
 * non-null.
 */
package unnamed;

public final class ScopedContext extends AbstractTokenClient {
    public final Path2 scope;

    public ScopedContext(Path2 scope, ArgumentAccessor argumentAccessor, TaggedDelegate taggedDelegate, ClientOptions options) {
        super(argumentAccessor, taggedDelegate, options);
        // getClass throws NullPointerException on a null argument. These checks run after the
        // superclass constructor.
        scope.getClass();
        argumentAccessor.getClass();
        taggedDelegate.getClass();
        this.scope = scope;
    }

    @Override
    public final Path2 getDescription() {
        return this.scope;
    }
}
