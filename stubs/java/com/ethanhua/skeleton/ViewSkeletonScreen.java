// Stands in for the ethanhua Skeleton library's ViewSkeletonScreen: while shown, the bound view is
// replaced in its parent by the placeholder layout `load` (same place, same layout params);
// hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final Builder b;
    private View skeletonView;

    private ViewSkeletonScreen(Builder b) {
        this.actualView = b.view;
        this.b = b;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) return;
        skeletonView = Skeleton.inflate(parent, b.load, b.shimmer, b.color, b.angle, b.duration);
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, lp);
    }

    @Override
    public void hide() {
        if (skeletonView == null) return;
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(actualView, index, actualView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private boolean shimmer = true;
        private int angle = 20;
        private int color;
        private int duration = 1000;
        private int load;

        public Builder(View view) {
            this.view = view;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        /** Color resource of the shimmer. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Layout resource of the placeholder. */
        public Builder load(int layout) {
            this.load = layout;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
