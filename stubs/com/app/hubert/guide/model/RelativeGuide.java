// Stand-in for NewbieGuide's tip placed beside a highlighted view (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
