/*
 * A JobComponent that exposes its RainSheetJob parent and can be cancelled with a cause.
 */
package unnamed;

public interface ChildJob extends JobComponent {
    RainSheetJob getParent();

    boolean cancelChild(Throwable cause);
}
