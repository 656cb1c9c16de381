package databinding

/** The radar screen's views under the name its sheets give them. */
typealias ActivityBinding = unnamed.RadarBinding

/** The same views under the name the rain sheet gives them. */
typealias RadarActivityBinding = unnamed.RadarBinding
