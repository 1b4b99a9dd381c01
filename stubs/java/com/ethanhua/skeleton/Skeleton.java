// Stands in for the ethanhua Skeleton library's com.ethanhua.skeleton.Skeleton: binds a loading
// placeholder to a RecyclerView (placeholder rows) or to any view (placeholder in its place).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** How a placeholder looks; B is the builder that is handed back. */
    public abstract static class Style<B extends Style<B>> {
        private boolean shimmer = true;
        private int angle = 20;
        private int color;
        private int duration = 1000;
        private int load;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return self();
        }

        public B angle(int angle) {
            this.angle = angle;
            return self();
        }

        /** Color resource of the shimmer. */
        public B color(int color) {
            this.color = color;
            return self();
        }

        public B duration(int duration) {
            this.duration = duration;
            return self();
        }

        /** Layout resource of the placeholder. */
        public B load(int layout) {
            this.load = layout;
            return self();
        }

        /** Inflates the placeholder for parent, inside a running ShimmerLayout when shimmer is on. */
        View inflate(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (!shimmer) return inflater.inflate(load, parent, false);
            ShimmerLayout shimmerLayout = new ShimmerLayout(parent.getContext());
            if (color != 0) shimmerLayout.setShimmerColor(ContextCompat.getColor(parent.getContext(), color));
            shimmerLayout.setShimmerAngle(angle);
            shimmerLayout.setShimmerAnimationDuration(duration);
            View content = inflater.inflate(load, parent, false);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            shimmerLayout.setLayoutParams(lp);
            shimmerLayout.addView(content, new FrameLayout.LayoutParams(lp.width, lp.height));
            shimmerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    shimmerLayout.startShimmerAnimation();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    shimmerLayout.stopShimmerAnimation();
                }
            });
            return shimmerLayout;
        }
    }
}
