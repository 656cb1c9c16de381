package jp.co.weltalin.android.weather.domain.app

import javax.inject.Inject
import repository.MenuBadgeStateRepository
import repository.NoticeRepository

/** Fetches the notice feed's build date; a new one turns the menu badge on. A failed fetch changes nothing. */
class UnreadFlagUseCaseImpl @Inject constructor(
    private val noticeRepository: NoticeRepository,
    private val menuBadgeStateRepository: MenuBadgeStateRepository,
) : UnreadFlagUseCase {
    override suspend fun updateUnreadFlag() {
        noticeRepository.noticeLastBuildDate().onSuccess { menuBadgeStateRepository.updateLatestNotice(it) }
    }
}
