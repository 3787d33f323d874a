/*
 * Stand-in for Easy Android Animations' AnimationListener: told when an animation has ended.
 */
package com.easyandroidanimations.library;

public interface AnimationListener {

    void onAnimationEnd(Animation animation);
}
