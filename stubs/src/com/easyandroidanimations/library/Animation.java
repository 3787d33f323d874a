/*
 * Stand-in for Easy Android Animations (com.easyandroidanimations.library), which no registry
 * serves: the base of its animations.
 */
package com.easyandroidanimations.library;

public abstract class Animation {

    public abstract void animate();
}
