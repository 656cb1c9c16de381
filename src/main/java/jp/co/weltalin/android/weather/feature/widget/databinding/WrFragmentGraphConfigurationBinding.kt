package jp.co.weltalin.android.weather.feature.widget.databinding

/** View binding of layout/wr_fragment_graph_configuration, which is the forecast page's layout. */
typealias WrFragmentGraphConfigurationBinding = WrFragmentForecastConfigurationBinding
