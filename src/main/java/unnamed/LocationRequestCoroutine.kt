/*
 * Suspends until one current-location request on the receiver's fused client finishes, then
 * resumes with the location or throws the task's exception. Cancelling the coroutine cancels the
 * request through its token source.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationRequestCoroutine(
   private val receiver: GeolocationProvider,
   priority: Int
) {
   /**
    * Stored as a Byte and widened back for the call, so only values from -128 to 127 survive
    * unchanged; 200 would become -56.
    */
   private val priority: Byte = priority.toByte()

   suspend operator fun invoke(): Any? {
      return suspendCancellableCoroutine<Any?> { cont ->
         val cancellationTokenSource = TypedHolder(8)
         // Registered before the request is made, so cancellation at any later point reaches the
         // token.
         cont.invokeOnCancellation { cancellationTokenSource.cancel() }
         val task = receiver.fusedClient
            .getCurrentLocation(priority.toInt(), cancellationTokenSource.delegate as LocationToken)
         task.addOnSuccessListener { cont.resume(it) }
         task.addOnFailureListener { exception -> cont.resumeWithException(exception) }
      }
   }
}
