package unnamed;

/**
 * Three no-argument hooks. Callers choose when begin, end and reset run.
 */
public interface TaskController {
    public void begin();
    public void end();
    public void reset();
}
