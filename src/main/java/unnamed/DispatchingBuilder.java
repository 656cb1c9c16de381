package unnamed;

/**
 * Text sink that turns each append into an AppendTextEvent for a StateContainer, and wraps that
 * container's state in a TextSnapshot on build.
 */
public interface DispatchingBuilder extends TextSink {

  @Override
  default void append(String text) {
    getDispatcher().dispatch(new AppendTextEvent(text));
  }

  default TextSnapshot build() {
    return new TextSnapshot(getDispatcher().state);
  }

  StateContainer getDispatcher();

  DispatchingBuilder withOptions();
}
