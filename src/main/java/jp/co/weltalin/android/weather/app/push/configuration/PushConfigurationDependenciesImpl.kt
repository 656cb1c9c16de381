package jp.co.weltalin.android.weather.app.push.configuration

import account.AccountRepository
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.weltalin.android.weather.app.AppGraph
import kotlinx.coroutines.flow.Flow
import pusharea.PushAreaSource
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import unnamed.Area

/** What PushConfigurations reads: the sign-in state, the current location's area, the registered areas. */
@Singleton
class PushConfigurationDependenciesImpl @Inject constructor(
    private val accountRepository: AccountRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val myAreaRepository: MyAreaRepository,
) : PushConfigurations.PushConfigurationDependencies {
    override fun isLoggedIn() = accountRepository.isLogin()

    override fun getCurrentAreaCode(): Flow<Area> = currentAreaCacheRepository.addressFlow

    override suspend fun getArea(pushAreaId: String) = myAreaRepository.get(pushAreaId)

    override suspend fun selectArea() = myAreaRepository.getFirstOrNull()
}

/** Gives PushConfigurations the registered areas. */
object PushAreaRepositoryFactory : () -> PushAreaSource {
    override fun invoke(): PushAreaSource = AppGraph.get(PushConfigurationDependenciesImpl::class.java)
}
