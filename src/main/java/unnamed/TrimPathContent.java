/*
 * Turns a trim-path shape into live animated content. The constructor copies the hidden flag and
 * type, creates start, end and offset animations from the shape's values, registers them with the
 * layer and listens to each. A change in any of the three is relayed through onValueChanged to
 * every listener added with addListener.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {

  private final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  private final boolean hidden;
  private final ShapeTrimPath.Type type;
  private final KeyframeAnimation<?, Float> end;
  private final KeyframeAnimation<?, Float> start;
  private final KeyframeAnimation<?, Float> offset;

  public TrimPathContent(com.airbnb.lottie.model.layer.BaseLayer layer, ShapeTrimPath trimPath) {
    trimPath.getName();
    hidden = trimPath.isHidden();
    type = trimPath.getType();
    start = trimPath.getStart().createAnimation();
    end = trimPath.getEnd().createAnimation();
    offset = trimPath.getOffset().createAnimation();

    layer.addAnimation(start);
    layer.addAnimation(end);
    layer.addAnimation(offset);

    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);

  }

  ShapeTrimPath.Type getType() {
    return type;
  }

  public KeyframeAnimation<?, Float> getStart() {
    return start;
  }

  public KeyframeAnimation<?, Float> getEnd() {
    return end;
  }

  public KeyframeAnimation<?, Float> getOffset() {
    return offset;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public void onValueChanged() {
    // Indexing by position re-reads size on each pass, so a listener added during notification is
    // also called in the same pass, without a ConcurrentModificationException.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }

  void addListener(KeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }
}
