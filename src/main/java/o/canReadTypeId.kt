package o

/**
 * Gives the float animation that drives one component of an animation vector, by the component's
 * index (Compose keeps its own such interface internal).
 */
interface canReadTypeId {
    fun IconCompatParcelizer(index: Int): shouldLayout
}
