package unnamed;

/** Binds one item's views; AdapterItemFactory creates one per view type. */
public interface ItemViewBinder {
}
