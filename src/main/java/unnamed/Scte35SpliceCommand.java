package unnamed;

/** Base class for SCTE-35 splice commands. */
public abstract class Scte35SpliceCommand implements SpliceCommandBase {

  @Override
  public String toString() {
    // Uses the runtime subclass's simple name, so each command type prints its own name.
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }
}
