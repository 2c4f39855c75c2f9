package unnamed;

/**
 * Events of the draw feed (DrawWidgetHolder) and its reward view (DpRewardView).
 */
public interface CardEventListener {
    void onPlaying();

    void onPaused();

    void onPageChanged(int position);

    void onCommentClick();

    void onRewardClick();
}
