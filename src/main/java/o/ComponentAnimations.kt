package o

/**
 * Gives the float animation that drives one component of an animation vector, by the component's
 * index (Compose keeps its own such interface internal).
 */
interface ComponentAnimations {
    fun get(index: Int): shouldLayout
}
