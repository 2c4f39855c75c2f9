package unnamed;

public interface DialogActionListener {
  void onStart();

  void onEnd();
}
