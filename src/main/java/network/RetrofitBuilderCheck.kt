package network

import retrofit2.Retrofit

/**
 * The check each repository runs on the builder it got before it adds its client: that there is
 * one (a null from Java callers fails at once, with the repository's stack).
 */
object RetrofitBuilderCheck {

    @JvmStatic
    fun check(builder: Retrofit.Builder?) {
        requireNotNull(builder)
    }

    @JvmStatic
    fun verify(builder: Retrofit.Builder?) = check(builder)

    @JvmStatic
    fun configure(builder: Retrofit.Builder?) = check(builder)

    @JvmStatic
    fun checked(builder: Retrofit.Builder?) = check(builder)
}

fun configureRetrofitBuilder(builder: Retrofit.Builder?) = RetrofitBuilderCheck.check(builder)
