// Stand-in for the skeleton library (com.ethanhua:skeleton, not on Maven Central): show() puts the placeholder layout in
// the view's place in its parent, hide() puts the view back. Shimmer, angle, colour and duration are not drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final int layoutRes;
    private View skeleton;

    ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        layoutRes = builder.layoutRes;
    }

    @Override
    public void show() {
        if (skeleton != null || !(view.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        parent.addView(skeleton, parent.indexOfChild(view), view.getLayoutParams());
        view.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        if (skeleton == null) return;
        ((ViewGroup) skeleton.getParent()).removeView(skeleton);
        skeleton = null;
        view.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final View view;
        private int layoutRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
