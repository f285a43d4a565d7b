/*
 * Suspending callable that returns AndroidAutoUseCase's favorite music items unchanged.
 */
package app.usecase

internal class AndroidAutoFavoriteMusicContinuation(
    private val useCase: AndroidAutoUseCase)
{
	/**
	 * お気に入り音楽一覧を取得
	 *
	 * @return お気に入り音楽一覧
	 */
	suspend operator fun invoke(): Any? = useCase.getFavoriteMusicItems()

}
