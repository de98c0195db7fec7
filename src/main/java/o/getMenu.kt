/*
 * Animates a vector by giving each component index its own animation from anims and writing the
 * per-index results into an output vector. Value, velocity and end velocity each have their own
 * output vector. Each is created on the first call of its method and then reused and overwritten
 * by later calls, so a returned vector changes when that method runs again. Duration is the
 * largest per-index duration.
 */
package o

import androidx.compose.animation.core.AnimationVector

class getMenu<V : AnimationVector> : getLogo<V> {

    /**
     * Gives the animation for each component index; every loop asks it for each index from 0 up to
     * the component count.
     */
    private val anims: ComponentAnimations

    /**
     * Cached output vector for read; null until the first call, which builds it from initialValue.
     */
    private var valueVector: V? = null
    /**
     * Cached output vectors for the velocity methods; both are built from initialVelocity on their
     * first call.
     */
    private var velocityVector: V? = null
    private var endVelocityVector: V? = null

    constructor(anims: ComponentAnimations) {
        this.anims = anims
    }

    // Uses the same animation for every dimension
    constructor(anim: shouldLayout) : this(object : ComponentAnimations {
        override fun get(index: Int): shouldLayout {
            return anim
        }
    })

    /**
     * Always reports false, whatever the per-index animations are.
     */
    override fun IconCompatParcelizer(): Boolean = false

    override fun read(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        if (valueVector == null) {
            valueVector = initialValue.RemoteActionCompatParcelizer() as V
        }
        // The loop bound comes from the cached vector, so later inputs are walked using the
        // component count of the first call's vector.
        for (i in 0 until valueVector!!.AudioAttributesCompatParcelizer()) {
            valueVector!!.read(i, anims.get(i).IconCompatParcelizer(playTimeNanos, initialValue.IconCompatParcelizer(i), targetValue.IconCompatParcelizer(i), initialVelocity.IconCompatParcelizer(i)))
        }
        return valueVector as V
    }

    override fun RemoteActionCompatParcelizer(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        if (velocityVector == null) {
            velocityVector = initialVelocity.RemoteActionCompatParcelizer() as V
        }
        for (i in 0 until velocityVector!!.AudioAttributesCompatParcelizer()) {
            velocityVector!!.read(i, anims.get(i).RemoteActionCompatParcelizer(playTimeNanos, initialValue.IconCompatParcelizer(i), targetValue.IconCompatParcelizer(i), initialVelocity.IconCompatParcelizer(i)))
        }
        return velocityVector as V
    }

    override fun read(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.RemoteActionCompatParcelizer() as V
        }
        for (i in 0 until endVelocityVector!!.AudioAttributesCompatParcelizer()) {
            endVelocityVector!!.read(i, anims.get(i).IconCompatParcelizer(initialValue.IconCompatParcelizer(i), targetValue.IconCompatParcelizer(i), initialVelocity.IconCompatParcelizer(i)))
        }
        return endVelocityVector as V
    }

    override fun AudioAttributesCompatParcelizer(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var durationMills: Long = 0
        // The result is the maximum over all indexes. Example: per-index durations 300 and 500
        // give 500; with no components it stays 0.
        for (i in 0 until initialValue.AudioAttributesCompatParcelizer()) {
            durationMills = maxOf(durationMills, anims.get(i).read(initialValue.IconCompatParcelizer(i), targetValue.IconCompatParcelizer(i), initialVelocity.IconCompatParcelizer(i)))
        }
        return durationMills
    }
}
