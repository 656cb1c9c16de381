package tracking

/** A page's log parameters: its content and page type, then what the page adds (the login state, ...). */
class PageParams(contentType: String, pageType: String, extra: Array<Pair<String, String>>) {
    val params: MutableMap<String, String> = linkedMapOf("conttype" to contentType, "pagetype" to pageType, *extra)

    fun setLogin(isLogin: Boolean) {
        params["login"] = if (isLogin) "1" else "0"
    }

    fun put(key: String, value: String) {
        params[key] = value
    }
}
