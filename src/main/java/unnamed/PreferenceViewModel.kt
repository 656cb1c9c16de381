/*
 * View model over a weather repository and a config. isRefreshing starts false, isFirst starts
 * true, and initialState is ConstantSource(false, 4).
 */
package unnamed

class PreferenceViewModel(
    val weatherRepository: WeatherSupport,
    val syncCollector: Config
) : ResettableBase(), StateSource {

    val _effect: iua = l02.w()
    val _errorMessage: iua = l02.w()

    val isRefreshing: l7b = m7b.a(false)
    var isFirst = true
    var searchJob: ng5 = xw1.o()

    override fun initialState(): mo3 = ConstantSource(false, 4)
}
