/*
 * Builds objects that carry one of three fixed int codes, one each for playing, paused and
 * completed. Each factory creates an instance, passes the position to initialize, whose body is
 * empty so the position is not kept, and then calls the matching setter.
 */
package com.bytedance.sdk.dp.proguard.draw;

class AdActionType {
    //播放状态的类型
    private int type;

    public static AdActionType createPlaying(int position) {
        AdActionType actionType = new AdActionType();
        actionType.initialize(position);
        actionType.setPlaying();
        return actionType;
    }

    public static AdActionType createPaused(int position) {
        AdActionType actionType = new AdActionType();
        actionType.initialize(position);
        actionType.setPaused();
        return actionType;
    }

    public static AdActionType createCompleted(int position) {
        AdActionType actionType = new AdActionType();
        actionType.initialize(position);
        actionType.setCompleted();
        return actionType;
    }

    public void initialize(int pos) {
    }

    /**
     * Returns 0 until a setter has run; each factory always calls exactly one setter.
     */
    public int getType() {
        return type;
    }

    public void setPlaying() {
        this.type = 1870;
    }

    public void setPaused() {
        this.type = 49;
    }

    public void setCompleted() {
        this.type = 1871;
    }
}
