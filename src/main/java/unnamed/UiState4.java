/*
 * Value object pairing a KafunSection with a channelId fixed at "107kafun", so two states differ
 * only by config. equals compares config with Intrinsics.areEqual and channelId with equals;
 * hashCode is config's hash times 31 plus channelId's.
 */
package unnamed;

public final class UiState4 {
  public final KafunSection config;
  public final String channelId;

  public UiState4(KafunSection config) {
    this.config = (KafunSection)config;
    this.channelId = "107kafun";
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UiState4) {
        UiState4 state = (UiState4)other;
        if (Intrinsics.areEqual(config, state.config) && this.channelId.equals(state.channelId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.config.hashCode() * 31;
    return this.channelId.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "UiState(config=" + config + ", channelId=" + channelId + ")";
  }
}
