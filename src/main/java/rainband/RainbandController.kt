package rainband

/** The rainband message's views, held once its stub is inflated (its close button hides it). */
class RainbandController
