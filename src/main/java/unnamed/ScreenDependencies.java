package unnamed;

/**
 * Supplies a screen's DrawableLayer renderer and ImageRequest settings.
 */
public interface ScreenDependencies {

  DrawableLayer getRenderer();

  ImageRequest getSettings();
}
