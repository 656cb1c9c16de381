/*
 * Three input modes as a plain enum with no behavior of its own.
 */
package unnamed;

public enum InputMode {
    Default,

    UserInput,

    PreventUserInput;

    private InputMode() {
    }
}
