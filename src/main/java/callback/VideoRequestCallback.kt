package callback

/** What the day forecast module asks for a video with; the module's code calls nothing of it. */
interface VideoRequestCallback
