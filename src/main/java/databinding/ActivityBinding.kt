package databinding

/** The radar screen's views under the name its sheets give them. */
typealias ActivityBinding = unnamed.RadarBinding
