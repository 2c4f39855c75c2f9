package unnamed;

/** A media source of a ResourcePair. */
public class MediaSource {
}
