/*
 * Carries an x and y offset into fields o and w of a bbc node, on a new node from d() or on an
 * existing node in g(); equality and hashing use both floats.
 */
package unnamed

internal class OffsetElement(val offsetX: Float, val offsetY: Float) : y97() {
   override fun d(): s97 {
      val node = bbc()
      node.o = this.offsetX
      node.w = this.offsetY
      return node
   }

   override fun equals(other: Any?): Boolean {
      if (other is OffsetElement) {
         val otherX: Float = other.offsetX
         if (nw2.b(this.offsetX, otherX) && nw2.b(this.offsetY, other.offsetY)) {
            return true
         }
      }
      return false
   }

   override fun g(node: s97) {
      // Throws ClassCastException for any node that is not a bbc.
      val target = node as bbc
      target.o = this.offsetX
      target.w = this.offsetY
   }

   override fun hashCode(): Int {
      return this.offsetX.hashCode() * 31 + this.offsetY.hashCode()
   }
}
