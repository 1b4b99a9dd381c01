// Stands in for the ethanhua Skeleton library's com.ethanhua.skeleton.Skeleton: binds a loading
// placeholder to a RecyclerView (placeholder rows) or to any view (placeholder in its place).
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** Inflates layout for parent, inside a running ShimmerLayout when shimmer is on. */
    static View inflate(android.view.ViewGroup parent, int layout, boolean shimmer, int color, int angle, int duration) {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
        if (!shimmer) return inflater.inflate(layout, parent, false);
        io.supercharge.shimmerlayout.ShimmerLayout shimmerLayout = new io.supercharge.shimmerlayout.ShimmerLayout(parent.getContext());
        if (color != 0) shimmerLayout.setShimmerColor(androidx.core.content.ContextCompat.getColor(parent.getContext(), color));
        shimmerLayout.setShimmerAngle(angle);
        shimmerLayout.setShimmerAnimationDuration(duration);
        View content = inflater.inflate(layout, parent, false);
        android.view.ViewGroup.LayoutParams lp = content.getLayoutParams();
        shimmerLayout.setLayoutParams(lp);
        shimmerLayout.addView(content, new android.widget.FrameLayout.LayoutParams(lp.width, lp.height));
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
