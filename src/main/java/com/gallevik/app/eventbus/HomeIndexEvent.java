/*
 * Carries an int index whose getter clamps it into 0 to 3 and writes the clamped value back, so 7
 * reads as 3 and -2 as 0.
 */
package com.gallevik.app.eventbus;

public class HomeIndexEvent {

    public HomeIndexEvent(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        if (index < 0) {
            index = 0;
        }
        if (index > 3) {
            index = 3;
        }
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
