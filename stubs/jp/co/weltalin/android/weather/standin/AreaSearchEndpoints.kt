/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the area
 * search's lookups. The municipalities come from stubs/standin-data/areasearch/cities.tsv (code,
 * name, kana, kana row, prefecture, latitude, longitude); a name search matches name or kana,
 * a JIS lookup the code, a prefecture list the codes' first two digits. The area list's regions
 * and their prefectures are stubs/standin-data/areasearch/ClimeList.json.
 */
package jp.co.weltalin.android.weather.standin

import java.io.File

object AreaSearchEndpoints {

    private class City(val code: String, val name: String, val kana: String, val row: String, val pref: String, val lat: String, val lon: String)

    private fun cities(server: WeatherStandInServer) = File(server.dataDir, "areasearch/cities.tsv").readLines()
        .filter { it.isNotBlank() }
        .map { it.split('\t').let { f -> City(f[0], f[1], f[2], f[3], f[4], f[5], f[6]) } }

    private fun q(s: String) = "\"" + s.replace("\"", "\\\"") + "\""

    private fun resultSet(results: List<String>) = """{"ResultSet":{"Result":[${results.joinToString(",")}]}}"""

    private fun jisInfo(c: City) =
        """{"Code":${c.code.toInt()},"Name":${q(c.name)},"NameKana":${q(c.kana)},"Lat":${c.lat},"Lon":${c.lon},"KanaIndex":${q(c.row)}}"""

    private fun searchResult(c: City) =
        """{"Suggest":${q(c.name)},"Category":"city","Lon":${q(c.lon)},"Lat":${q(c.lat)},"Code":${c.code.toInt()},"PrefName":${q(c.pref)},"CityName":${q(c.name)}}"""

    fun register(server: WeatherStandInServer) = with(server) {
        // cdn.example/dl/weather/ClimeList.json
        handle("dl/weather/ClimeList.json") { StandInResponse(200, File(server.dataDir, "areasearch/ClimeList.json").readText()) }
        // weather.api.example/Weather/V1/searchJis?query=
        handle("Weather/V1/searchJis") { request ->
            val word = request.param("query").orEmpty()
            val found = cities(server).filter { word.isNotEmpty() && (it.name.contains(word) || it.kana.contains(word)) }
            StandInResponse(200, resultSet(found.map(::searchResult)))
        }
        // weather.api.example/Weather/V1/getJisInfo?jis= or ?pref=
        handle("Weather/V1/getJisInfo") { request ->
            val jis = request.param("jis")
            val pref = request.param("pref")
            val found = cities(server).filter { if (jis != null) it.code == jis.padStart(5, '0') else it.code.startsWith(pref.orEmpty().padStart(2, '0')) }
            if (jis != null && found.isEmpty()) StandInResponse(400, """{"Error":{"Message":"no such code"}}""")
            else StandInResponse(200, resultSet(found.sortedBy { it.kana }.map(::jisInfo)))
        }
    }
}
