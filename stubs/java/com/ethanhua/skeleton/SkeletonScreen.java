// Stands in for the ethanhua Skeleton library's com.ethanhua.skeleton.SkeletonScreen.
package com.ethanhua.skeleton;

/** A placeholder shown while content loads: show() puts it up, hide() brings the content back. */
public interface SkeletonScreen {
    void show();

    void hide();
}
