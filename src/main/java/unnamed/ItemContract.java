package unnamed;

/** Contract of a content item of a list. */
public interface ItemContract {
}
