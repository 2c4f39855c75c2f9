package unnamed;

/** A dialog's buttons; each dialog calls the pair it has and each caller overrides what it handles. */
public interface DialogActionListener {
  default void onStart() {}

  default void onEnd() {}

  default void onAgree() {}

  default void onDisagree() {}

  default void onConfirm() {}

  default void onCancel() {}

  default void onNotVivo() {}
}
