// Stands in for the ethanhua Skeleton library's RecyclerViewSkeletonScreen: while shown, the
// RecyclerView holds an adapter of `count` placeholder rows (layout `load`); hide() gives it back
// its real adapter. "frozen" keeps the placeholder list from being scrolled or touched.
package com.ethanhua.skeleton;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener blockTouch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder b) {
        recyclerView = b.recyclerView;
        actualAdapter = b.adapter;
        frozen = b.frozen;
        skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = b.inflate(parent);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return b.count;
            }
        };
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // In this stub, frozen only blocks touches with an item touch listener, and hide() removes
        // that listener. The library instead freezes the RecyclerView's layout when it shows the
        // placeholder rows.
        if (frozen) {
            recyclerView.removeOnItemTouchListener(blockTouch);
            recyclerView.addOnItemTouchListener(blockTouch);
        }
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(blockTouch);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder extends Skeleton.Style<Builder> {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private boolean frozen = true;
        private int count = 10;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.adapter = recyclerView.getAdapter();
        }

        /** The real adapter that hide() restores. */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
