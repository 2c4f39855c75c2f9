package unnamed;

/** A cover of a ResourcePair. */
public class CoverInfo {
}
