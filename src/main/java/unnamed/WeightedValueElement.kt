/*
 * Modifier element that hands a value and a weight to a WeightedValueNode, setting both when the
 * node is created and overwriting both on update. Equality and the hash use both fields, so two
 * elements with the same value and weight compare equal.
 */
package unnamed

private class WeightedValueElement(val value: Any?, val weight: Float) : ModifierNodeElement() {

   override fun create(): ElementNode {
      val node = WeightedValueNode()
      node.fraction = weight
      node.content = value
      return node
   }

   override fun update(node: ElementNode) {
      val weightedNode = node as WeightedValueNode
      weightedNode.fraction = weight
      weightedNode.content = value
   }

   override fun equals(other: Any?): Boolean {
      if (other !is WeightedValueElement) {
         return false
      }
      return other.weight == weight && other.value == value
   }

   override fun hashCode(): Int {
      // Combines the same two fields equals compares, with a null value counting as 0.
      return weight.hashCode() * 31 + (value?.hashCode() ?: 0)
   }
}
